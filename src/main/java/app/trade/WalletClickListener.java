/*
 * Handles taps on the wallet screen, using the action code fixed at construction to pick a branch
 * that works on the WalletFragment's fields and views. Codes 0 and 8 manage name editing together
 * through editing and pendingRefresh. Code 4 refetches wallet data through RemoteRepository, and
 * codes 7 and 9 show dialogs. Any code outside 0 to 9 opens the address dialog.
 */
package app.trade;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import app.util.NetworkUtils;
import repository.RemoteRepository;
import app.dialog.BottomDialog;
import app.dialog.WebViewDialog;
import app.net.DismissClearer;

public final class WalletClickListener implements View.OnClickListener {

    private final int action;
    private final WalletFragment fragment;

    public WalletClickListener(WalletFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View originView) {
        switch (action) {
            case 0 -> {
                final WalletFragment fragment = this.fragment;
                final int id = originView.getId();
                // A tap on anything other than wallet_press ends name editing and, if an edit was
                // active, sets pendingRefresh. Case 8 consumes that flag to swallow its next tap instead of
                // reopening the editor.
                if (id != R.id.wallet_press) {
                    final boolean wasEditing = fragment.editing;
                    fragment.cancelNameEdit();
                    if (wasEditing) {
                        fragment.pendingRefresh = true;
                    }
                }
            }
            case 1 -> fragment.loadingDialog.show();
            case 2 -> {
                final WalletFragment fragment = this.fragment;
                // Launches the scanner intent held by the fragment; the result goes to whatever
                // callback was registered with resultLauncher.
                fragment.resultLauncher.launch(fragment.qrScanner);
            }
            case 3 -> {
                final WalletFragment fragment = this.fragment;
                fragment.binding.inputText.setText("");
                // INVISIBLE, not GONE, keeps the button's space in the layout, so emptying the
                // field does not shift the row.
                fragment.binding.clearButton.setVisibility(View.INVISIBLE);
            }
            case 4 -> {
                final WalletFragment fragment = this.fragment;
                final AppController app = fragment.app;
                // A running asset animation counts as a fetch in progress, so taps during it do
                // nothing.
                final boolean loading = fragment.binding.walletAssetAnim.isAnimating();
                if (!loading) {
                    app.activity.showLoading();
                    if (fragment.wallet != null) {
                        // This runs before the fetch, so listeners on the current wallet are
                        // removed before the code 4 callback handles the reply.
                        fragment.wallet.removeAllChangeListeners();
                    }
                    final RemoteRepository repository = new RemoteRepository(1);
                    final String address = app.getCurrentAddress();
                    final int server = app.getServerType();
                    // The address and server type are read at tap time, so the fetch targets
                    // whichever account is current at that moment.
                    repository.fetchApp(address, server, new WalletFragmentCallback(fragment, 4));

                }
            }
            case 5 -> {
                final Bundle args = new Bundle();
                final WalletFragment fragment = this.fragment;
                final AppController app = fragment.app;
                // wallet must be set here, since getTokenId is called without a null check; the
                // server goes out as the code NetworkUtils derives from the server type.
                args.putLong("ARG_TOKEN_ID", fragment.wallet.getTokenId());
                args.putInt("ARG_SERVER", NetworkUtils.serverCode(app.getServerType()));
                app.activity.showFragment("FragmentTransfer", args);

            }
            case 6 -> {
                final WalletFragment fragment = this.fragment;
                final AppController app = fragment.app;
                // Any failure is logged and no toast is shown, including requireContext throwing
                // when the fragment is detached.
                try {
                    final android.content.Context context = fragment.requireContext();
                    final Object svc = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    ClipboardManager clip = (ClipboardManager) svc;
                    String label = fragment.getString(R.string.wallet_address);
                    final String address = app.getCurrentAddress();
                    ClipData data = ClipData.newPlainText(label, address);
                    clip.setPrimaryClip(data);
                    app.showToastById(R.string.copied_to_clipboard);
                } catch (Exception e) {
                    Log.i("FragmentWallet", e.getLocalizedMessage(), e);
                    return;
                }
            }
            case 7 -> {
                final WalletFragment fragment = this.fragment;
                // A non-null confirmDialog blocks a second one. The field is assigned before show,
                // so repeated taps do nothing until it is cleared. Without a wallet there is no list.
                if (fragment.confirmDialog == null && fragment.wallet != null) {
                    final AppController app = fragment.app;
                    final long id = fragment.wallet.getTokenId();
                    final WalletFragmentCallback delete = new WalletFragmentCallback(fragment, 3);
                    final BottomDialog dialog = new BottomDialog(app.activity, id, false, delete);
                    fragment.confirmDialog = dialog;
                    // The listener is registered before show, so dismiss handling is in place for
                    // the first dismissal.
                    fragment.confirmDialog.setOnDismissListener(new DismissClearer(3, fragment));
                    fragment.confirmDialog.show();
                }
            }
            case 8 -> {
                final WalletFragment fragment = this.fragment;
                // A tap while editing leaves edit mode through cancelNameEdit.
                if (fragment.editing) {
                    fragment.cancelNameEdit();
                } else {
                    // Example: while editing, a tap elsewhere makes case 0 cancel and set
                    // pendingRefresh. The next tap here sees editing false and pendingRefresh
                    // true, so it clears the flag without reopening the editor. Only the tap after
                    // that opens it.
                    final boolean refresh = fragment.pendingRefresh;
                    if (refresh) {
                        fragment.pendingRefresh = false;
                    } else {
                        fragment.editing = true;
                        fragment.binding.nameInput.requestFocus();
                        fragment.binding.editIcon.setImageResource(R.drawable.check);
                        fragment.binding.editControls.setVisibility(View.VISIBLE);
                    }
                }
            }
            case 9 -> {
                final WalletFragment fragment = this.fragment;
                // This clears any dismiss listener left on the shared dialog before it is reused
                // for the notice page.
                fragment.shareDialog.setOnDismissListener(null);
                final WebViewDialog dialog = fragment.shareDialog;
                dialog.setTitle(fragment.getString(R.string.qna));
                dialog.loadUrl("https://app.example/notice");
                fragment.shareDialog.show();
            }
            // Every code without its own case lands here.
            default -> fragment.showAddressDialog();
        }
    }

}
