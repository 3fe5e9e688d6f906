/*
 * Routes every click that the app's screens and dialogs register to one of twenty branches, chosen
 * by the kind given at construction. In each branch the stored target is cast to the type that
 * kind expects, and the clicked view's id picks the action: going back, navigating, opening a
 * dialog, copying to the clipboard, launching a QR scan, or sending a network request. Many
 * branches use a nullable dialog or request field on the target as a guard, so a second tap while
 * one is held does nothing. Scan branches set the activity's fragmentHost before launching the
 * scanner, so the result reaches the callback that was just built.
 */
package app.dispatch;

import com.journeyapps.barcodescanner.ScanOptions;

import app.trade.InputDialogFragment;
import app.trade.DialogDismissListener;
import app.trade.SettingsFragment;
import app.trade.ActionsFragment;
import app.trade.TelegramSettingsFragment;
import app.trade.MenuFragment;
import app.trade.Mrc400Fragment;
import app.trade.TokenDetailFragment;
import app.trade.MrcDetailFragment;

import app.dialog.ProgressDialog;
import app.dialog.BottomDialog;
import app.dialog.ShareHelper;
import app.dialog.OptionsDialog;
import app.dialog.WebViewDialog;
import app.dialog.BiometricAuthDialog;
import app.dialog.ResponseCallback;
import app.dialog.ProgressPopup;
import app.dialog.AddressSaveCallback;
import app.dialog.ServerListDialog;
import app.dialog.ServerPickerDialog;

import app.net.DialogBuilder;
import app.net.ResultCallback;
import app.net.QrAddressInput;
import app.net.DismissClearer;
import app.net.ApiRequest;

import app.callbacks.MultiRoleCallback;
import app.callbacks.CctUploadCallback;

import app.net.HttpRequest;

/* Left out of the build: Material end-icon delegate internals used by kinds 20-22 below (README).
import textfield.ClearableEdit;
import textfield.TextInputController;
import textfield.PasswordFieldHelper;
*/

import holder.DialogHolder;

import app.util.DeeplinkTypeMapper;

