/*
 * Sets item offsets so that a grid has even gaps between columns and rows, and no margin at the
 * outer edges.
 */
package com.zalrotro.videocreator.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a grid with spanCount columns: horizontal space between columns, vertical space
 * between rows, none at the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final int spanCount;

    public SpaceItemDecoration(int horizontal, int vertical, int spanCount) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.spanCount = spanCount;
    }

    public SpaceItemDecoration(int space, int spanCount) {
        this(space, space, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has position -1 and is left without offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // With horizontal 30 and spanCount 3, the (left, right) offsets are (0,20), (10,10) and
        // (20,0). Each pair of neighbours adds up to 30, and every cell gives up 20 px, so all
        // columns stay the same width.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Only the first row, positions 0 to spanCount-1, gets no top space.
        if (position >= spanCount) {
            outRect.top = vertical;
        }
    }
}
