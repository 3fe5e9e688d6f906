package ui;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' find-view helper: the view with the given id under root, or null.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(View root, int id) {
        return findChildViewById(root, id);
    }
}
