/*
 * Gives typed access to the item_row layout, whose root is a LinearLayout, for one list row.
 * inflate inflates that layout, attaches it if asked, and passes the root to bind. bind looks up
 * twenty-two child views in a fixed order, breaks out of a labeled block at the first one missing,
 * and throws with its resource name. Several fields are bound to ids whose names differ from the
 * field names, so only bind shows which view each field holds.
 */
package bindings;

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

/**
 * View binding for the RowData row of ItemListAdapter: a text row, two pair rows, an info row,
 * a detail row, a header, a message and a spacer; the adapter shows one of them per entry.
 */
public final class RowBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, not a ConstraintLayout, and getRoot returns it with that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout detailRow;

    @NonNull
    public final ConstraintLayout infoRow;

    @NonNull
    public final ConstraintLayout pairRow;

    @NonNull
    public final ConstraintLayout secondPairRow;

    @NonNull
    public final ConstraintLayout textRow;

    @NonNull
    public final ImageView detailImage;

    /**
     * spacer is the LinearLayout with id row_linear_layout found among the root's children, not
     * the root itself.
     */
    @NonNull
    public final LinearLayout spacer;

    @NonNull
    public final TextView detailAmount;

    @NonNull
    public final TextView detailDescription;

    @NonNull
    public final TextView detailName;

    @NonNull
    public final TextView detailTime;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView infoTitle;

    @NonNull
    public final TextView infoValue;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView pairTitle;

    @NonNull
    public final TextView pairValue;

    @NonNull
    public final TextView secondPairTitle;

    @NonNull
    public final TextView secondPairValue;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Stores every argument as passed, with no lookup or null check; only bind makes sure each
     * view was found in the layout.
     */
    public RowBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout detailRow,
            @NonNull ConstraintLayout infoRow, @NonNull ConstraintLayout pairRow,
            @NonNull ConstraintLayout secondPairRow, @NonNull ConstraintLayout textRow,
            @NonNull ImageView detailImage, @NonNull LinearLayout spacer, @NonNull TextView detailAmount,
            @NonNull TextView detailDescription, @NonNull TextView detailName, @NonNull TextView detailTime,
            @NonNull TextView headerSubtitle, @NonNull TextView headerTitle, @NonNull TextView infoTitle,
            @NonNull TextView infoValue, @NonNull TextView messageText, @NonNull TextView pairTitle,
            @NonNull TextView pairValue, @NonNull TextView secondPairTitle, @NonNull TextView secondPairValue,
            @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.detailRow = detailRow;
        this.infoRow = infoRow;
        this.pairRow = pairRow;
        this.secondPairRow = secondPairRow;
        this.textRow = textRow;
        this.detailImage = detailImage;
        this.spacer = spacer;
        this.detailAmount = detailAmount;
        this.detailDescription = detailDescription;
        this.detailName = detailName;
        this.detailTime = detailTime;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.infoTitle = infoTitle;
        this.infoValue = infoValue;
        this.messageText = messageText;
        this.pairTitle = pairTitle;
        this.pairValue = pairValue;
        this.secondPairTitle = secondPairTitle;
        this.secondPairValue = secondPairValue;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching, so the root gets no
     * parent-derived layout params.
     */
    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it. False defers
        // attaching to the addView call below, which runs before bind.
        View root = inflater.inflate(R.layout.item_row, parent, false);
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
        // Each lookup writes its id here first, so after a break the value names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.row_constraint_layout;
            ConstraintLayout detailRow = ViewBindings.findChildViewById(rootView, id);
            if (detailRow == null) {
                break missingId;
            }
            id = R.id.token_head_layout;
            ConstraintLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }
            id = R.id.row_constraint_layout3;
            ConstraintLayout pairRow = ViewBindings.findChildViewById(rootView, id);
            if (pairRow == null) {
                break missingId;
            }
            id = R.id.row_constraint_layout4;
            ConstraintLayout secondPairRow = ViewBindings.findChildViewById(rootView, id);
            if (secondPairRow == null) {
                break missingId;
            }
            // textRow is bound to token_amount_layout, and infoRow above to token_head_layout, so
            // those two rows come from token_ ids rather than row_ ids.
            id = R.id.token_amount_layout;
            ConstraintLayout textRow = ViewBindings.findChildViewById(rootView, id);
            if (textRow == null) {
                break missingId;
            }
            id = R.id.reserve_token_icon_view;
            ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
            if (detailImage == null) {
                break missingId;
            }
            id = R.id.row_linear_layout;
            LinearLayout spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            // detailAmount is the view with id label_text. AddressItemBinding also looks up
            // label_text, but each lookup searches only its own root, so the two layouts do not
            // collide.
            id = R.id.label_text;
            TextView detailAmount = ViewBindings.findChildViewById(rootView, id);
            if (detailAmount == null) {
                break missingId;
            }
            id = R.id.row_text_view2;
            TextView detailDescription = ViewBindings.findChildViewById(rootView, id);
            if (detailDescription == null) {
                break missingId;
            }
            id = R.id.row_text_view3;
            TextView detailName = ViewBindings.findChildViewById(rootView, id);
            if (detailName == null) {
                break missingId;
            }
            // detailTime is read from header_text, while headerSubtitle and headerTitle below come
            // from row_text_view5 and row_text_view6.
            id = R.id.header_text;
            TextView detailTime = ViewBindings.findChildViewById(rootView, id);
            if (detailTime == null) {
                break missingId;
            }
            id = R.id.row_text_view5;
            TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (headerSubtitle == null) {
                break missingId;
            }
            id = R.id.row_text_view6;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.row_text_view7;
            TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }
            id = R.id.row_text_view8;
            TextView infoValue = ViewBindings.findChildViewById(rootView, id);
            if (infoValue == null) {
                break missingId;
            }
            id = R.id.row_text_view9;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.row_text_view10;
            TextView pairTitle = ViewBindings.findChildViewById(rootView, id);
            if (pairTitle == null) {
                break missingId;
            }
            // pairValue is read from mefi_text_view11, so renaming that id in the layout must be
            // mirrored here.
            id = R.id.mefi_text_view11;
            TextView pairValue = ViewBindings.findChildViewById(rootView, id);
            if (pairValue == null) {
                break missingId;
            }
            id = R.id.row_text_view12;
            TextView secondPairTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondPairTitle == null) {
                break missingId;
            }
            id = R.id.reserve_token_detail_text;
            TextView secondPairValue = ViewBindings.findChildViewById(rootView, id);
            if (secondPairValue == null) {
                break missingId;
            }
            id = R.id.token_name_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.token_id_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // Reached only when all twenty-two lookups succeed. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new RowBinding((LinearLayout) rootView, detailRow, infoRow, pairRow, secondPairRow,
                    textRow, detailImage, spacer, detailAmount, detailDescription, detailName, detailTime,
                    headerSubtitle, headerTitle, infoTitle, infoValue, messageText, pairTitle, pairValue,
                    secondPairTitle, secondPairValue, titleText, valueText);
        }
        // For example, if token_id_text is absent, every earlier lookup passes, id ends as that
        // view's id, and the message carries its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
