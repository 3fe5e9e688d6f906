/*
 * Binds the deeplink_item layout to typed fields so a row holder can set each panel's text, icons
 * and nested list directly. inflate builds the view tree and passes its root to bind, which
 * resolves all twenty-nine children by id in a fixed order and only then calls the constructor;
 * the constructor stores them and checks nothing. If any child is absent, bind throws
 * NullPointerException naming that id, so a binding that exists has every field set. getRoot
 * returns the ConstraintLayout under which all lookups searched.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

/**
 * View binding for deeplink_item, the single child of DeeplinkItem: a label plus one content panel
 * per entry type (text, detail, token, nested list, image, line), shown one at a time.
 */
public final class DeeplinkItemBinding implements ViewBinding {
    /**
     * The layout root itself, kept private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under deeplink_item_linear_layout; the only LinearLayout child this binding holds.
     */
    @NonNull
    public final LinearLayout summaryView;

    /**
     * approveView through rejectedView come from deeplink_item_constraint_layout1 to 6 in that
     * order, so approveView is layout1 and rejectedView is layout6; renumbering those ids in the
     * layout silently changes which panel each field points at.
     */
    @NonNull
    public final ConstraintLayout approveView;

    @NonNull
    public final ConstraintLayout cancelledView;

    @NonNull
    public final ConstraintLayout deployView;

    @NonNull
    public final ConstraintLayout failedView;

    @NonNull
    public final ConstraintLayout idleView;

    @NonNull
    public final ConstraintLayout rejectedView;

    /**
     * Found under token_amount_layout, not a deeplink_item_constraint_layout id; removing or
     * renaming token_amount_layout in deeplink_item makes bind throw.
     */
    @NonNull
    public final ConstraintLayout sentView;

    /**
     * divider, iconView, iconView2 and iconView3 map to deeplink_item_image_view1 to 4 in that
     * order.
     */
    @NonNull
    public final ImageView divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView iconView2;

    @NonNull
    public final ImageView iconView3;

    /**
     * Found under reserve_token_icon_view, outside the deeplink_item_image_view numbering.
     */
    @NonNull
    public final ImageView pendingView;

    /**
     * receivedView and switchView come from deeplink_item_text_view1 and deeplink_item_text_view2.
     */
    @NonNull
    public final TextView receivedView;

    @NonNull
    public final TextView switchView;

    /**
     * The nested list from deeplink_item_recycler_view; this binding only holds it and attaches no
     * adapter or layout manager.
     */
    @NonNull
    public final RecyclerView childList;

    /**
     * amountTextView through textSecondary come from deeplink_item_text_view3 to 11 in field
     * order: 3 is amountTextView, 4 amountView, 5 balanceView, and so on up to 11 for
     * textSecondary.
     */
    @NonNull
    public final TextView amountTextView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView balanceView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TextView textSecondary;

    /**
     * timeView, tipView and titleView are found under token_name_text, token_amount_text and
     * token_id_text respectively; the field names do not match those ids, so follow the ids when
     * editing the layout.
     */
    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView tipView;

    @NonNull
    public final TextView titleView;

    /**
     * Found under txt_your_wallet_name.
     */
    @NonNull
    public final TextView valueView;

