/*
 * Drives the logo fade: waits 500 ms on the first pass and moves state from 0 to 1, then calls
 * fadeStep every 50 ms while state stays below 2.
 */
package joey.present.view;

class LogoAnimationTask implements Runnable{

    final LogoView logoView;

    LogoAnimationTask(LogoView logoView) {
        this.logoView = logoView;
    }

    @Override
    public void run() {
        // This task never sets state to 2, so the loop ends only when other code does; an
        // interrupt is printed and the loop continues.
        while (logoView.state < 2) {
            try {
                if (logoView.state == 0) {
                    Thread.sleep(500);
                    logoView.state = 1;
                } else
                    Thread.sleep(50);
                logoView.fadeStep();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
