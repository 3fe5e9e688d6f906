/*
 * Click handler for NoticeDialog's views, choosing its behaviour by actionType. Value 0 closes the
 * promo, 1 stores a Notice with the dialog's id and expiry time in Realm, and any other value
 * opens the notice's link or page. Each branch reaches the WalletFragment through the dialog's
 * host payload and dismisses and clears its promoDialog. All but the in-app page branch end with
 * showPromoIfAvailable.
 */
package app.dialog;

import app.trade.WalletFragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.Notice;
import app.net.DismissClearer;
import library.version.TaggedWrapper;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import io.realm.Realm;

import java.util.HashMap;

public final class DialogActionListener implements View.OnClickListener {
  public final int actionType;
  public final NoticeDialog dialog;

  public DialogActionListener(NoticeDialog noticeDialog, int i) {
    this.actionType = i;
    this.dialog = noticeDialog;
  }

  @Override
  public final void onClick(View view) {
    switch (actionType) {
      case 0:
        NoticeDialog dialog = this.dialog;
        // host.payload must be the WalletFragment. Any other payload fails this cast with a
        // ClassCastException.
        WalletFragment fragment = (WalletFragment) dialog.host.payload;

        fragment.showPromoIfAvailable();
        if (fragment.promoDialog != null) {
          fragment.promoDialog.dismiss();
          fragment.promoDialog = null;
        }
        fragment.showPromoIfAvailable();
        return;
      case 1:
        NoticeDialog dialog2 = this.dialog;
        TaggedWrapper hostListener = dialog2.host;
        int noticeId = dialog2.noticeId;
        long expireTime = dialog2.timestamp;
        WalletFragment fragment2 = (WalletFragment) hostListener.payload;
        if (fragment2.promoDialog != null) {
          fragment2.promoDialog.dismiss();
          fragment2.promoDialog = null;
        }
        fragment2.app.getClass();
        Realm instance = AppController.getRealm();
        instance.beginTransaction();
        // Notice(0) is filled with sn from the dialog's noticeId and expireTime from its
        // timestamp. It is committed before showPromoIfAvailable runs.
        Notice notice = new Notice(0);
        notice.sn = noticeId;
        notice.expireTime = expireTime;
        // The write below must run inside a Realm transaction; if isInTransaction() is false, it throws instead.
        if (!instance.isInTransaction()) {
          throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        instance.insertOrUpdate(notice);
        instance.commitTransaction();
        fragment2.showPromoIfAvailable();
        return;
      default:
        NoticeDialog dialog3 = this.dialog;
        TaggedWrapper hostListener2 = dialog3.host;
        int noticeId2 = dialog3.noticeId;
        String linkUrl = dialog3.link;

        WalletFragment fragment3 = (WalletFragment) hostListener2.payload;
        if (fragment3.promoDialog != null) {
          fragment3.promoDialog.dismiss();
          fragment3.promoDialog = null;
        }
        // A null or empty link falls back to the in-app page. A positive id, e.g. 42, is appended
        // as the last path segment of the notice page URL. An id of 0 or below just moves on to
        // the next promo.
        if (linkUrl == null || linkUrl.isEmpty()) {
          if (noticeId2 > 0) {
            // The dismiss listener is set before show(). This path returns without calling
            // showPromoIfAvailable itself.
            fragment3.shareDialog.setOnDismissListener(new DismissClearer(4,hostListener2));
            WebViewDialog shareDialog = fragment3.shareDialog;
            shareDialog.loadUrl("https://notices.example/notice/" + noticeId2);
            shareDialog.setTitle(fragment3.getString(R.string.settings_notice));
            shareDialog.show();
            return;
          }
          fragment3.showPromoIfAvailable();
          return;
        }
        // Any exception from Q still continues with showPromoIfAvailable.
        try {
          fragment3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl)));
          fragment3.showPromoIfAvailable();
          return;
        } catch (Exception e) {
          fragment3.showPromoIfAvailable();
          return;
        }
    }
  }
}
