package com.elremex.pickmelive.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads the first and the last item of a vertical list by half the list's height, so that every
 * item can be scrolled to the middle.
 */
public class GalleryItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!parent.isLaidOut()) {
            // the list has no height yet: work the offsets out again once it has
            parent.post(parent::invalidateItemDecorations);
        }
        int position = parent.getChildAdapterPosition(view);
        int edge = Math.max(0, (parent.getHeight() - view.getLayoutParams().height) / 2);
        outRect.top = position == 0 ? edge : 0;
        outRect.bottom = position == state.getItemCount() - 1 ? edge : 0;
    }
}