    /**
     * Stores each reference as passed; the NonNull marks are lint hints with no runtime check, so
     * calling this directly with a null leaves that field null. bind is the path that guarantees
     * every argument is present.
     */
    public DeeplinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout summaryView,
            @NonNull ConstraintLayout approveView, @NonNull ConstraintLayout cancelledView,
            @NonNull ConstraintLayout deployView, @NonNull ConstraintLayout failedView,
            @NonNull ConstraintLayout idleView, @NonNull ConstraintLayout rejectedView,
            @NonNull ConstraintLayout sentView, @NonNull ImageView divider, @NonNull ImageView iconView,
            @NonNull ImageView iconView2, @NonNull ImageView iconView3, @NonNull ImageView pendingView,
            @NonNull TextView receivedView, @NonNull TextView switchView, @NonNull RecyclerView childList,
            @NonNull TextView amountTextView, @NonNull TextView amountView, @NonNull TextView balanceView,
            @NonNull TextView detailView, @NonNull TextView headerView, @NonNull TextView labelView,
            @NonNull TextView nameView, @NonNull TextView textPrimary, @NonNull TextView textSecondary,
            @NonNull TextView timeView, @NonNull TextView tipView, @NonNull TextView titleView,
            @NonNull TextView valueView) {
        this.rootView = rootView;
        this.summaryView = summaryView;
        this.approveView = approveView;
        this.cancelledView = cancelledView;
        this.deployView = deployView;
        this.failedView = failedView;
        this.idleView = idleView;
        this.rejectedView = rejectedView;
        this.sentView = sentView;
        this.divider = divider;
        this.iconView = iconView;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.pendingView = pendingView;
        this.receivedView = receivedView;
        this.switchView = switchView;
        this.childList = childList;
        this.amountTextView = amountTextView;
        this.amountView = amountView;
        this.balanceView = balanceView;
        this.detailView = detailView;
        this.headerView = headerView;
        this.labelView = labelView;
        this.nameView = nameView;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.timeView = timeView;
        this.tipView = tipView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no layout parameters until something adds it to a
     * container.
     */
    @NonNull
    public static DeeplinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeeplinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout parameters come from it; attaching
        // happens on the next lines, and with attachToParent true a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.deeplink_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child of rootView. Throws NullPointerException naming the first one
     * missing.
     */
    @NonNull
    public static DeeplinkItemBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so its last value survives a break and can be
        // named in the exception.
        int id;
        // Each lookup searches below rootView in the order the fields are declared, and the first
        // null jumps out of the block; if several views are missing only the earliest is reported,
        // so fixing one may reveal the next on a later run.
        missingId: {
            id = R.id.deeplink_item_linear_layout;
            LinearLayout summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_constraint_layout1;
            ConstraintLayout approveView = ViewBindings.findChildViewById(rootView, id);
            if (approveView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_constraint_layout2;
            ConstraintLayout cancelledView = ViewBindings.findChildViewById(rootView, id);
            if (cancelledView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_constraint_layout3;
            ConstraintLayout deployView = ViewBindings.findChildViewById(rootView, id);
            if (deployView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_constraint_layout4;
            ConstraintLayout failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_constraint_layout5;
            ConstraintLayout idleView = ViewBindings.findChildViewById(rootView, id);
            if (idleView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_constraint_layout6;
            ConstraintLayout rejectedView = ViewBindings.findChildViewById(rootView, id);
            if (rejectedView == null) {
                break missingId;
            }
            id = R.id.token_amount_layout;
            ConstraintLayout sentView = ViewBindings.findChildViewById(rootView, id);
            if (sentView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_image_view1;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.deeplink_item_image_view2;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_image_view3;
            ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
            if (iconView2 == null) {
                break missingId;
            }
            id = R.id.deeplink_item_image_view4;
            ImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
            if (iconView3 == null) {
                break missingId;
            }
            id = R.id.reserve_token_icon_view;
            ImageView pendingView = ViewBindings.findChildViewById(rootView, id);
            if (pendingView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view1;
            TextView receivedView = ViewBindings.findChildViewById(rootView, id);
            if (receivedView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view2;
            TextView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            // The result is cast to RecyclerView at this assignment, so a view with this id of
            // another type fails with ClassCastException here rather than with the missing-id
            // message.
            id = R.id.deeplink_item_recycler_view;
            RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
            if (childList == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view3;
            TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
            if (amountTextView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view4;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view5;
            TextView balanceView = ViewBindings.findChildViewById(rootView, id);
            if (balanceView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view6;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view7;
            TextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view8;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view9;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view10;
            TextView textPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }
            id = R.id.deeplink_item_text_view11;
            TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }
            id = R.id.token_name_text;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.token_amount_text;
            TextView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }
            id = R.id.token_id_text;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.txt_your_wallet_name;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }
            // Every child has been found at this point; the root cast throws ClassCastException if
            // deeplink_item's root is not a ConstraintLayout.
            return new DeeplinkItemBinding((ConstraintLayout) rootView, summaryView, approveView,
                    cancelledView, deployView, failedView, idleView, rejectedView, sentView, divider,
                    iconView, iconView2, iconView3, pendingView, receivedView, switchView, childList,
                    amountTextView, amountView, balanceView, detailView, headerView, labelView, nameView,
                    textPrimary, textSecondary, timeView, tipView, titleView, valueView);
        }
        // Reached only through a break, with id holding the missing view's id; getResourceName
        // makes the message readable, for example ending in id/deeplink_item_text_view5 when
        // balanceView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