import app.util.NetworkUtils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.AuthActivity;
import co.draralix.metawallet.activity.MainActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds only its two final fields, so one instance can be set on several views of the same screen;
 * the branch tells them apart by v.getId().
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Fixed at construction and read on every click to pick the switch branch.
     */
    public final int kind;
    /**
     * Cast by the chosen branch to that kind's own type; pairing a kind with a target of another
     * type throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Kinds 0 to 19 have their own branches. Any other value does nothing.
     */
    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: // MainActivity tab click
            {
                MainActivity self = (MainActivity) target;
                MainActivity activity = self;
                // A tap on the tab already shown is ignored, so selectTab runs only when the
                // selection really changes.
                if (v.getId() != activity.selectedFrameId) {
                    activity.selectTab(v.getId());
                }
            }
            break;
            case 1: // pin dialog keypad click
            {
                DialogBuilder self = (DialogBuilder) target;
                DialogBuilder builder = self;
                ImageView clearIcon = builder.clearIcon;
                View hintView = builder.hintView;
                ImageView[] dots = builder.dots;
                // Tracks the number of entered digits through the branches below; its final value
                // decides whether the clear icon is shown.
                int digitsCount = builder.entered.length();
                // Backspace on an empty entry returns before the clear icon is touched; with "123"
                // entered, digitsCount drops to 2, dot 2 is reset and entered becomes "12".
                if (v.getId() == R.id.id_pin_bt_backspace) {
                    if (builder.entered.isEmpty()) return;
                    dots[--digitsCount].setBackgroundResource(2131231036);
                    builder.entered = builder.entered.substring(0, digitsCount);
                    builder.showError("");
                } else if (v.getId() == R.id.id_text_forgetpin) {
                    // Forget-PIN resets the input and sets step back to 0, so a half-finished
                    // two-entry setup starts again from the first entry.
                    hintView.setVisibility(View.GONE);
                    builder.resetInput();
                    digitsCount = builder.entered.length();
                    builder.step = 0;
                } else if (v.getId() == R.id.id_pin_bt_cancel) {
                    // Cancel reports onClose only when the dialog is cancelable and a listener is
                    // set; otherwise the tap has no effect.
                    if (builder.cancelable && builder.listener != null) {
                        builder.listener.onClose();
                    }
                } else if (v instanceof TextView) {
                    // Input stops at six digits: a seventh tap returns at once, leaving entered
                    // and the dots unchanged.
                    if (digitsCount >= 6) return;
                    String digit = ((TextView) v).getText().toString();
                    builder.entered = builder.entered + digit;
                    // Lights the dot for the position just filled, which is the new length minus
                    // one.
                    dots[builder.entered.length() - 1].setBackgroundResource(2131231037);
                    if (++digitsCount == 6) {
                        String pin = builder.entered;
                        // The mode is mapped to an ordinal; 0 and 1 are handled, and for any other
                        // value the six digits stay entered with no further action.
                        switch (DeeplinkTypeMapper.ordinal(builder.mode)) {
                            case 0:
                                if (builder.listener != null) {
                                    // Ordinal 0 is a single entry: the six digits go straight to
                                    // the listener.
                                    builder.listener.onPinComplete(builder, pin);
                                }
                                break;
                            case 1:
                                // Ordinal 1 needs two entries: the first is kept in firstPin, the
                                // input is cleared and step becomes 1; the second entry must equal
                                // firstPin.
                                if (builder.step == 0) {
                                    builder.firstPin = pin;
                                    builder.resetInput();
                                    builder.step = 1;
                                    hintView.setVisibility(View.VISIBLE);
                                    builder.showConfirm();
                                } else if (builder.firstPin.equals(pin)) {
                                    if (builder.listener != null) {
                                        builder.listener.onPinComplete(builder, pin);
                                    }
                                } else {
                                    // On a mismatch only an error string is shown; firstPin and
                                    // step stay as they are, so the next six digits are compared
                                    // with the same first entry.
                                    builder.showError(builder.context.getString(2131886153));
                                }
                                break;
                        }
                        // Re-read after the mode handling, because resetInput may have changed
                        // entered, so the clear icon matches what is really entered.
                        digitsCount = builder.entered.length();
                    } else {
                        // Any digit that does not complete the PIN clears an earlier error
                        // message.
                        builder.showError("");
                    }
                }
                // The clear icon is visible while at least one digit is entered, and hidden at
                // zero.
                if (digitsCount == 0) {
                    clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
            break;
            case 2: // QrAddressInput click
            {
                QrAddressInput self = (QrAddressInput) target;
                QrAddressInput input = self;
                // In mode 2 the toggle icon starts a QR scan; in any other mode it switches
                // between showing the QR image and showing the scan and paste buttons.
                if (v.getId() == R.id.icon_toggle_address) {
                    if (input.mode == 2) {
                        ScanOptions scanner = new ScanOptions();
                        scanner.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
                        scanner.setCameraId(0);
                        scanner.setPrompt(input.context.getString(2131886937));
                        scanner.setBeepEnabled(false);
                        scanner.setOrientationLocked(false);
                        // fragmentHost is set before launch so the scan result is handed to a
                        // callback bound to this input.
                        input.appController.activity.fragmentHost = new CctUploadCallback(5, input);
                        input.appController.activity.scanLauncher.launch(scanner);
                    } else if (input.qrImage.getVisibility() == View.GONE) {
                        input.toggleIcon.setImageResource(2131230956);
                        input.qrImage.setVisibility(View.VISIBLE);
                        input.scanButton.setVisibility(View.GONE);
                        input.pasteButton.setVisibility(View.GONE);
                    } else {
                        input.toggleIcon.setImageResource(2131230946);
                        input.qrImage.setVisibility(View.GONE);
                        input.scanButton.setVisibility(View.VISIBLE);
                        input.pasteButton.setVisibility(View.VISIBLE);
                    }
                } else if (v.getId() == R.id.icon_paste) {
                    // This button toggles masking of the field: when revealed it masks the text,
                    // otherwise it shows it, swapping the icon each time; the flag is flipped only
                    // afterwards.
                    if (input.revealed) {
                        input.pasteButton.setImageResource(2131230907);
                        input.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        input.pasteButton.setImageResource(2131230908);
                        input.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    input.revealed = !input.revealed;
                } else if (v.getId() == R.id.icon_scan) {
                    ((ClipboardManager) input.appController.getSystemService("clipboard"))
                            .setPrimaryClip(ClipData.newPlainText(input.context.getString(2131886506), input.inputField.getText().toString()));
                    // This id copies the field's current text to the clipboard under a label
                    // string, then confirms the copy with a toast.
                    input.appController.showToastById(2131886941);
                }
            }
            break;
            case 3: // Mrc400Fragment click
            {
                Mrc400Fragment self = (Mrc400Fragment) target;
                Mrc400Fragment mrc400Fragment = self;
                AppController appController = mrc400Fragment.appController;
                // All three ids of this screen just go back.
                if (v.getId() == R.id.id_mrc400_privateKey_tv_back) {
                    appController.activity.onBackPressed();
                } else if (v.getId() == R.id.id_mrc400_privateKey_tv_cancel) {
                    appController.activity.onBackPressed();
                } else if (v.getId() == R.id.tool_close) {
                    appController.activity.onBackPressed();
                }
            }
            break;
            case 4: // MrcDetailFragment click
            {
                MrcDetailFragment self = (MrcDetailFragment) target;
                MrcDetailFragment mrcDetailFragment = self;
                AppController ac = mrcDetailFragment.controller;
                if (v.getId() == R.id.id_mrcdetail_tv_back) {
                    ac.activity.onBackPressed();
                } else if (v.getId() == R.id.id_mrcdetail_tv_restore) {
                    ac.activity.onBackPressed();
                } else if (v.getId() == R.id.toolbar_back) {
                    ac.activity.onBackPressed();
                } else if (v.getId() == R.id.id_mrcdetail_tv_nextto) {
                    // Only this id opens the fragment's input dialog; the other three go back.
                    mrcDetailFragment.inputDialog.show();
                }
            }
            break;
            case 5: // InputDialogFragment click
            {
                InputDialogFragment self = (InputDialogFragment) target;
                InputDialogFragment inputDialogFragment = self;
                AppController appController = inputDialogFragment.appController;
                // Both ids go back; any other id is ignored.
                if (R.id.id_ctoken_backImage == v.getId()) {
                    appController.activity.onBackPressed();
                } else if (R.id.id_ctok_cancel == v.getId()) {
                    appController.activity.onBackPressed();
                }
            }
            break;
            case 6: // SettingsFragment click
            {
                SettingsFragment self = (SettingsFragment) target;
                SettingsFragment settingsFragment = self;
                AppController ac = settingsFragment.appController;
                if (R.id.id_settings_security == v.getId()) {
                    // Screens are opened by fragment name, with no arguments.
                    ac.activity.navigateTo("FragmentSettingsSecurity", null);
                } else if (R.id.id_settings_addressbook == v.getId()) {
                    ac.activity.navigateTo("FragmentSettingsAddrBookMgr", null);
                } else if (R.id.id_settings_telegram == v.getId()) {
                    ac.activity.navigateTo("FragmentSettingsTelegram", null);
                } else if (R.id.id_toolbar_set_txt_lanvalue == v.getId()) {
                    // The language dialog opens only while none is held, so repeated taps do not
                    // stack dialogs; its dismiss listener gets index 0, while currency uses 1 and
                    // notice 2.
                    if (settingsFragment.languageDialog == null) {
                        settingsFragment.languageDialog = new OptionsDialog(ac.activity, 2);
                        settingsFragment.languageDialog.setOnDismissListener(new DialogDismissListener(settingsFragment, 0));
                        settingsFragment.languageDialog.show();
                    }
                } else if (R.id.id_toolbar_set_txt_unitvalue == v.getId()) {
                    if (settingsFragment.currencyDialog == null) {
                        settingsFragment.currencyDialog = new OptionsDialog(ac.activity, 1);
                        settingsFragment.currencyDialog.setOnDismissListener(new DialogDismissListener(settingsFragment, 1));
                        settingsFragment.currencyDialog.show();
                    }
                } else if (R.id.id_settings_notice == v.getId()) {
                    if (settingsFragment.cacheDialog == null) {
                        // The notice dialog shows a web page under a title string.
                        settingsFragment.cacheDialog = new WebViewDialog(ac.activity, ac.getString(2131886901),
                                "https://wallet.example/notice");
                        settingsFragment.cacheDialog.setOnDismissListener(new DialogDismissListener(settingsFragment, 2));
                        settingsFragment.cacheDialog.show();
                    }
                } else if (R.id.id_settings_license == v.getId()) {
                    ac.activity.navigateTo("FragmentSettingsLicense", null);
                } else if (R.id.id_toolbar_set_txt_clearcache == v.getId()) {
                    // Collects the files under the cache directory and deletes each one, ignoring
                    // failures; the shown cache size is refreshed only when a list came back.
                    ArrayList<File> files = SettingsFragment.collectFiles(ac.getCacheDir());
                    if (files != null) {
                        for (File file : files) {
                            try {
                                file.delete();
                            } catch (Exception ignored) {
                            }
                        }
                        settingsFragment.refreshCacheSize();
                    }
                } else if (R.id.id_settings_logout == v.getId()) {
                    // Starts the auth screen, then finishes the main activity so Back cannot
                    // return to it.
                    settingsFragment.launch(new Intent(ac.activity, AuthActivity.class));
                    ac.activity.finish();
                }
            }
            break;
            case 7: // ActionsFragment click
            {
                ActionsFragment self = (ActionsFragment) target;
                ActionsFragment actionsFragment = self;
                AppController ac = actionsFragment.appController;
                if (R.id.id_settings_play_backImage == v.getId()) {
                    ac.activity.onBackPressed();
                } else if (R.id.id_intdeeplink_snackbar_back == v.getId()) {
                    ac.activity.onBackPressed();
                } else if (actionsFragment.dialog == null) {
                    if (R.id.id_settings_realAndroid == v.getId()) {
                        actionsFragment.dialog = new WebViewDialog(actionsFragment.getHostContext(), "Realm",
                                "https://github.com/realm/realm-android-adapters/blob/master/LICENSE.txt");
                    } else if (R.id.id_settings_SharpAndroid == v.getId()) {
                        actionsFragment.dialog = new WebViewDialog(actionsFragment.getHostContext(), "Sharp",
                                "https://github.com/Pixplicity/sharp/blob/master/LICENSE");
                    } else if (R.id.id_settings_lottieAndroid == v.getId()) {
                        actionsFragment.dialog = new WebViewDialog(actionsFragment.getHostContext(), "Lottie",
                                "https://github.com/airbnb/lottie-android/blob/master/LICENSE");
                    } else if (R.id.id_settings_zxingAndroid == v.getId()) {
                        actionsFragment.dialog = new WebViewDialog(actionsFragment.getHostContext(), "ZXing Android Embedded",
                                "https://github.com/journeyapps/zxing-android-embedded#license");
                    } else {
                        // An unknown id leaves the switch here, so no listener is set and show is
                        // never called on a null dialog.
                        break;
                    }
                    // The dismiss listener is bound to the fragment, with kind 1, before the
                    // dialog is shown.
                    actionsFragment.dialog.setOnDismissListener(new DismissClearer(1, actionsFragment));
                    actionsFragment.dialog.show();
                }
            }
            break;
            case 8: // TelegramSettingsFragment click
            {
                TelegramSettingsFragment self = (TelegramSettingsFragment) target;
                TelegramSettingsFragment fragment = self;
                AppController appController = fragment.appController;
                if (R.id.id_settings_telegram_backImage == v.getId()) {
                    appController.activity.onBackPressed();
                } else if (R.id.id_settings_telegram == v.getId()) {
                    appController.activity.onBackPressed();
                } else if (R.id.id_toolbar_back == v.getId()) {
                    appController.activity.onBackPressed();
                } else if (R.id.id_telegram_openinweb == v.getId()) {
                    try {
                        // Opens pendingText as a URI through a VIEW intent; when no app can handle
                        // it one toast is shown, and any other failure shows a different one.
                        fragment.launch(new Intent("android.intent.action.VIEW", Uri.parse(fragment.pendingText)));
                    } catch (ActivityNotFoundException e) {
                        appController.showToastById(2131886995);
                    } catch (Exception e) {
                        appController.showToastById(2131886988);
                    }
                } else if (R.id.id_telegram_getauthcode == v.getId() && fragment.telegramRequest == null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    fragment.telegramRequest = new ProgressDialog(appController.activity,
                            new ActionDispatcher(fragment, 16, params));
                    fragment.telegramRequest.setOnDismissListener(new DismissClearer(2, fragment));
                    fragment.telegramRequest.show();
                }
            }
            break;
            case 9: // TokenDetailFragment click
            {
                TokenDetailFragment self = (TokenDetailFragment) target;
                TokenDetailFragment tokenDetailFragment = self;
                AppController ac = tokenDetailFragment.appController;
                // Three different ids all lead back.
                if (v.getId() == R.id.id_wallet_detail_back
                        || v.getId() == R.id.id_wallet_detail_title_back_forCoin
                        || v.getId() == R.id.id_wallet_detail_slidingImage) {
                    ac.activity.onBackPressed();
                } else if (v.getId() == R.id.id_wallet_detail_BtnTransfer) {
                    // The transfer screen gets the token id and a server id derived from the
                    // current server type.
                    Bundle args = new Bundle();
                    args.putLong("ARG_TOKEN_ID", tokenDetailFragment.tokenId);
                    args.putInt("ARG_SERVER", NetworkUtils.toServerId(ac.getServerType()));
                    ac.activity.navigateTo("FragmentTransfer", args);
                }
            }
            break;
            case 10: // ServerListDialog click
            {
                ServerListDialog self = (ServerListDialog) target;
                ServerListDialog dialog = self;
                Context context = dialog.context;
                if (v.getId() == R.id.id_dialog_close) {
                    dialog.hide();
                } else if (v.getId() == R.id.id_server_dialog_add) {
                    boolean canAdd;
                    // Each list holds at most 10 addresses: tab 2 checks firstAdapter, any other
                    // tab checks secondAdapter; at 10 entries canAdd is false and the branch
                    // breaks out.
                    if (dialog.selectedTab == 2) {
                        canAdd = dialog.firstAdapter.addresses.size() < 10;
                    } else {
                        canAdd = dialog.secondAdapter.addresses.size() < 10;
                    }
                    // dismissing is set before the request is built, so further taps are ignored
                    // while it is pending.
                    if (canAdd && !dialog.dismissing) {
                        dialog.dismissing = true;
                        HashMap<String, String> params = new HashMap<>();
                        // The server name derived from the selected tab is sent as
                        // PLAINTEXT_server.
                        String defaultLabel = NetworkUtils.toServerName(dialog.selectedTab);
                        params.put("PLAINTEXT_server", defaultLabel);
                        ApiRequest request = new ApiRequest(context);
                        // maxRetries takes the selected tab's value.
                        request.maxRetries = dialog.selectedTab;
                        request.showProgress = true;
                        String progressTitle = context.getString(2131886200);
                        String progressMessage = context.getString(2131886201);
                        // The progress, success and error states each get a resource id, a title
                        // and a message; the success and error button texts are empty strings.
                        request.progressResId = 2131886097;
                        request.progressTitle = progressTitle;
                        request.progressMessage = progressMessage;
                        String successTitle = context.getString(2131886199);
                        String successMessage = context.getString(2131886197);
                        request.successResId = 2131886099;
                        request.successTitle = successTitle;
                        request.successMessage = successMessage;
                        request.successPositive = "";
                        request.successNegative = "";
                        String errorTitle = context.getString(2131886198);
                        String errorMessage = context.getString(2131887033);
                        request.errorResId = 2131886098;
                        request.errorTitle = errorTitle;
                        request.errorMessage = errorMessage;
                        request.errorPositive = "";
                        request.errorNegative = "";
                        request.authKey = "HTTP_APPHASH";
                        // Configures the path, params and a ResponseCallback of kind 4; if the
                        // request is already loading, its result dialog is shown instead of
                        // sending again.
                        request.configure("/v4/wallet/", params, new ResponseCallback(dialog, 4));
                        if (request.loading) {
                            request.resultDialog.show();
                        } else {
                            request.send();
                        }
                    } else {
                        break;
                    }
                } else if (v.getId() == R.id.id_server_dialog_edit && dialog.loadingDialog == null) {
                    ProgressPopup popup = new ProgressPopup(context,
                            new MultiRoleCallback(12));
                    // The popup's content is a QrAddressInput put in mode 2, so its toggle icon
                    // starts a scan through kind 2 above.
                    QrAddressInput qrAddressInput = (QrAddressInput) popup.content;
                    dialog.loadingDialog = popup;
                    qrAddressInput.setMode(2);
                    popup.messageView.setText(context.getString(2131886213));
                    ((TextView) popup.animationView).setText(context.getString(2131886214));
                    qrAddressInput.titleView.setText(context.getString(2131886220));
                    ((TextView) popup.subtitleView).setText(context.getString(2131886217));
                    String actionText = context.getString(2131886213);
                    Button actionButton = popup.actionButton;
                    // The action button is hidden when its text is empty and shown with that text
                    // otherwise.
                    if (actionText.isEmpty()) {
                        actionButton.setVisibility(View.GONE);
                    } else {
                        actionButton.setText(actionText);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                    ResponseCallback callback = new ResponseCallback(dialog, 0);
                    // Order matters: the popup's previous listener is given to the input as its
                    // callback before ResponseCallback of kind 0 replaces it.
                    qrAddressInput.callback = (ResultCallback) popup.listener;
                    popup.listener = callback;
                    popup.show();
                    // The dismiss listener, bound to the server dialog with kind 6, is attached
                    // after show.
                    dialog.loadingDialog.setOnDismissListener(new DismissClearer(6, dialog));
                } else {
                    break;
                }
            }
            break;
            case 11: // ServerPickerDialog click
            {
                ServerPickerDialog dialog = (ServerPickerDialog) target;
                if (v.getId() == R.id.id_dialog_close) {
                    // Only the close id hides this dialog.
                    dialog.hide();
                }
            }
            break;
            case 12: // ProgressPopup click
            {
                ProgressPopup popup = (ProgressPopup) target;
                // For this popup, animationView holds the AppController, and other fields also
                // hold objects of other types than their names suggest.
                AppController appController = (AppController) popup.animationView;
                // Two ids hide the popup.
                if (v.getId() == 2131361951) {
                    popup.hide();
                } else if (v.getId() == R.id.title_close) {
                    popup.hide();
                } else if (v.getId() == 2131362228) {
                    try {
                        ScanOptions scanner = new ScanOptions();
                        scanner.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
                        scanner.setCameraId(0);
                        scanner.setPrompt("Scan a metacoin address");
                        scanner.setBeepEnabled(false);
                        scanner.setOrientationLocked(false);
                        // fragmentHost is set before launch so the scanned address reaches
                        // AddressSaveCallback for this popup.
                        appController.activity.fragmentHost = new AddressSaveCallback(popup);
                        appController.activity.scanLauncher.launch(scanner);
                    } catch (Exception e) {
                        // A failed scan launch is only logged; the popup stays open.
                        Log.i("PopupAddressBook", e.getLocalizedMessage(), e);
                    }
                } else if (v.getId() == R.id.actionConfirm) {
                    // Confirm is disabled first, so the address cannot be posted twice while the
                    // request runs.
                    popup.actionButton.setEnabled(false);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("server", NetworkUtils.toServerName(appController.getServerType()));
                    // popup.listener and popup.content are EditTexts here, holding the address and
                    // the name.
                    params.put("address", ((EditText) popup.listener).getText().toString());
                    params.put("name", ((EditText) popup.content).getText().toString());
                    // The post goes through an HttpRequest tagged PopupAddressBook with 5, and its
                    // result goes to a new AddressSaveCallback.
                    new HttpRequest("PopupAddressBook", 5).post(new AddressSaveCallback(popup),
                            "https://dapp.example/v4/wallet/address/book", "HTTP_APPHASH", params);
                }
            }
            break;
            case 13: // OptionsDialog click
            {
                OptionsDialog optionsDialog = (OptionsDialog) target;
                // Here secondary is the Context, value the String to copy, primary the
                // AppController and callback a ShareHelper.
                Context context3 = (Context) optionsDialog.secondary;
                if (v.getId() == R.id.id_address_dialog_btn_close) {
                    optionsDialog.hide();
                } else if (v.getId() == R.id.id_address_dialog_share_close) {
                    optionsDialog.hide();
                } else if (v.getId() == R.id.id_address_dialog_btn_copy) {
                    // Copy and toast run inside a try: a failure is logged and no toast is shown.
                    try {
                        ((ClipboardManager) context3.getSystemService("clipboard"))
                                .setPrimaryClip(ClipData.newPlainText(context3.getString(2131886506),
                                        (String) optionsDialog.value));
                        ((AppController) optionsDialog.primary).showToastById(2131887047);
                    } catch (Exception e) {
                        Log.i("PopupAddressView", e.getLocalizedMessage(), e);
                    }
                } else if (v.getId() == R.id.id_address_dialog_btn_share) {
                    ((ShareHelper) optionsDialog.callback).share();
                }
            }
            break;
            case 14: // WebViewDialog click (reset dialog)
            {
                WebViewDialog webViewDialog = (WebViewDialog) target;
                WebViewDialog dialog = webViewDialog;
                // The dialog is hidden first, whatever the id.
                dialog.hide();
                DialogHolder holder = (DialogHolder) dialog.binding;
                // Without a binding holder the branch only hides the dialog.
                if (holder != null) {
                    // The holder's payload is a listener whose target is the MenuFragment that
                    // asked for the reset.
                    WelcomeClickListener resetDialogState = (WelcomeClickListener) holder.payload;
                    if (v.getId() == R.id.id_dialog_btn_ok) {
                        MenuFragment menuFragment = (MenuFragment) resetDialogState.target;
                        AppController ac3 = menuFragment.appController;
                        try {
                            // The configuration is read before the Realm is closed, because
                            // deleteRealm needs it and refuses to delete a Realm that still has
                            // open instances.
                            RealmConfiguration config = AppController.getRealm().getConfiguration();
                            AppController.getRealm().close();
                            Realm.deleteRealm(config);
                            // Removes the stored app files and config keys, so the next start has
                            // no wallet state.
                            ac3.removePreferenceFile("AppHASH");
                            ac3.removePreferenceFile("AppUUID");
                            ac3.removePreferenceFile("AppTOKEN");
                            ac3.removePreferenceFile("AuthOTP");
                            ac3.removePreference("CONFIG_CURRENT_ADDRESS");
                            ac3.removePreference("CONFIG_CURRENT_ADDRESS_ALIAS");
                            ac3.removePreference("CONFIG_CURRENT_SERVER");
                            ac3.removePreference("CONFIG_BIOAUTH");
                            ac3.removePreference("CONFIG_CURRENCY");
                            ac3.removePreference("CONFIG_AUTOLOCK");
                            // Schedules a fresh launch task, then exits the process, so nothing
                            // from before the reset stays in memory.
                            Intent launch = ac3.getPackageManager().getLaunchIntentForPackage(ac3.getPackageName());
                            if (launch != null) {
                                ac3.startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
                            }
                            Runtime.getRuntime().exit(0);
                        } catch (Exception e) {
                            Log.i("FragmentDeviceReset", e.getLocalizedMessage(), e);
                        }
                    } else if (v.getId() == R.id.id_dialog_btn_cancel) {
                        MenuFragment menuFragment = (MenuFragment) resetDialogState.target;
                        // Cancel dismisses the fragment's pending dialog, then goes back.
                        menuFragment.pendingDialog.dismiss();
                        menuFragment.appController.activity.onBackPressed();
                    }
                } else {
                    dialog.hide();
                }
            }
            break;
            case 15: // OptionsDialog click (close)
            {
                OptionsDialog optionsDialog = (OptionsDialog) target;
                OptionsDialog dialog = optionsDialog;
                // Either of two ids hides the dialog; other ids are ignored.
                if (v.getId() == 2131362022 || v.getId() == R.id.id_dialog_body) {
                    dialog.hide();
                }
            }
            break;
            case 16: // BiometricAuthDialog cancel click
                ((BiometricAuthDialog) target).cancel();
                break;
            case 17: // ProgressDialog cancel click
                ((ProgressDialog) target).cancel();
                break;
            case 18: // BottomDialog click
            {
                BottomDialog bottomDialog = (BottomDialog) target;
                BottomDialog dialog = bottomDialog;
                // Either of two ids hides the bottom dialog.
                if (v.getId() == 2131362022 || v.getId() == R.id.id_dialog_body) {
                    dialog.hide();
                }
            }
            break;
            case 19: // WebViewDialog close click
                ((WebViewDialog) target).dismiss();
                break;
            /* Left out of the build: kinds 20-22 and default copy Material ClearTextEndIconDelegate, EndCompoundLayout, PasswordToggleEndIconDelegate and MaterialDatePicker internals (README).
            case 20: // ClearableEdit clear click
            {
                ClearableEdit clearableEdit = (ClearableEdit) target;
                ClearableEdit edit = clearableEdit;
                EditText editText = edit.input;
                // With no input field nothing happens. onTextChanged still runs when the Editable
                // is null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    edit.onTextChanged();
                }
            }
            break;
            case 21: // TextInputController click
                ((TextInputController) target).refreshState();
                break;
            case 22: // PasswordFieldHelper toggle click
            {
                PasswordFieldHelper helper = (PasswordFieldHelper) target;
                if (helper.field != null) {
                    // The cursor position is read before swapping the transformation, which can
                    // reset the selection. -1 means no cursor, so nothing is restored then.
                    int selectionEnd = helper.field.getSelectionEnd();
                    // Masked text becomes plain by removing the transformation. Anything else
                    // becomes masked.
                    if (helper.field != null && (helper.field.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        helper.field.setTransformationMethod(null);
                    } else {
                        helper.field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        helper.field.setSelection(selectionEnd);
                    }
                    helper.refreshDisplay();
                }
            }
            break;
            default:
            {
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) target;
                picker.T();
                throw null;
            }
            */
        }
    }
}
