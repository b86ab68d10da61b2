/*
 * Static helper that sets up a RecyclerView for D-pad use; call it before the view first takes
 * focus.
 */
package common;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FocusHelper {

    /**
     * The grid takes D-pad focus and hands it on to its focusable items.
     */
    public static void setupFocus(RecyclerView recyclerView) {
        recyclerView.setFocusable(true);
        // With FOCUS_AFTER_DESCENDANTS, the grid keeps focus itself only when no item can take it.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
