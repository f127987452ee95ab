// Stand-in for the tab strip library (FlycoTabLayout): tab selection callback, names kept as the app calls them.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was selected. */
    void a_(int position);

    /** The tab that is already selected was clicked again. */
    void d(int position);
}
