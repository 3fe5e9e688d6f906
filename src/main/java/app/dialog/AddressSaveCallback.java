/*
 * Stores or rejects an address-book entry typed into a mode-0 ProgressPopup. It reads that popup's
 * shared fields by their mode-0 contents: animationView holds the AppController, subtitleView the
 * ResultHandler, listener the nick EditText and content the address EditText. On failure it shows
 * an error toast and re-enables the action button. On success it writes a Contact to the
 * fragment's Realm, hides the fragment's loading dialog and reloads the currently selected tab.
 * onMessage writes the given text into the nick field.
 */
package app.dialog;

import app.callbacks.MessageListener;
import net.DataListener;
import app.model.Contact;
import app.trade.HistoryFragment;
import app.trade.ResultHandler;

import android.widget.EditText;

import co.draralix.metawallet.AppController;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import app.util.WalletUtils;

public final class AddressSaveCallback implements MessageListener, DataListener {
    public final ProgressPopup dialog;

    public AddressSaveCallback(ProgressPopup popup) {
        dialog = popup;
    }

    @Override
    public void onSaveResult(String resultCode, String resultMessage, boolean failed) {
        AppController controller = (AppController) dialog.animationView;
        if (failed) {
            // An empty resultMessage gives the bare error toast; otherwise the message is appended
            // on a new line.
            if (resultMessage.isEmpty()) {
                controller.showCustomToast("주소록을 저장하는중 오류가 발생되었습니다.");
            } else {
                controller.showCustomToast("주소록을 저장하는중 오류가 발생되었습니다.\n" + resultMessage);
            }
            // Turning the button back on lets the user press it again after a failed save.
            dialog.actionButton.setEnabled(true);
            return;
        }
        ResultHandler handler = (ResultHandler) dialog.subtitleView;
        // Both texts are trimmed, so surrounding spaces never reach the stored Contact.
        String s1 = ((EditText) dialog.listener).getText().toString().trim();
        String s2 = ((EditText) dialog.content).getText().toString().trim();
        HistoryFragment fragment = handler.fragment;
        // 4. 등록하기로 한 주소도 주소록에 저장
        Contact contact = new Contact(s1, fragment.appController.getServerType(), s2, 0, WalletUtils.nowSeconds());
        Realm realm = fragment.realm;
        // insertOrUpdate must run inside an open write transaction; a row whose key already exists
        // is updated rather than added again.
        realm.beginTransaction();
        realm.insertOrUpdate(contact);
        realm.commitTransaction();
        fragment.loadingDialog.hide();
        // Reselecting the tab that is already selected makes the fragment redraw it with the newly
        // saved entry.
        fragment.selectTab(((TabLayout) fragment.binding.tabLayout).getSelectedTabPosition());
    }

    @Override
    public void onMessage(String s) {
        ((EditText) dialog.listener).setText(s);
    }
}
