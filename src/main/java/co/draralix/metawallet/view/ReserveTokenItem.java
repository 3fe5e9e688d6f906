/*
 * Inflates a single row layout into this LinearLayout and gathers its icon and three text views
 * into a ReserveTokenBinding. It also resolves three theme colours once, at construction, into
 * public final fields for callers to apply.
 */
package co.draralix.metawallet.view;

import androidx.viewbinding.ViewBindings;

import itembinding.ReserveTokenBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReserveTokenItem extends LinearLayout {

    public final ReserveTokenBinding binding;
    public final     Context          context;
    public final int colorNormal;
    public final int colorHighlight;

    public final int colorMuted;
    /** The second colour of the amount text: the same value as colorHighlight. */
    public final int fractionColor;

    public ReserveTokenItem(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The view is inflated with attachToRoot false and added explicitly, so it becomes a child
        // of this view.
        View view = LayoutInflater.from(context).inflate(2131558582, this, false);
        addView(view);
        // the inflated root is a LinearLayout
        LinearLayout rootLayout = (LinearLayout) view;
        // requireView throws with the missing ID's resource name, so a layout without any of these
        // views fails at construction.
        ImageView iconView = requireView(view, 2131362336);
        TextView labelText = requireView(view, 2131362743);
        TextView valueText = requireView(view, 2131362769);
        TextView detailText = requireView(view, 2131362929);
        this.binding = new ReserveTokenBinding(rootLayout, iconView, labelText, valueText, detailText);
        // Colours are resolved against the context's theme once and then fixed for the life of the
        // view, because the fields are final.
        this.colorNormal = context.getResources().getColor(2131099657, context.getTheme());
        this.colorHighlight = context.getResources().getColor(2131099665, context.getTheme());
        this.fractionColor = this.colorHighlight;
        this.colorMuted = context.getResources().getColor(2131099661, context.getTheme());
    }

    // Finds a required child view, throwing with the resource name of the missing ID.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // The unchecked cast trusts the caller's target type; a view of a different class fails
        // only when the returned value is assigned.
        T found = (T) ViewBindings.findChildViewById(root, id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }
}
