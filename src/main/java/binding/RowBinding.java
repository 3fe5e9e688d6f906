/*
 * Gives typed access to the views of the item_history layout for one transfer-history row. inflate
 * inflates that layout, attaches it if asked, and hands the root to bind. bind walks twenty-four
 * ids in a fixed order and stops at the first one it cannot find among the root's children,
 * reporting that view's resource name in a NullPointerException. The views bind finds are passed
 * to a constructor that only stores them, so every instance built through bind refers to views
 * that were present at bind time.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;
import co.draralix.metawallet.view.ReserveTokenItem;

/**
 * View binding for item_history, one transfer-history row: time, amount, token, memo, tag, sender
 * address, type badge, pending marks and five reserve-token slots.
 */
public final class RowBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to ConstraintLayout before it is stored
     * here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout tokenList;

    @NonNull
    public final ImageView dateSeparator;

    @NonNull
    public final ImageView mrc402Icon;

    @NonNull
    public final ImageView pending;

    @NonNull
    public final ImageView pendingIcon;

    @NonNull
    public final ImageView pendingTriangle;

    @NonNull
    public final LinearLayout itemDate;

    /**
     * itemToken1 to itemToken5 are five separate ReserveTokenItem fields, each bound to its own
     * id, not an array, so code that fills the slots must address each field by name.
     */
    @NonNull
    public final ReserveTokenItem itemToken1;

    @NonNull
    public final ReserveTokenItem itemToken2;

    @NonNull
    public final ReserveTokenItem itemToken3;

    @NonNull
    public final ReserveTokenItem itemToken4;

    @NonNull
    public final ReserveTokenItem itemToken5;

    @NonNull
    public final TextView itemMemo;

    @NonNull
    public final TextView itemTag;

    @NonNull
    public final TextView textAddr;

    @NonNull
    public final TextView textAmount;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final TextView textMemo;

    @NonNull
    public final TextView textSymbol;

    @NonNull
    public final TextView textTag;

    @NonNull
    public final TextView textTime;

    /**
     * Assigns every argument as given and does no lookup or null check. A binding built directly,
     * rather than through bind, holds whatever views the caller supplied.
     */
    public RowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tokenList,
            @NonNull ImageView dateSeparator, @NonNull ImageView mrc402Icon, @NonNull ImageView pending,
            @NonNull ImageView pendingIcon, @NonNull ImageView pendingTriangle,
            @NonNull LinearLayout itemDate, @NonNull ReserveTokenItem itemToken1,
            @NonNull ReserveTokenItem itemToken2, @NonNull ReserveTokenItem itemToken3,
            @NonNull ReserveTokenItem itemToken4, @NonNull ReserveTokenItem itemToken5,
            @NonNull TextView itemMemo, @NonNull TextView itemTag, @NonNull TextView textAddr,
            @NonNull TextView textAmount, @NonNull TextView textDate, @NonNull TextView textLabel,
            @NonNull TextView textMemo, @NonNull TextView textSymbol, @NonNull TextView textTag,
            @NonNull TextView textTime) {
        this.rootView = rootView;
        this.tokenList = tokenList;
        this.dateSeparator = dateSeparator;
        this.mrc402Icon = mrc402Icon;
        this.pending = pending;
        this.pendingIcon = pendingIcon;
        this.pendingTriangle = pendingTriangle;
        this.itemDate = itemDate;
        this.itemToken1 = itemToken1;
        this.itemToken2 = itemToken2;
        this.itemToken3 = itemToken3;
        this.itemToken4 = itemToken4;
        this.itemToken5 = itemToken5;
        this.itemMemo = itemMemo;
        this.itemTag = itemTag;
        this.textAddr = textAddr;
        this.textAmount = textAmount;
        this.textDate = textDate;
        this.textLabel = textLabel;
        this.textMemo = textMemo;
        this.textSymbol = textSymbol;
        this.textTag = textTag;
        this.textTime = textTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching; with no parent, the row root's
     * layout attributes have nothing to build layout params from.
     */
    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can derive the root's layout params from it. False
        // keeps the inflater from attaching the root itself.
        View root = inflater.inflate(R.layout.item_history, parent, false);
        // When attaching is asked for, the root is added to parent before bind runs. If a child is
        // then missing, bind throws, but the root is already inside parent.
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
    public static RowBinding bind(@NonNull View rootView) {
        // Every lookup first writes its id here. A break out of the labeled block therefore leaves
        // id holding the resource that was not found.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing only the first one in
            // this sequence is reported.
            id = R.id.history_row_constraint_layout;
            ConstraintLayout tokenList = ViewBindings.findChildViewById(rootView, id);
            if (tokenList == null) {
                break missingId;
            }
            id = R.id.history_row_image_view;
            ImageView dateSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dateSeparator == null) {
                break missingId;
            }
            id = R.id.history_row_image_view2;
            ImageView mrc402Icon = ViewBindings.findChildViewById(rootView, id);
            if (mrc402Icon == null) {
                break missingId;
            }
            id = R.id.history_row_image_view3;
            ImageView pending = ViewBindings.findChildViewById(rootView, id);
            if (pending == null) {
                break missingId;
            }
            id = R.id.history_row_image_view4;
            ImageView pendingIcon = ViewBindings.findChildViewById(rootView, id);
            if (pendingIcon == null) {
                break missingId;
            }
            id = R.id.history_row_image_021e;
            if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.history_row_image_view5;
            ImageView pendingTriangle = ViewBindings.findChildViewById(rootView, id);
            if (pendingTriangle == null) {
                break missingId;
            }
            id = R.id.history_row_linear_layout;
            LinearLayout itemDate = ViewBindings.findChildViewById(rootView, id);
            if (itemDate == null) {
                break missingId;
            }
            // The five reserve-token slots are looked up in numbered order. A layout lacking any
            // one of them makes the whole bind fail, not just that slot.
            id = R.id.history_row_reserve_token_item;
            ReserveTokenItem itemToken1 = ViewBindings.findChildViewById(rootView, id);
            if (itemToken1 == null) {
                break missingId;
            }
            id = R.id.history_row_reserve_token_item2;
            ReserveTokenItem itemToken2 = ViewBindings.findChildViewById(rootView, id);
            if (itemToken2 == null) {
                break missingId;
            }
            id = R.id.history_row_reserve_token_item3;
            ReserveTokenItem itemToken3 = ViewBindings.findChildViewById(rootView, id);
            if (itemToken3 == null) {
                break missingId;
            }
            id = R.id.history_row_reserve_token_item4;
            ReserveTokenItem itemToken4 = ViewBindings.findChildViewById(rootView, id);
            if (itemToken4 == null) {
                break missingId;
            }
            id = R.id.history_row_reserve_token_item5;
            ReserveTokenItem itemToken5 = ViewBindings.findChildViewById(rootView, id);
            if (itemToken5 == null) {
                break missingId;
            }
            id = R.id.history_row_text_view;
            TextView itemMemo = ViewBindings.findChildViewById(rootView, id);
            if (itemMemo == null) {
                break missingId;
            }
            id = R.id.history_row_text_view2;
            TextView itemTag = ViewBindings.findChildViewById(rootView, id);
            if (itemTag == null) {
                break missingId;
            }
            id = R.id.history_row_text_view3;
            TextView textAddr = ViewBindings.findChildViewById(rootView, id);
            if (textAddr == null) {
                break missingId;
            }
            id = R.id.history_row_text_0475;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.history_row_text_view4;
            TextView textAmount = ViewBindings.findChildViewById(rootView, id);
            if (textAmount == null) {
                break missingId;
            }
            id = R.id.history_row_text_view5;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }
            id = R.id.history_row_text_view6;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }
            id = R.id.history_row_text_view7;
            TextView textMemo = ViewBindings.findChildViewById(rootView, id);
            if (textMemo == null) {
                break missingId;
            }
            id = R.id.history_row_text_view8;
            TextView textSymbol = ViewBindings.findChildViewById(rootView, id);
            if (textSymbol == null) {
                break missingId;
            }
            id = R.id.history_row_text_view9;
            TextView textTag = ViewBindings.findChildViewById(rootView, id);
            if (textTag == null) {
                break missingId;
            }
            id = R.id.history_row_text_view10;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }
            // Reached only after every lookup passes. The cast throws ClassCastException if the
            // inflated root is not a ConstraintLayout.
            return new RowBinding((ConstraintLayout) rootView, tokenList, dateSeparator, mrc402Icon, pending,
                    pendingIcon, pendingTriangle, itemDate, itemToken1, itemToken2, itemToken3, itemToken4,
                    itemToken5, itemMemo, itemTag, textAddr, textAmount, textDate, textLabel, textMemo,
                    textSymbol, textTag, textTime);
        }
        // Turns the stored id into its full package:type/entry name. For example, if
        // history_row_text_view10 is absent, textTime is never reached and the message ends with
        // that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
