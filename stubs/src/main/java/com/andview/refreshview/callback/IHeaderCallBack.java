// Stands in for XRefreshView (com.andview.refreshview) IHeaderCallBack: what a custom refresh
// header view is told by its XRefreshView.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {

    /** Not pulled (or back at rest). */
    void onStateNormal();

    /** Pulled far enough that releasing starts a refresh. */
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    /** While pulled: percent of the header height shown, the offset and the last move. */
    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    int getHeaderHeight();
}
