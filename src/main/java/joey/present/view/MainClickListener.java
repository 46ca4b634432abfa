/*
 * Click listener that calls finish() on the MainView it was built with, for any clicked view.
 */
package joey.present.view;

import android.view.View;

class MainClickListener implements View.OnClickListener{

    final MainView mainView;

    MainClickListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        mainView.finish();
    }
}
