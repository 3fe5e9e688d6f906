/*
 * Once the NFT video is ready, hides the placeholder image, shows the video view, resets its size
 * and starts playback.
 */
package app.trade;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

import co.draralix.metawallet.view.RoundImage;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final NftDetailFragment fragment;

	public VideoPreparedListener(NftDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		((RoundImage) this.fragment.binding.nftImage).setVisibility(View.GONE);
		((VideoView) this.fragment.binding.nftVideo).setVisibility(View.VISIBLE);
		ViewGroup.LayoutParams lp = ((VideoView) this.fragment.binding.nftVideo).getLayoutParams();
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the video; the changed
		// params only take effect once set back on the view.
		lp.height = -2;
		lp.width = 0;
		((VideoView) this.fragment.binding.nftVideo).setLayoutParams(lp);
		((VideoView) this.fragment.binding.nftVideo).start();
	}
}
