/*
 * Adds dp-sized spacing around each RecyclerView item and converts it to pixels in getItemOffsets.
 */
package com.lanlatro.epark.trinity.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距（dp）：每项上方 top，左右各 side
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int side;

    public ListItemDecoration(int topDp, int sideDp) {
        this.top = topDp;
        this.side = sideDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Example: top 8 and side 12 at density 2.0 give 24 px left and right, 16 px above and
        // nothing below; density is read again on every call.
        outRect.set(Math.round(side * density), Math.round(top * density), Math.round(side * density), 0);
    }
}
