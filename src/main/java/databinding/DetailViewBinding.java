/*
 * Holds typed references to the MRC402 detail screen's views so callers need no lookups. Only the
 * constructor fills it; there is no inflate or bind here, so whoever builds it must pass views
 * that are already found, and nothing checks them for null. Three pairs of fields share one object
 * each, so either name of a pair reaches the same view.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.draralix.metawallet.view.RoundImage;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the MRC402 detail layout (fragment_nft_detail, NftDetailFragment). The button
 * in the btn_back slot is the one that opens the melt screen (expiredButton); the other fields
 * with two names are the names AppBarOffsetListener and the fragment read.
 */
public final class DetailViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final AppBarLayout appbar;
    public final Button expiredButton;
    public final Button shareButton;
    public final CoordinatorLayout coordinatorLayout;
    public final CoordinatorLayout content;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout bottomPanel;
    public final RoundImage nftImage;
    public final ImageView logoImage;
    public final RecyclerView infoList;
    public final RecyclerView txList;
    public final TextView amountText;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView ownLabelText;
    public final VideoView nftVideo;

    /**
     * Each of the fourteen view arguments lands in one field, and three of them in two; arguments
     * of the same type, such as the four TextViews, would compile if swapped but bind the wrong
     * views.
     */
    public DetailViewBinding(ConstraintLayout rootView, AppBarLayout appBar, Button expiredButton, Button shareButton,
            CoordinatorLayout coordinatorLayout, ConstraintLayout contentContainer, RoundImage nftImage,
            ImageView logoImage, RecyclerView infoList, RecyclerView txList, TextView amountText, TextView nameText,
            TextView addressText, TextView ownLabelText, VideoView nftVideo) {
        this.rootView = rootView;
        this.appBar = appBar;
        // appbar is the same AppBarLayout as appBar, so an offset listener added through one name
        // is on the view the other name reaches.
        this.appbar = appBar;
        this.expiredButton = expiredButton;
        this.shareButton = shareButton;
        this.coordinatorLayout = coordinatorLayout;
        // content and coordinatorLayout are one CoordinatorLayout, as bottomPanel and
        // contentContainer are one ConstraintLayout just below.
        this.content = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.bottomPanel = contentContainer;
        this.nftImage = nftImage;
        this.logoImage = logoImage;
        this.infoList = infoList;
        this.txList = txList;
        this.amountText = amountText;
        this.nameText = nameText;
        this.addressText = addressText;
        this.ownLabelText = ownLabelText;
        this.nftVideo = nftVideo;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed in, which is separate from contentContainer and
        // coordinatorLayout.
        return rootView;
    }
}
