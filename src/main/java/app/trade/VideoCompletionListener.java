/*
 * Makes the NFT video loop: when playback ends, it seeks back to the start and plays again.
 */
package app.trade;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	public final NftDetailFragment fragment;

	public VideoCompletionListener(NftDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The video view is read through the fragment's binding when the callback fires.
	 */
	@Override
	public final void onCompletion(MediaPlayer mp) {
		NftDetailFragment fragment = this.fragment;
		((VideoView) fragment.binding.nftVideo).seekTo(0);
		((VideoView) fragment.binding.nftVideo).start();
	}
}
