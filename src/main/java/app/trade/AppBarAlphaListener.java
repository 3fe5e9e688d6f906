/*
 * Fades the toolbar title of a TokenDetailFragment in as its app bar collapses.
 */
package app.trade;

import com.google.android.material.appbar.AppBarLayout;


public final class AppBarAlphaListener implements AppBarLayout.OnOffsetChangedListener{
    public final TokenDetailFragment owner;
    public int lastOffset = 0;

    public AppBarAlphaListener(TokenDetailFragment tokenDetailFragment) {
        this.owner = tokenDetailFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Equal offsets in a row are skipped, so the alpha is only recomputed when the bar
        // actually moves.
        if (this.lastOffset == i) {
            return;
        }
        this.lastOffset = i;
        float f = -1.0f;
        // The alpha is 1.5 × (collapsed fraction − 0.25). With a range of 200 and y = −100, the
        // fraction is 0.5 and the alpha is 0.375. Under a quarter collapse the value falls below
        // zero.
        float collapse = (f * appBarLayout.getY()) / ((float) appBarLayout.getTotalScrollRange());
        this.owner.views.titleNameText.setAlpha((float) (1.5d * (double)(collapse - 0.25f)));
    }
}
