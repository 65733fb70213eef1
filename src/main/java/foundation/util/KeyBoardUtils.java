/*
 * Checks and hides the soft keyboard through any view in the window, using only the root view's
 * geometry and window token.
 */
package foundation.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard state and hiding, for any view in the window.
 */
public class KeyBoardUtils {

    /**
     * True when the visible part of the window is more than a quarter shorter than the window,
     * which is what an open soft keyboard does.
     */
    public static boolean isKeyboardShow(View view) {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // For example, a root view 2000px tall with a visible bottom at 1200 gives 800 > 500, so
        // the keyboard counts as shown.
        return height - visible.bottom > height / 4;
    }

    public static void HideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so any view attached to the window can close the
            // keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
