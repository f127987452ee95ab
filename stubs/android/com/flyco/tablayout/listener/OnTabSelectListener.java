// Stand-in for the tab strip library (FlycoTabLayout): tab selection callback.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was selected. */
    void onTabSelect(int position);

    /** The tab that is already selected was clicked again. */
    void onTabReselect(int position);
}
