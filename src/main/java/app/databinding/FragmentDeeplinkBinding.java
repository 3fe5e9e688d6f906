package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.draralix.metawallet.view.AddressItem;

/**
 * View binding for fragment_deeplink, the common screen of every deep-link request
 * (DeeplinkFragment): calling app, title and description, sender account, detail rows and
 * the two buttons. The subclasses reach the same views under other names: those are kept as
 * aliases below.
 */
public final class FragmentDeeplinkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AddressItem addressItem;

    /** Goes on to the PIN check and the request. */
    @NonNull
    public final Button secondaryButton;

    /** Cancels the request. */
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView appIconImage;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView appNameText;

    /** The request's title, with the calling app's name. */
    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView networkText;

    /** The request's description. */
    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView topicText;

    // The names the subclasses use for the title.
    public final TextView titleText;
    public final TextView titleView;
    public final TextView topicView;
    public final TextView informationView;

    // The names the subclasses use for the description.
    public final TextView subtitleText;
    public final TextView subtitleView;
    public final TextView descView;
    public final TextView bodyView;
    public final TextView messageText;
    public final TextView termsView;
    public final TextView statusText;
    public final TextView statusView;
    public final TextView descriptionText;

    // The names the subclasses use for the buttons and the network label.
    public final Button confirmButton;
    public final Button skipText;
    public final TextView networkLabel;

    public FragmentDeeplinkBinding(@NonNull ConstraintLayout rootView, @NonNull AddressItem addressItem,
            @NonNull Button secondaryButton, @NonNull Button primaryButton, @NonNull ImageView closeImage,
            @NonNull ImageView appIconImage, @NonNull RecyclerView itemList, @NonNull TextView appNameText,
            @NonNull TextView headerText, @NonNull TextView networkText, @NonNull TextView captionText,
            @NonNull TextView topicText) {
        this.rootView = rootView;
        this.addressItem = addressItem;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.closeImage = closeImage;
        this.appIconImage = appIconImage;
        this.itemList = itemList;
        this.appNameText = appNameText;
        this.headerText = headerText;
        this.networkText = networkText;
        this.captionText = captionText;
        this.topicText = topicText;

        this.titleText = headerText;
        this.titleView = headerText;
        this.topicView = headerText;
        this.informationView = headerText;

        this.subtitleText = captionText;
        this.subtitleView = captionText;
        this.descView = captionText;
        this.bodyView = captionText;
        this.messageText = captionText;
        this.termsView = captionText;
        this.statusText = captionText;
        this.statusView = captionText;
        this.descriptionText = captionText;

        this.confirmButton = secondaryButton;
        this.skipText = primaryButton;
        this.networkLabel = networkText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
