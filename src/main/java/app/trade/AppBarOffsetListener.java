/*
 * Resizes and fades parts of several scrolling screens as their app bar moves, and kind picks the
 * owner's class and which views change. Kinds 1 and 2, and any kind above 3, size a bottom panel
 * to the space left below the app bar. Kinds 2 and 3 fade the collapsed title texts and hide or
 * show the expanded views. Kind 0 stretches a footer spacer. The listener keeps no state, so every
 * offset change recomputes from the current view heights.
 */
package app.trade;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;


public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener{
    public final Fragment owner;
    // selects the host fragment type handled in onOffsetChanged
    public final int kind;

    /**
     * The kind must match the owner's real class, because each case casts owner and a mismatch
     * throws ClassCastException on the first offset change.
     */
    public AppBarOffsetListener(int i, Fragment fragment) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float height;
        int measuredHeight;
        
        switch (this.kind) {
            case 0:
                MrcDetailFragment mrcDetailFragment = (MrcDetailFragment) this.owner;
                ViewGroup.LayoutParams layoutParams2 = ((ConstraintLayout) mrcDetailFragment.binding.footerSpace).getLayoutParams();
                // The offset i is 0 when expanded and grows negative while collapsing, so −i is
                // the distance scrolled. With content 2000, appbar 600 and i = −100, the spacer
                // height is 100 + 50 + 1400 = 1550.
                layoutParams2.height = ((i * -1) + 50) + 
                (mrcDetailFragment.binding.content.getHeight() - mrcDetailFragment.binding.appbar
                        .getHeight());
                ((ConstraintLayout) mrcDetailFragment.binding.footerSpace).setLayoutParams(layoutParams2);
                return;
            case 1:
                NftDetailFragment nftDetailFragment = (NftDetailFragment) this.owner;
                // Only a visible panel is resized, so a hidden panel keeps whatever height it last
                // had.
                if (nftDetailFragment.binding.bottomPanel.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams3 = nftDetailFragment.binding.bottomPanel.getLayoutParams();
                    
                    measuredHeight = nftDetailFragment.binding.content.getMeasuredHeight() - nftDetailFragment.binding.appbar
                            .getMeasuredHeight();
                    // getY() moves from 0 down to −range as the bar collapses, so y + range
                    // shrinks to 0 and the panel grows by the same amount. With content 2000,
                    // appbar 600, range 400 and y = −100, the height is 1400 − 300 = 1100.
                    height = measuredHeight - (appBarLayout.getY() + (float) appBarLayout
                    .getTotalScrollRange());
                    layoutParams3.height = (int) height;
                    nftDetailFragment.binding.bottomPanel.setLayoutParams(layoutParams3);
                }
                return;
            case 2:
                NftFragment nftFragment = (NftFragment) this.owner;
                // ratio is the collapsed fraction, from 0 expanded to 1 fully collapsed. The alpha
                // uses the same formula as AppBarAlphaListener, from −0.375 up to 1.125.
                float ratio = (appBarLayout.getY() * -1 )/ (float)appBarLayout.getTotalScrollRange();
                float alpha =(float) (((double) (ratio - 0.25f)) * 1.5d);
                nftFragment.binding.collapsedTitle.setAlpha(alpha);
                nftFragment.binding.collapsedInfo.setAlpha(alpha);
                // Past 10 percent collapse the expanded icon and action leave the layout, and at
                // or under 10 percent they come back. The switch therefore flips both ways as the
                // user scrolls.
                if ((double) ratio > 0.1d) {
                    ((ImageView) nftFragment.binding.expandedIcon).setVisibility(View.GONE);
                    ((ImageView) nftFragment.binding.expandedAction).setVisibility(View.GONE);
                } else {
                    ((ImageView) nftFragment.binding.expandedIcon).setVisibility(View.VISIBLE);
                    ((ImageView) nftFragment.binding.expandedAction).setVisibility(View.VISIBLE);
                }
                if (nftFragment.binding.bottomPanel.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams4 = nftFragment.binding.bottomPanel.getLayoutParams();
                    // This is the same panel sizing as kind 1, with the content and appbar heights
                    // read through casts.
                    layoutParams4.height = (int) ((((float) ((CoordinatorLayout) nftFragment.binding.content).getMeasuredHeight()) - ((float) ((AppBarLayout) nftFragment.binding.appbar).getMeasuredHeight())) - (appBarLayout.getY() + (float) appBarLayout.getTotalScrollRange()));
                    nftFragment.binding.bottomPanel.setLayoutParams(layoutParams4);
                    return;
                }
                return;
            case 3:
                WalletFragment walletFragment = (WalletFragment) this.owner;
                float walletRatio = (appBarLayout.getY() * -1 )/ (float)appBarLayout.getTotalScrollRange();
                float walletAlpha = (float) (((double) (walletRatio - 0.25f)) * 1.5d);
                walletFragment.binding.collapsedTitle.setAlpha(walletAlpha);
                walletFragment.binding.collapsedInfo.setAlpha(walletAlpha);
                // Kind 3 has no bottom panel. It only fades the titles and toggles the expanded
                // views at the same 10 percent threshold.
                if ((double) walletRatio > 0.1d) {
                    walletFragment.binding.expandedIcon.setVisibility(View.GONE);
                    walletFragment.binding.expandedAction.setVisibility(View.GONE);
                    return;
                }
                walletFragment.binding.expandedIcon.setVisibility(View.VISIBLE);
                walletFragment.binding.expandedAction.setVisibility(View.VISIBLE);
                return;
            default:
                // Every kind other than 0 to 3 lands here, so its owner must be a
                // TokenDetailFragment. Its footer and swap panel are each sized like kind 1's
                // panel when visible.
                TokenDetailFragment tokenDetailFragment = (TokenDetailFragment) this.owner;
                if (tokenDetailFragment.views.footer.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams5 = tokenDetailFragment.views.footer.getLayoutParams();
                    measuredHeight = tokenDetailFragment.views.content.getMeasuredHeight() - tokenDetailFragment.views.appbar.getMeasuredHeight();
                    height = measuredHeight - (appBarLayout.getY() + (float) appBarLayout
                    .getTotalScrollRange());
                    layoutParams5.height = (int) height;
                    tokenDetailFragment.views.footer.setLayoutParams(layoutParams5);
                }
                if (tokenDetailFragment.views.swapPanel.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = tokenDetailFragment.views.swapPanel.getLayoutParams();
                    measuredHeight = tokenDetailFragment.views.content.getMeasuredHeight() - tokenDetailFragment.views.appbar.getMeasuredHeight();
                    height = measuredHeight - (appBarLayout.getY() + (float) appBarLayout
                    .getTotalScrollRange());
                    layoutParams.height = (int) height;
                    tokenDetailFragment.views.swapPanel.setLayoutParams(layoutParams);
                    return;
                }
                return;
        }
    }
}
