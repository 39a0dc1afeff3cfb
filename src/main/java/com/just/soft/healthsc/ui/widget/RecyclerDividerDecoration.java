/*
 * getItemOffsets reserves dividerHeight pixels below or to the right of every item. onDraw paints
 * that reserved strip in the paint's colour for every child on screen, the last one included,
 * before the items themselves are drawn.
 */
package com.just.soft.healthsc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between list items: orientation 0 draws horizontal lines under each item (for a
 * vertical list), 1 draws vertical lines after each item (for a horizontal list).
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint();

    /**
     * context is not used; dividerHeight is in pixels and color is an ARGB value, not a resource
     * id.
     */
    public RecyclerDividerDecoration(Context context, int orientation, int dividerHeight, int color) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than 0 is treated as a horizontal list.
        if (orientation == 0) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                // The strip spans the child's width and starts at its bottom edge, which is
                // exactly the gap getItemOffsets left.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            } else {
                // Mirrors the vertical case: the strip spans the child's height and starts at its
                // right edge.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
