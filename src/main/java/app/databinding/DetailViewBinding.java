/*
 * Holds the references to the item screen's views and exposes the root through ViewBinding's
 * getRoot. The constructor takes fifteen views and fills eighteen public fields plus the private
 * root. appbar, footerSpace and content receive the same arguments as appBar, contentLayout and
 * coordinator, so each pair is one view under two names. rootView and coordinator are separate
 * parameters of the same type, and nothing here checks whether they are the same view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the MRC401 item layout (0x7f0d0039, MrcDetailFragment). footerSpace, content and
 * appbar are the names AppBarOffsetListener reads contentLayout, coordinator and appBar by.
 */
public final class DetailViewBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final AppBarLayout appbar;
    public final ConstraintLayout saleLayout;
    public final ConstraintLayout auctionLayout;
    public final ConstraintLayout sellLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerSpace;
    public final CoordinatorLayout coordinator;
    public final CoordinatorLayout content;
    public final ConstraintLayout bottomLayout;
    public final ImageView image;
    public final RecyclerView detailList;
    public final RecyclerView infoList;
    public final TextView itemIdText;
    public final TextView collectionText;
    public final TextView typeText;
    public final TextView addressText;

    /**
     * appbar, footerSpace and content have no parameters of their own; they are filled below from
     * appBar, contentLayout and coordinator.
     */
    public DetailViewBinding(CoordinatorLayout rootView, AppBarLayout appBar, ConstraintLayout saleLayout,
            ConstraintLayout auctionLayout, ConstraintLayout sellLayout, ConstraintLayout contentLayout,
            CoordinatorLayout coordinator, ConstraintLayout bottomLayout, ImageView image, RecyclerView detailList,
            RecyclerView infoList, TextView itemIdText, TextView collectionText, TextView typeText,
            TextView addressText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appbar = appBar;
        this.saleLayout = saleLayout;
        this.auctionLayout = auctionLayout;
        this.sellLayout = sellLayout;
        this.contentLayout = contentLayout;
        // footerSpace and contentLayout are one object, so a change made through footerSpace shows
        // up through contentLayout too.
        this.footerSpace = contentLayout;
        this.coordinator = coordinator;
        this.content = coordinator;
        this.bottomLayout = bottomLayout;
        this.image = image;
        this.detailList = detailList;
        this.infoList = infoList;
        this.itemIdText = itemIdText;
        this.collectionText = collectionText;
        this.typeText = typeText;
        this.addressText = addressText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
