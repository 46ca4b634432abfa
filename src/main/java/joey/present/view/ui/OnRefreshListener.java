/*
 * Callback that MsgListView calls once when a release starts a refresh; the header stays open
 * until onRefreshComplete is called.
 */
package joey.present.view.ui;

public interface OnRefreshListener {
    public abstract void onRefresh();
}
