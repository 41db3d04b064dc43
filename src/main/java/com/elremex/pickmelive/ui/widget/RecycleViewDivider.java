/*
 * getItemOffsets reserves one pixel after every item, below it or to its right, and onDraw paints
 * a light grey rectangle into that gap for each child currently attached. HORIZONTAL gives lines
 * under items, which suits a vertically scrolling list. Any other orientation gives lines to the
 * right, which suits a horizontal list.
 */
package com.elremex.pickmelive.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px light grey divider line after each item of a list: a horizontal line under each item
 * (orientation HORIZONTAL) or a vertical line to its right (VERTICAL).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    /**
     * The thickness is in raw pixels and does not scale with screen density.
     */
    private final int mDividerHeight = 1;
    private final Paint mPaint = new Paint();

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Any orientation value other than LinearLayoutManager.HORIZONTAL falls to the
            // vertical-line branch.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts below the child's bottom margin, inside the reserved gap, and
                // spans the parent's width minus its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                // Mirrors the branch above: starts right of the right margin and spans the
                // parent's height minus its padding.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
