/*
 * Full-screen notice dialog showing an image plus details and close buttons, whose clicks go to
 * DialogActionListener with indexes 0, 1 and 2. It keeps the host wrapper, link, notice id and
 * expiry time in final fields that those listeners read on click. The image is loaded from a URL
 * when one is given.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

import library.version.TaggedWrapper;

public final class NoticeDialog extends Dialog {
  public final TaggedWrapper host;
  public final String link;
  public final int noticeId;
  public final long timestamp;

  public NoticeDialog(Context context, String imageUrl, String linkUrl, int noticeId, long expireTime, TaggedWrapper hostWrapper) {
    super(context, R.style.FullScreenDialog);
    Window window = getWindow();
    if (window != null) {
      window.getDecorView().setSystemUiVisibility(8208);
    }
    View inflate = getLayoutInflater().inflate(R.layout.dialog_notice, null, false);

    // The inflated root must be a ConstraintLayout. This cast runs before any lookup.
    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
    // Every required view is looked up; the first missing one is reported by its id
    int id = R.id.layout_notice;
    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_notice) != null) {
      id = R.id.imageView2;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView2);
      if (imageView != null) {
        id = R.id.btn_details;
        View detailsButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_details);
        if (detailsButton != null) {
          id = R.id.btn_close;
          View closeButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_close);
          if (closeButton != null) {
            setContentView(constraintLayout);
            // Back presses and outside taps cancel the dialog directly. None of
            // DialogActionListener's branches run on those paths, including the promo follow-up.
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            Window window2 = getWindow();
            if (window2 != null) {
              window2.setBackgroundDrawable(new ColorDrawable(0));
              WindowManager.LayoutParams attributes = window2.getAttributes();
              // The edited attributes only take effect once they are passed back through
              // setAttributes below.
              attributes.width = -1;
              attributes.height = -1;
              attributes.windowAnimations = R.style.DialogAnimation;
              window2.setAttributes(attributes);
              window2.setGravity(80);
            }
            // The fields are assigned after the listeners are attached. This works because the
            // listeners read them only on click, and no click can arrive inside the constructor.
            closeButton.setOnClickListener(new DialogActionListener(this,0));
            detailsButton.setOnClickListener(new DialogActionListener(this,1));
            imageView.setOnClickListener(new DialogActionListener(this,2));
            this.host = hostWrapper;
            this.link = linkUrl;
            this.noticeId = noticeId;
            this.timestamp = expireTime;
            // A null or empty URL leaves the image view as the layout gives it. Otherwise loading
            // goes through a new TaggedWrapper(5), with the two notice drawables passed along.
            if (imageUrl != null && !imageUrl.isEmpty()) {
              new TaggedWrapper(5).loadImage(imageUrl, imageView, R.drawable.ic_notice, R.drawable.ic_notice_error, null);
            }
            return;
          }
        }
      }
    }
    String resourceName = inflate.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
