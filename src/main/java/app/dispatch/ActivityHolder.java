package app.dispatch;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Pairs a main activity with an index, both fixed at construction.
 */
public final class ActivityHolder extends LottieValueCallback<ColorFilter> {

    public final int index;
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Colour of tab icon index (0 wallet, 1 NFT, 2 link, 3 settings, 4 Mefi), the same as its label in
     * MainActivity.selectTab: selected, the dimmed colour while the Mefi tab is shown, or unselected.
     */
    @Override
    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        int[] frames = {R.id.mainNavWallet, R.id.mainNavNFT, R.id.mainNavLink, R.id.mainNavSettings, R.id.mainNavMefi};
        int color;
        if (activity.selectedFrameId == frames[index]) {
            color = activity.getColor(index == 4 ? R.color.app_white : R.color.tab_selected);
        } else if (activity.selectedFrameId == R.id.mainNavMefi) {
            color = -3031125;
        } else {
            color = activity.getColor(R.color.tab_unselectedNew);
        }
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
