/*
 * Gives typed access to the views of the item_main_card layout, so callers need no findViewById
 * calls. Either inflate overload inflates that layout and passes its root to bind. bind looks up
 * eight child views by resource id in a fixed order and builds the binding only if all of them are
 * found; otherwise it throws, naming the first missing id. Each field is final and set once in the
 * constructor, so a binding keeps pointing at the one view tree it was built from.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;
import co.draralix.metawallet.view.RoundImage;

/**
 * View binding for MainAdapter's card row (viewType 2): a main image, a flow of four images,
 * a title and a subtitle.
 */
public final class AddressItemBinding implements ViewBinding {
    /**
     * Root of the inflated card. It is kept private and returned by getRoot, and it is typed as
     * ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Flow imageFlow;

    @NonNull
    public final RoundImage mainImage;

    @NonNull
    public final RoundImage firstImage;

    @NonNull
    public final RoundImage secondImage;

    @NonNull
    public final RoundImage thirdImage;

    @NonNull
    public final RoundImage fourthImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores each argument as given, with no lookup or null check; bind is the path that makes
     * sure every view was actually found.
     */
    public AddressItemBinding(@NonNull ConstraintLayout rootView, @NonNull Flow imageFlow,
            @NonNull RoundImage mainImage, @NonNull RoundImage firstImage, @NonNull RoundImage secondImage,
            @NonNull RoundImage thirdImage, @NonNull RoundImage fourthImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageFlow = imageFlow;
        this.mainImage = mainImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // False stops the inflater from attaching; when attaching is asked for, addView below does
        // it before bind runs.
        View root = inflater.inflate(R.layout.item_main_card, parent, false);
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
    public static AddressItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first. When a lookup returns null and breaks out of the
        // labeled block, id still holds the view that was missing.
        int id;
        missingId: {
            id = R.id.card_flow;
            Flow imageFlow = ViewBindings.findChildViewById(rootView, id);
            if (imageFlow == null) {
                break missingId;
            }
            id = R.id.card_image;
            RoundImage mainImage = ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }
            id = R.id.card_image1;
            RoundImage firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.card_image2;
            RoundImage secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.card_image3;
            RoundImage thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            // fourthImage is read from this id, which does not follow the card_image numbering
            // used above, so a layout change must keep the two in step.
            id = R.id.deeplink_item_image_view4;
            RoundImage fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.card_second_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // Reached only after all eight lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new AddressItemBinding((ConstraintLayout) rootView, imageFlow, mainImage, firstImage,
                    secondImage, thirdImage, fourthImage, titleText, subtitleText);
        }
        // getResourceName gives the full package:type/entry name. For example, a missing
        // card_image2 is reported by that name instead of its raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
