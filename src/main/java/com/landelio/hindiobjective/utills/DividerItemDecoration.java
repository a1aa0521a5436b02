package com.landelio.hindiobjective.utills;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given size in pixels after each item: to its right for a horizontal list
 * (RecyclerView.HORIZONTAL, 0), below it for a vertical one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int orientation;

    public DividerItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
