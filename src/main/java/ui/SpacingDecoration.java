/*
 * Decoration that pads every item equally on all four sides, in raw pixels, not dp.
 */
package ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces every item by the same number of pixels on each side.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own space, so 8 gives a 16-pixel gap between two rows.
        outRect.set(space, space, space, space);
    }
}
