package listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.callbacks.MultiRoleCallback;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Listener of TaggedWrapper.loadImage's Volley ImageLoader: puts the loaded bitmap into the view
 * (none while it loads) and the error image when the load fails. A null view is left alone.
 */
public final class ImageResultListener implements ImageLoader.ImageListener {
    public final int errorRes;
    public final int kind;
    public final ImageView imageView;
    public final MultiRoleCallback callback;

    public ImageResultListener(int errorRes, int kind, ImageView imageView, MultiRoleCallback callback) {
        this.errorRes = errorRes;
        this.kind = kind;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        if (imageView == null) {
            return;
        }
        Bitmap bitmap = container.getBitmap();
        // An immediate answer without a bitmap means the load has only started.
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (imageView != null) {
            imageView.setImageResource(errorRes);
        }
    }
}
