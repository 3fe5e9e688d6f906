/*
 * Inflates the deeplink_item layout into this ConstraintLayout and resolves every child view it
 * needs into a DeeplinkItemBinding, throwing if any is absent. updateState then shows one status
 * panel at a time. It first hides every status view and shows the label, then lets
 * DeeplinkTypeMapper.map turn the caller's type into a code that picks which panel, and sometimes
 * the label, changes. The label text is written last on every call. setLabel is a shortcut that
 * routes a fixed type of 3 and the given text through updateState.
 */
package co.draralix.metawallet.view;

import androidx.viewbinding.ViewBindings;

import databinding.DeeplinkItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.draralix.metawallet.R;

import app.util.DeeplinkTypeMapper;

import androidx.recyclerview.widget.PagerSnapHelper;

public class DeeplinkItem extends ConstraintLayout {
    public final DeeplinkItemBinding binding;
    public final int primaryColor;
    public final int secondaryColor;
    /**
     * A PagerSnapHelper created for each instance when the item is constructed.
     */
    public final PagerSnapHelper items = new PagerSnapHelper();
    /**
     * Keeps the context passed to the constructor; the super call stores the same context.
     */
    public final Context context;
    public LinearLayoutManager layoutManager;
    public static final int DEFAULT_KIND = 0;

    /**
     * Lookups run in a fixed order, and the first child that is not found ends the block with its
     * id still set for the error message.
     */
    public DeeplinkItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater vi = LayoutInflater.from(context);
        // Inflating with this as parent but attachToRoot false builds layout params for this
        // container, and addView then attaches the view once.
        View v = vi.inflate(R.layout.deeplink_item, this, false);
        addView(v);
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131361971;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(v, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = 2131361976;
            ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
            if (constraintLayout1 == null) {
                break missingId;
            }
            id = 2131361977;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
            if (constraintLayout2 == null) {
                break missingId;
            }
            id = 2131361981;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
            if (constraintLayout3 == null) {
                break missingId;
            }
            id = 2131361983;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
            if (constraintLayout4 == null) {
                break missingId;
            }
            id = 2131362029;
            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
            if (constraintLayout5 == null) {
                break missingId;
            }
            id = 2131362034;
            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
            if (constraintLayout6 == null) {
                break missingId;
            }
            id = 2131362035;
            ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
            if (constraintLayout7 == null) {
                break missingId;
            }
            id = 2131362258;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView1 == null) {
                break missingId;
            }
            id = 2131362265;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = 2131362266;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = 2131362271;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = 2131362336;
            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = 2131362389;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView1 == null) {
                break missingId;
            }
            id = 2131362390;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView2 == null) {
                break missingId;
            }
            id = 2131362578;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(v, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131362779;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView3 == null) {
                break missingId;
            }
            id = 2131362781;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView4 == null) {
                break missingId;
            }
            id = 2131362784;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView5 == null) {
                break missingId;
            }
            id = 2131362788;
            TextView textView6 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView6 == null) {
                break missingId;
            }
            id = 2131362789;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView7 == null) {
                break missingId;
            }
            id = 2131362790;
            TextView textView8 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView8 == null) {
                break missingId;
            }
            id = 2131362925;
            TextView textView9 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView9 == null) {
                break missingId;
            }
            id = 2131362928;
            TextView textView10 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView10 == null) {
                break missingId;
            }
            id = 2131362941;
            TextView textView11 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView11 == null) {
                break missingId;
            }
            id = 2131362943;
            TextView textView12 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView12 == null) {
                break missingId;
            }
            id = 2131362944;
            TextView textView13 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView13 == null) {
                break missingId;
            }
            id = 2131362945;
            TextView textView14 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView14 == null) {
                break missingId;
            }
            id = 2131362946;
            TextView textView15 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView15 == null) {
                break missingId;
            }
            // The root is cast only after all lookups succeed, so a missing child is reported
            // before any binding exists.
            ConstraintLayout rootLayout = (ConstraintLayout) v;
            binding = new DeeplinkItemBinding(rootLayout, linearLayout, constraintLayout1, constraintLayout2,
                    constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6,
                    constraintLayout7, imageView1, imageView2, imageView3, imageView4, imageView5,
                    textView1, textView2, recyclerView, textView3, textView4, textView5, textView6,
                    textView7, textView8, textView9, textView10, textView11, textView12,
                    textView13, textView14, textView15);

            // Both colors are resolved against the current theme so they follow the active light
            // or dark styling.
            primaryColor = context.getResources().getColor(R.color.primary_white, context.getTheme());
            secondaryColor = context.getResources().getColor(R.color.primary_disabled, context.getTheme());
            return;
        }
        // getResourceName turns the failing numeric id into its resource name, so the message
        // names the view that is absent from the layout.
        String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
    /**
     * Because every status view is reset first, repeated calls never leave a panel from an earlier
     * state visible. The result depends only on the latest type and selection.
     */
    public final void updateState(int type, String selection) {
        // The label starts visible, and only the mapped codes 3 and 10 hide it again below.
        binding.labelView.setVisibility(VISIBLE);
        // tipView is hidden on every call, and no case in the switch shows it.
        binding.tipView.setVisibility(GONE);
        binding.idleView.setVisibility(GONE);
        binding.failedView.setVisibility(GONE);
        binding.deployView.setVisibility(GONE);
        binding.receivedView.setVisibility(GONE);
        binding.switchView.setVisibility(GONE);
        binding.approveView.setVisibility(GONE);
        binding.pendingView.setVisibility(GONE);
        binding.sentView.setVisibility(GONE);
        binding.cancelledView.setVisibility(GONE);
        binding.rejectedView.setVisibility(GONE);
        // The switch works on the mapped code, not the raw type passed in; for example, a type the
        // mapper turns into 8 shows only approveView.
        switch (DeeplinkTypeMapper.map(type)) {
            case 0:
                binding.idleView.setVisibility(VISIBLE);
                break;
            // This is one of two codes that hide the label, here replacing it with deployView.
            case 3:
                binding.labelView.setVisibility(GONE);
                binding.deployView.setVisibility(VISIBLE);
                break;
            case 5:
                binding.receivedView.setVisibility(VISIBLE);
                break;
            case 4:
                binding.failedView.setVisibility(VISIBLE);
                break;
            case 6:
                binding.switchView.setVisibility(VISIBLE);
                break;
            case 8:
                binding.approveView.setVisibility(VISIBLE);
                break;
            case 7:
                binding.rejectedView.setVisibility(VISIBLE);
                break;
            case 9:
                binding.cancelledView.setVisibility(VISIBLE);
                break;
            // This is the only code that shows two panels: the label is hidden, pendingView is
            // shown, and sentView is shown as well.
            case 10:
                binding.labelView.setVisibility(GONE);
                binding.pendingView.setVisibility(VISIBLE);
                // falls through: a pending item also shows the sent view
            case 1:
                binding.sentView.setVisibility(VISIBLE);
                break;
            // idleView is already hidden by the reset, so code 2 leaves every status panel hidden
            // with the label visible.
            case 2:
                binding.idleView.setVisibility(GONE);
                break;
            // Unknown codes end like code 2: the label is visible and every status panel is
            // hidden.
            default:
                break;
        }
        // The text is set even when the label was hidden above, so it is already in place when a
        // later call shows the label.
        binding.labelView.setText(selection);
    }
    /**
     * Which panel appears depends on the code DeeplinkTypeMapper.map returns for 3. The label text
     * always becomes the given string.
     */
    public void setLabel(String label) {
        updateState(3, label);
    }

}
