/*
 * Turns taps into fragment actions: each instance holds an action number, and onClick switches on
 * it to run that action against its NftFragment, reading the fragment's fields and views at tap
 * time. Actions 4 and 7 share the fragment's isEditingName and isRefreshPending flags, so a tap
 * elsewhere that ends an edit makes the next edit-icon tap only clear the flag.
 */
package app.trade;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import app.dialog.WebViewDialog;

// Click Listener Implementation
public final class NftClickListener implements View.OnClickListener {
    /**
     * Actions 0 to 7 each have a branch; any other value, such as the 8 the fragment gives the
     * wallet image, falls to the default branch.
     */
    public final int kind;

    /**
     * Read only inside onClick, so its dialogs, launcher and binding must be set before the first
     * tap.
     */
    public final NftFragment owner;

    public NftClickListener(NftFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 0:
                owner.qrScannerLauncher.launch(owner.qrScanner);
                break;
            case 1:
                ((EditText) owner.binding.etSearch).setText("");
                owner.binding.ivSearchClear.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // A tap while the animation plays is ignored, so a second reload cannot start on
                // top of one in progress.
                if (!owner.binding.animationView.isAnimating()) {
                    owner.controller.activity.showLoading();

                    if (owner.transactionResults != null) {
                        owner.transactionResults.removeAllChangeListeners();
                    }

                    if (owner.ownedNftResults != null) {
                        owner.ownedNftResults.removeAllChangeListeners();
                    }

                    // The listeners removed above are attached again only by observeRealmQueries,
                    // not by this call.
                    owner.loadMrc402Items();
                }
                break;
            case 3:
                final AppController controller2 = owner.controller;
                try {
                    final ClipData clipData = ClipData.newPlainText(owner.getString(R.string.clip_label_address), controller2.getCurrentAddress());
                    ((ClipboardManager) owner.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clipData);
                    controller2.showToastById(R.string.toast_copy_done);
                } catch (Exception ex) {
                    Log.i("FragmentNFT", ex.getLocalizedMessage(), ex);
                }
                break;
            case 4:
                // Trace: an outside tap ends an edit and case 7 sets isRefreshPending; the next
                // tap here only clears it, and the tap after that starts editing.
                if (owner.isEditingName) {
                    owner.cancelNameEdit();
                } else {
                    if (owner.isRefreshPending) {
                        owner.isRefreshPending = false;
                    } else {
                        owner.isEditingName = true;
                        ((EditText) owner.binding.etName).requestFocus();
                        owner.binding.ivEditName.setImageResource(R.drawable.ic_edit_ok);
                        owner.binding.editActions.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 5:
                final WebViewDialog webView = owner.shareDialog;
                webView.setDialogTitle(owner.getString(R.string.title_notice));
                webView.loadUrl("https://web.service.example/notice");
                webView.show();
                break;
            case 6:
                owner.confirmDialog.show();
                break;
            case 7:
                // A tap on anything but the edit icon ends editing and, if an edit was active,
                // arms isRefreshPending for the next case 4 click.
                if (view.getId() != R.id.ivEditName) {
                    // Read before cancelNameEdit, which sets isEditingName to false.
                    final boolean wasEditing = owner.isEditingName;
                    owner.cancelNameEdit();
                    if (wasEditing) {
                        owner.isRefreshPending = true;
                    }
                }
                break;
            default:
                owner.progressDialog.show();
                break;
        }
    }
}
