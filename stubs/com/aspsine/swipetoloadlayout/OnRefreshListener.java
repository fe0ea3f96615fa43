// Stand-in for the SwipeToLoadLayout library's refresh callback, which no registry serves.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
