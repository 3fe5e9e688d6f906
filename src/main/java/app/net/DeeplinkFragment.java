/*
 * Handles one incoming deeplink request on a single screen. onCreateView builds the binding and
 * onViewCreated stores the context and arguments. The first completed onResume then runs
 * parseArgs, setupViews, resolveAddress, setupDialogs and showTopic in that order, and turns any
 * DeeplinkError into an alert that carries its code. The parsed fields (action, callback type,
 * network, address) are shared state that subclasses read, and the get* helpers validate further
 * arguments the same way. sendCallback closes every dialog and returns code, message, txid and
 * data as an activity result, a deeplink intent or a request to the callback URL.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import adapter.ItemListAdapter;
import adapter.ListEntry;
import app.callbacks.MultiRoleCallback;
import app.databinding.FragmentDeeplinkBinding;
import app.dialog.ProgressDialog;
import app.dialog.ProgressPopup;
import app.dialog.ServerPickerDialog;
import app.dialog.WebViewDialog;
import app.dispatch.ActionDispatcher;
import library.version.TaggedWrapper;
import app.model.Account;
import app.model.TokenHolding;
import app.util.NetworkUtils;
import app.util.DeeplinkTypeMapper;
import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.view.AddressItem;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import app.util.WalletUtils;

/**
 * sendRequest is empty here, so the screen's real request comes from a subclass; handleDeeplink
 * only forwards to it. networkRequired, addressKey and addressMandatory are plain fields that
 * change how parsing and address resolution behave.
 */
public abstract class DeeplinkFragment extends androidx.fragment.app.Fragment {
    /**
     * Fetched once when the fragment is constructed; its activity field is the host used for
     * alerts, results, startActivity and finish.
     */
    public final AppController controller = AppController.getInstance();
    /** The name the background tasks use: the same AppController. */
    public final AppController appController = controller;
    /**
     * Set in onViewCreated, so dialogs and the adapter can only be built after the view exists.
     */
    public Context context;
    /**
     * Every get* helper reads from this bundle, so they all require onViewCreated to have run with
     * non-null arguments.
     */
    public Bundle args;
    /**
     * Null until onCreateView and again after onDestroyView; setupViews checks for null before
     * touching views.
     */
    public FragmentDeeplinkBinding binding = null;
    public ItemListAdapter adapter;
    /**
     * The dialogs are created in setupDialogs. onDestroyView dismisses any that are showing, and
     * sendCallback dismisses and nulls all four.
     */
    public ProgressDialog errorDialog = null;
    /**
     * Stays null when addressMandatory is true, because setupDialogs then skips it.
     */
    public ServerPickerDialog loadingDialog = null;
    public ProgressPopup confirmDialog = null;
    /** The names the subclasses give confirmDialog; set with it in setupDialogs. */
    public ProgressPopup alertHelper, progressDialog, statusDialog, transactionSummary, summary, progressPopup;
    public WebViewDialog pinDialog = null;

    public AddressItem addressItem = null;

    /**
     * Together with the next three fields these come from the arguments and are echoed back in
     * every callback.
     */
    public String action = "";
    public String callbackType = "";
    public String callback = "";
    public String reqKey = "";
    public String address = "";
    public String addressTag = "";
    public String appName = "";
    public String appIcon = "";
    public String appTopic = "";
    /**
     * Holds what NetworkUtils.parse returned, or the controller's server type when the fallback in
     * parseArguments is taken.
     */
    public int network = 1;
    public boolean pending = false;
    public String extraA = "";
    public String extraB = "";
    /**
     * When true, a missing or unrecognized network argument throws. When false, parseArguments
     * falls back to the controller's server type and sets useFallbackNetwork, which is passed to
     * the server picker.
     */
    public boolean networkRequired = true;
    public boolean useFallbackNetwork = false;
    /**
     * Names the argument that holds an address; left empty, resolveAddress skips the lookup and
     * picks a default account.
     */
    public String addressKey = "";
    /**
     * Makes a missing, unknown or deleted address an error and prevents the server picker from
     * being created.
     */
    public boolean addressMandatory = false;
    /**
     * Set at the end of onResume so setup runs once, even when it ended in an error alert.
     */
    public boolean done = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the root is later cast to ConstraintLayout, so the
        // layout's root must be one.
        View view = inflater.inflate(R.layout.fragment_deeplink, container, false);
        // missingId is updated before each lookup, so when a lookup returns null the chain stops
        // and the exception names the first view that was not found. Three of the lookups are only
        // checked for presence and are not passed to the binding.
        int missingId = 2131361793;
        AddressItem item = (AddressItem) ViewBindings.findChildViewById(view, 2131361793);
        if (item != null) {
            missingId = 2131361903;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(view, 2131361903);
            if (secondaryButton != null) {
                missingId = 2131361906;
                Button primaryButton = (Button) ViewBindings.findChildViewById(view, 2131361906);
                if (primaryButton != null) {
                    missingId = 2131362067;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362067) != null) {
                        missingId = 2131362194;
                        if ((Guideline) ViewBindings.findChildViewById(view, 2131362194) != null) {
                            missingId = 2131362246;
                            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, 2131362246);
                            if (closeImage != null) {
                                missingId = 2131362252;
                                ImageView appIconImage = (ImageView) ViewBindings.findChildViewById(view, 2131362252);
                                if (appIconImage != null) {
                                    missingId = 2131362396;
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131362396) != null) {
                                        missingId = 2131362579;
                                        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, 2131362579);
                                        if (itemList != null) {
                                            missingId = 2131362757;
                                            TextView appNameText = (TextView) ViewBindings.findChildViewById(view, 2131362757);
                                            if (appNameText != null) {
                                                missingId = 2131362770;
                                                TextView headerText = (TextView) ViewBindings.findChildViewById(view, 2131362770);
                                                if (headerText != null) {
                                                    missingId = 2131362842;
                                                    TextView networkText = (TextView) ViewBindings.findChildViewById(view, 2131362842);
                                                    if (networkText != null) {
                                                        missingId = 2131362942;
                                                        TextView captionText = (TextView) ViewBindings.findChildViewById(view, 2131362942);
                                                        if (captionText != null) {
                                                            missingId = 2131362947;
                                                            TextView topicText = (TextView) ViewBindings.findChildViewById(view, 2131362947);
                                                            if (topicText != null) {
                                                                ConstraintLayout layout = (ConstraintLayout) view;
                                                                // The binding receives the kept views in this
                                                                // constructor order; onViewCreated and later steps
                                                                // reach the views only through it.
                                                                binding = new FragmentDeeplinkBinding(layout, item,
                                                                        secondaryButton, primaryButton, closeImage,
                                                                        appIconImage, itemList, appNameText, headerText,
                                                                        networkText, captionText, topicText);
                                                                return layout;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on binding set by onCreateView. A separate reference is kept because
        // resolveAddress null-checks it before binding an account.
        addressItem = (AddressItem) binding.addressItem;
        context = view.getContext();

        // Colors are resolved but not used here.
        context.getResources().getColor(R.color.text, context.getTheme());
        context.getResources().getColor(R.color.secondary, context.getTheme());
        context.getResources().getColor(R.color.alert, context.getTheme());

        // With no arguments there is nothing to parse, so the host activity is asked to finish.
        args = getArguments();
        if (args == null) {
            controller.activity.finish();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Only dialogs that are showing are dismissed; the fields keep their objects until
        // sendCallback nulls them.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (pinDialog != null && pinDialog.isShowing()) {
            pinDialog.dismiss();
        }

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        // Dropped so the fragment does not hold views after its view is destroyed; later view work
        // checks for null.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Later resumes (for example after a dialog or another app) must not parse again or
        // rebuild the adapter and dialogs.
        if (done) {
            return;
        }

        try {
            // An empty stored value stops setup with an alert. The return skips done = true, so
            // every later resume checks the value again until it is set.
            String auth = controller.getEncryptedPreference("AuthOTP");
            if (auth.isEmpty()) {
                String title = getString(R.string.network_error);
                String errorMsg = getString(R.string.network_error_msg);

                showError(title, errorMsg);
                return;
            }
            // Order matters: parseArgs sets network and callback fields the later steps read,
            // setupViews creates the adapter the post helpers need, and resolveAddress sets
            // address before setupDialogs passes it to the server picker.
            parseArgs();
            setupViews();
            resolveAddress();
            setupDialogs();
            showTopic();
        }
        catch (DeeplinkError e) {
            // The error's own code (e.deeplink) becomes errCode, so the requester receives it once
            // the alert is cancelled.
            Log.i("FragmentDeepLink", e.getLocalizedMessage(), e);
            this.showError(e.deeplink, e.getLocalizedMessage());
        }
        catch (Exception e) {
            Log.i("FragmentDeepLink", e.getLocalizedMessage(), e);
            // Any other failure is reported to the requester with the generic code "9900".
            this.showError("9900", e.getLocalizedMessage());
        }
        // Reached after success and after either caught error, so a failed setup is not retried on
        // resume.
        done = true;
    }

    public void handleDeeplink() {
        sendRequest();
    }

    /** The name some subclasses give handleDeeplink: the screen's own request. */
    public void sendRequest() {
    }

    /**
     * Every post helper wraps its values in a ListEntry and hands it to the adapter, which exists
     * only after setupViews; the adapter decides whether the entry is added.
     */
    public final void postMessage(int type, String text) {
        var item = new ListEntry(type, text);
        adapter.addItemIfValid(item);
    }

    public final void postStatus(int state) {
        // postStatus, postTxStatus and postEvent all use the text-then-code constructor and differ
        // only in the trailing constant: 3 here, 2 in postTxStatus, 4 in postEvent.
        var item = new ListEntry("", state, 3);
        adapter.addItemIfValid(item);
    }

    public final void postLineLogin() {
        // Posts a fixed row built only from constant values.
        var item = new ListEntry(11, "LINE", "LINE");
        adapter.addItemIfValid(item);
    }

    public final void postTxStatus(int txCode, String address) {
        var item = new ListEntry(address, txCode, 2);
        adapter.addItemIfValid(item);
    }

    /**
     * Passes the list, code and number to the entry unchanged.
     */
    public final void postList(ArrayList addrs, int txCode, int number) {
        var item = new ListEntry(addrs, txCode, number);
        adapter.addItemIfValid(item);
    }

    public final void postTransfer(String amount, String fillterType, int txCode, String unit) {
        var item = new ListEntry(amount, fillterType, txCode, unit);
        adapter.addItemIfValid(item);
    }

    public final void postEvent(int type, String hash) {
        var item = new ListEntry(hash, type, 4);
        adapter.addItemIfValid(item);
    }

    public final void postPair(String key, String value) {
        // Uses the constant 4 as the type with the key and value as text.
        var item = new ListEntry(4, key, value);
        adapter.addItemIfValid(item);
    }

    public final void postDetail(int type, long ts, String fromAddr, String toAddr, String value, String unit) {
        var item = new ListEntry(type, ts, fromAddr, toAddr, value, unit);
        adapter.addItemIfValid(item);
    }

    /**
     * Overridable; the default forwards to showDetails, which is the last step of onResume.
     */
    public void showTopic() {
        showDetails();
    }

    // The names the subclasses give the row helpers above.

    public final void postRow(int labelRes, String text) {
        // postRow and addField both become event rows, with labelRes used as the type and text as
        // the hash.
        postEvent(labelRes, text);
    }

    public final void addField(int labelRes, String text) {
        postEvent(labelRes, text);
    }

    public final void addTextField(int labelRes, String text) {
        // labelRes becomes postTxStatus's txCode and text its address.
        postTxStatus(labelRes, text);
    }

    public final void addHeader(int labelRes) {
        postStatus(labelRes);
    }

    public final void addItem(String key, String value) {
        postPair(key, value);
    }

    public final void addTokenField(int labelRes, long id, String address, String name, String text, String symbol) {
        // The id fills postDetail's ts slot and name fills toAddr; the values are not checked or
        // converted.
        postDetail(labelRes, id, address, name, text, symbol);
    }

    public final void postText(int labelRes, String text) {
        // This method and the four below all post a plain message row with labelRes as its type.
        postMessage(labelRes, text);
    }

    public final void postLabel(int labelRes, String text) {
        postMessage(labelRes, text);
    }

    public final void postIdRow(int labelRes, String text) {
        postMessage(labelRes, text);
    }

    public final void postInfo(int labelRes, String text) {
        postMessage(labelRes, text);
    }

    public final void postField(int labelRes, String text) {
        postMessage(labelRes, text);
    }

    /** Another name of getLongRange. */
    public final String getLong(String key, int min, int max, Boolean throwError) throws DeeplinkError {
        return getLongRange(key, min, max, throwError);
    }

    /** Another name of getString(resId, formatArgs). */
    public final String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** The name some subclasses give showTopic. */
    public void showDetails() {
        // GONE rather than INVISIBLE, so an empty topic takes no space in the layout.
        if (appTopic.isEmpty()) {
            ((TextView) binding.topicText).setVisibility(View.GONE);
        }
        else {
            ((TextView) binding.topicText).setVisibility(View.VISIBLE);
            ((TextView) binding.topicText).setText(appTopic);
        }
    }

    public void parseArgs() throws DeeplinkError {
        // Overridable in two places; the default chain ends in parseArguments.
        parseArguments();
    }

    /** The name some subclasses give parseArgs. */
    public void parseArguments() throws DeeplinkError {
        // Missing arguments take the default given to getString; callbackType defaults to
        // "intent".
        action = args.getString("appAction", "");
        callbackType = args.getString("appCallbackType", "intent");

        callback = args.getString("appCallback", "");

        // intent and deeplink accept an empty callback; url needs one and otherwise throws 1111.
        switch (callbackType) {
        case "intent":
            break;
        case "deeplink":
            break;
        case "url":
            if (callback.isEmpty()) {
                throw new DeeplinkError("1111", "appCallback is missing in URL type callback");
            }
            break;
        default:
            // Reset before throwing so that the error callback sent after the alert uses the
            // activity-result path instead of an unknown type.
            callbackType = "intent";
            throw new DeeplinkError("1110", "The value of callbackType a must be one of intent, deeplink, url");
        }

        reqKey = args.getString("appReqKey", "");

        // The name is trimmed first, then cut to 255 characters (a 300-character name keeps its
        // first 255). It is checked after callbackType, so a bad callback type is reported first.
        appName = args.getString("appName", "").trim();

        if (appName.length() > 255) {
            appName = appName.substring(0, 255);
        }

        if (appName.isEmpty()) {
            throw new DeeplinkError("1130", "appName is missing");
        }

        appIcon = args.getString("appIcon", "");
        appTopic = args.getString("appTopic", "");

        String tnetwork  = args.getString("network", "");

        // An empty value is allowed only when networkRequired is false; it then goes to
        // NetworkUtils.parse like any other value.
        if (tnetwork.isEmpty() && networkRequired) {
            throw new DeeplinkError("1120", "network is missing");
        }

        network = NetworkUtils.parse(tnetwork);

        // 1 means the network name was not recognized
        if (network == 1) {
            if (networkRequired) {
                throw new DeeplinkError("1121", "Network is muse be MainNet or TestNet");
            }
            else {
                // The flag tells the server picker that the network came from the current setting
                // and not from the request.
                useFallbackNetwork = true;
                network = controller.getServerType();
            }
        }
    }

    public final void resolveAddress() throws DeeplinkError {
        // Queries below drop accounts whose isDel field equals this value; getDeleted() is also
        // checked in code.
        Integer isDel = 1;
        Account account;
        String addr;

        // The address is looked up together with the server id derived from network, so the same
        // address on another network does not match.
        if (addressKey.isEmpty() == false) {
            if (addressMandatory){
                // getAddress throws if the argument is missing or malformed. Not found gives 1142
                // and deleted gives 1143. On success the account is bound with a highlighted
                // background and the method returns early, skipping the default selection and the
                // network text update.
                addr = getAddress(addressKey, Boolean.TRUE);
                RealmQuery query = AppController.getRealm().where(Account.class);
                query.equalTo("address", addr);
                query.equalTo("server", NetworkUtils.serverId(network));
                account = (Account) query.findFirst();
                if (account == null) {
                    throw new DeeplinkError("1142", "Address " + addressKey + " not found");
                }
                if (account.getDeleted() >= 1) {
                    throw new DeeplinkError("1143", "Address " + addressKey + " is deleted");
                }
                address = addr;
                addressItem.bindItem(account);
                ((AddressItem) binding.addressItem).setBackgroundState(true);
                return;
            }
            else {
                // Optional lookup: a missing, unknown or deleted address falls through to the
                // default selection below. A malformed address still throws 1141 from getAddress.
                addr = getAddress(addressKey, Boolean.FALSE);
                if (addr.isEmpty() == false) {
                    RealmQuery query = AppController.getRealm().where(Account.class);
                    query.equalTo("address", addr);
                    query.equalTo("server", NetworkUtils.serverId(network));
                    account = (Account) query.findFirst();
                    if (account != null && account.getDeleted() < 1) {
                        address = addr;
                        addressItem.bindItem(account);
                        ((AddressItem) binding.addressItem).setBackgroundState(false);
                        return;
                    }
                }
            }
        }

        // When the request's network matches the current server type, the current address is
        // preferred. For example, with accounts A then B in sort order and current address B, B is
        // chosen; if the current address is not in the list, A is kept.
        if (controller.getServerType() == network) {
            // filter not deleted
            io.realm.Realm realm = AppController.getRealm();
            RealmQuery query = realm.where(Account.class);
            query.notEqualTo("isDel", isDel);
            query.equalTo("server", NetworkUtils.serverId(network));
            query.sort("sort", Sort.ASCENDING);
            query.sort("server", Sort.ASCENDING);
            RealmResults accs = query.findAll();
            java.util.Iterator iterator = accs.iterator();
            account = null;
            while (iterator.hasNext()) {
                Account acc = (Account) iterator.next();
                if (acc.getDeleted() > 0) {
                    continue;
                }
                if (account == null) {
                    // copyFromRealm returns an unmanaged copy, so the account can be used apart
                    // from the live query results.
                    account = realm.copyFromRealm(acc);
                }
                if (controller.getCurrentAddress().equals(acc.getAddress())
                    && NetworkUtils.serverId(controller.getServerType()) == acc.getServer()
                    && acc.getDeleted() == 0) {
                    account = realm.copyFromRealm(acc);
                    break;
                }
            }
        }
        else {
            // On another network the first account by ascending sort wins, with the newest
            // timestamp first on ties; this object is not copied.
            String[] sort = new String[]{"sort", "timestamp"};
            Sort[] sortType = new Sort[]{Sort.ASCENDING, Sort.DESCENDING};

            RealmQuery query = AppController.getRealm().where(Account.class);
            query.equalTo("server", NetworkUtils.serverId(network));
            query.notEqualTo("isDel", isDel);
            query.sort(sort, sortType);
            account = (Account) query.findFirst();
        }

        // With no usable account the screen shows NetworkUtils.networkName(2) and a no-support
        // message with an error icon. address then holds that localized message, and setupDialogs
        // passes it on as currentAddress.
        if (account == null) {
            ((TextView) binding.networkText).setText(NetworkUtils.networkName(2));
            address = getString(R.string.deeplink_network_nosupport);
            addressTag = "";
            if (addressItem != null) {
                addressItem.setTitle(address);
                addressItem.setAddress("0", "MTC");
                addressItem.setIconResource(R.drawable.ic_infoerr24);
                addressItem.setSubtitle("");
            }
        }
        else {
            ((TextView) binding.networkText).setText(NetworkUtils.networkName(network));
            address = account.getAddress();
            addressTag = account.getName();
            if (addressItem != null) {
                addressItem.bindItem(account);
            }
        }
        ((AddressItem) binding.addressItem).setBackgroundState(false);
    }

    public final void setupDialogs() {
        // The server picker is built only when the address is not fixed by the request, and it
        // starts on the resolved address.
        if (addressMandatory == false) {
            loadingDialog = new ServerPickerDialog(context, network, useFallbackNetwork, new DialogActionListener(DeeplinkFragment.this));
            loadingDialog.adapter.currentAddress = address;
        }
        // Built on the controller's activity rather than the stored context.
        errorDialog = new ProgressDialog(controller.activity, new DialogActionListener(DeeplinkFragment.this));

        pinDialog = new WebViewDialog(context, AppController.getNetworkNameForServer(network), "");

        confirmDialog = new ProgressPopup(context, new DialogActionListener(DeeplinkFragment.this));
        // All six aliases point to the one ProgressPopup. sendCallback nulls only confirmDialog,
        // so the aliases keep the reference.
        alertHelper = progressDialog = statusDialog = transactionSummary = summary = progressPopup = confirmDialog;
        // Cancelling the popup during an action whose name starts with "tx" returns the host to
        // its account screen.
        confirmDialog.setOnCancelListener(dialog -> {
            if (DeeplinkFragment.this.action.startsWith("tx")) {
                controller.activity.showAccount();
            }
        });
    }

    public final void setupViews() {
        // Guards against running after onDestroyView cleared the binding.
        if (binding == null) {
            return;
        }

        ((TextView) binding.appNameText).setText(appName);

        // Types 0 and 1 share one label and 2 uses the other; any other type leaves the text
        // unchanged. resolveAddress later overwrites this text in most paths.
        switch (DeeplinkTypeMapper.typeOf(network)) {
            case 0:
            case 1:
                ((TextView) binding.networkText).setText(R.string.deeplink_type_inside);
                break;
            case 2:
                ((TextView) binding.networkText).setText(R.string.deeplink_type_outside);
                break;
        }

        // The icon is loaded only when one was given, with the same placeholder drawable passed
        // for both fallback slots.
        if (appIcon.isEmpty() == false) {
            new TaggedWrapper(5).loadImage(appIcon, binding.appIconImage, R.drawable.ic_noimage70,
                                R.drawable.ic_noimage70, null);
        }

        // Created here and nowhere else, so the post helpers fail before this step runs. Close,
        // primary and secondary below share one listener class, told apart by the codes 0, 1 and
        // 2.
        adapter = new ItemListAdapter(context, new MultiRoleCallback(6));

        var layoutManager = new LinearLayoutManager(context);

        ((RecyclerView) binding.itemList).setLayoutManager(layoutManager);
        ((RecyclerView) binding.itemList).setAdapter(adapter);

        ((ImageView) binding.closeImage).setOnClickListener(new ActionClickListener(DeeplinkFragment.this, 0));

        ((Button) binding.primaryButton).setOnClickListener(new ActionClickListener(DeeplinkFragment.this, 1));

        ((Button) binding.secondaryButton).setOnClickListener(new ActionClickListener(DeeplinkFragment.this, 2));
    }

    /**
     * Empty gives 1100 when required and "" when not. Any non-empty value must pass
     * WalletUtils.isAddress or it throws 1141, even when optional.
     */
    public final String getAddress(String key, Boolean throwError) throws DeeplinkError {
        String addr = args.getString(key, "");

        if (addr.isEmpty()) {
            if (throwError) {
                throw new DeeplinkError("1100", key + "  is missing");
            }
            else {
                return "";
            }
        }

        if (WalletUtils.isAddress(addr) == false) {
            throw new DeeplinkError("1141", key + "  is not MetaCoin address");
        }
        return addr;
    }

    /**
     * Bounds are inclusive: with min 3 and max 10, "ab" throws 2001, an 11-character value throws
     * 2002, and "abc" is returned. The empty check comes first, so an optional empty value returns
     * "" whatever min is.
     */
    public final String getStringLength(String key, int min, int max, Boolean throwError) throws DeeplinkError {
        String value = args.getString(key, "");

        if (value.isEmpty()) {
            if (throwError) {
                throw new DeeplinkError("1100", key + " is missing");
            }
            else {
                return "";
            }
        }

        if (value.length() < min) {
            throw new DeeplinkError("2001", key + " is too short");
        }

        if (value.length() > max) {
            throw new DeeplinkError("2002", key + " is too long");
        }

        return value;
    }

    /**
     * compareTo ignores scale, so "1.0" equals the bound "1". An empty bound is skipped, and a
     * malformed bound throws NumberFormatException, which onResume reports as 9900. The value is
     * returned as given, not normalized.
     */
    public final String getDecimalRange(String key, String min, String max, Boolean throwError) throws DeeplinkError {
        String value = args.getString(key, "");

        if (value.isEmpty()) {
            if (throwError) {
                throw new DeeplinkError("1100", key + " is missing");
            }
            else {
                return "";
            }
        }

        BigDecimal dv;

        try {
            dv = new BigDecimal(value);
        }
        catch(Exception e) {
            throw new DeeplinkError("2006", key + " is not decimal");
        }

        if (min.isEmpty() == false) {
            BigDecimal dmin = new BigDecimal(min);
            if (dv.compareTo(dmin) < 0) {
                throw new DeeplinkError("2003", key + " is too less");
            }
        }

        // An empty bound is not checked
        if (max.isEmpty() == false) {
            BigDecimal dmax = new BigDecimal(max);
            if (dv.compareTo(dmax) > 0) {
                throw new DeeplinkError("2004", key + " is too big");
            }
        }

        return value;
    }

    /**
     * Long.parseLong rejects fractions and values outside the long range, giving 2006. With min 1
     * and max 10, "5" passes and "1.5" throws 2006. The original string is returned, so "+5" comes
     * back as "+5".
     */
    public final String getLongRange(String key, int min, int max, Boolean throwError) throws DeeplinkError {
        String value = args.getString(key, "");

        if (value.isEmpty()) {
            if (throwError) {
                throw new DeeplinkError("1100", key + " is missing");
            }
            else {
                return "";
            }
        }

        long lv;

        try {
            lv = Long.parseLong(value);
        }
        catch(Exception e) {
            throw new DeeplinkError("2006", key + " is not decimal");
        }

        if (lv < min) {
            throw new DeeplinkError("2003", key + " is too less");
        }

        if (lv > max) {
            throw new DeeplinkError("2004", key + " is too big");
        }

        return value;
    }

    /**
     * Reads a non-negative decimal argument and returns it as a plain string
     * without trailing zeros.
     *
     * @param key        the argument name
     * @param maxDiget   the maximum number of fraction digits
     * @param throwError whether a missing argument is an error
     *
     * @return the normalized value, or an empty string if it is missing and optional.
     */
    public final String getDecimal2(String key, int maxDiget, Boolean throwError) throws DeeplinkError {

        String value = args.getString(key, "");

        if (value.isEmpty()) {
            if (throwError) {
                throw new DeeplinkError("1100", key + " is missing");
            }
            else {
                return "";
            }
        }

        BigDecimal dv;

        try {
            dv = new BigDecimal(value);
        }
        catch(Exception e) {
            throw new DeeplinkError("2006", key + " is not decimal");
        }

        // Zero passes despite the message; only negative values throw 2007.
        if (dv.compareTo(BigDecimal.ZERO) < 0) {
            throw new DeeplinkError("2007", key + " must be greater than zero");
        }

        // Zero becomes a plain zero; anything else loses its trailing zeros.
        if (dv.signum() == 0) {
            // Gives "0.000" a plain "0" with no fraction digits, independent of how
            // stripTrailingZeros treats a zero value.
            dv = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            dv = dv.stripTrailingZeros();
        }

        // This returns a non-exponential string in all cases, not rounded.
        String stripped = dv.toPlainString();

        // Counts digits after the point. For example "1.2300" becomes "1.23", len 2, which passes
        // with maxDiget 2 and throws 2008 with 1. "1E+3" becomes "1000", len 0.
        var len = 0;
        if (stripped.contains(".")) {
            len = stripped.length() - (stripped.indexOf(".") + 1);
        }
        if (len > maxDiget){
            throw new DeeplinkError("2008", key + " decimal point is too long");
        }

        return dv.toPlainString();
    }

    /**
     * Only checks presence; no length or format rules apply.
     */
    public final String getOptionalString(String key, Boolean throwError) throws DeeplinkError {

        String value = args.getString(key, "");

        if (value.isEmpty()) {
            if (throwError) {
                throw new DeeplinkError("1100", key + " is missing");
            }
            else {
                return "";
            }
        }

        return value;
    }

    public final TokenHolding getToken() throws DeeplinkError {
        long id;

        // Unlike the other helpers, the token argument is always required.
        String value = args.getString("token", "");

        if (value.isEmpty()) {
            throw new DeeplinkError("1100", "token is missing");
        }

        try {
            id = Long.parseLong(value);
        }
        catch(Exception e) {
            throw new DeeplinkError("2006", "token is not decimal");
        }

        // Rejects negative ids and Long.MAX_VALUE itself with 1151.
        if (id < 0 || id >= Long.MAX_VALUE) {
            throw new DeeplinkError("1151", "token is not token id value");
        }

        io.realm.Realm realm = AppController.getRealm();
        RealmQuery query = realm.where(TokenHolding.class);
        // Matches only holdings whose token has this id on the request's network server; none
        // gives 1152.
        query.equalTo("token.id", id);
        query.equalTo("token.server", NetworkUtils.serverId(network));
        TokenHolding holding = (TokenHolding) query.findFirst();
        if (holding == null) {
            throw new DeeplinkError("1152", "token not found or not owned");
        }
        // An unmanaged copy is returned so callers can keep it apart from the realm query.
        return realm.copyFromRealm(holding);
    }

    public final JSONArray getItemData() throws DeeplinkError {
        String itemdata = args.getString("itemdata", "");
        // A literal pair of quotes and "{}" both count as missing and throw 1100.
        if (itemdata.equals("\"\"")) {
            itemdata = "";
        }
        if (itemdata.equals("{}")) {
            itemdata = "";
        }
        if (itemdata.isEmpty()) {
            throw new DeeplinkError("1100", "itemdata is missing");
        }
        try {
            JSONArray item = new JSONArray(itemdata);
            return item;
        }
        catch(Exception e) {
            // Malformed JSON does not throw here; the caller receives null and must check for it.
            return null;
        }
    }

    /**
     * Uses the same placeholder rules as getItemData, but a missing value returns null while
     * malformed JSON throws 1100.
     */
    public final JSONObject getJsonObject(String optKey) throws DeeplinkError {
        String itemdata = args.getString(optKey, "");
        if (itemdata.equals("\"\"")) {
            itemdata = "";
        }
        if (itemdata.equals("{}")) {
            itemdata = "";
        }
        if (itemdata.isEmpty()) {
            return null;
        }
        try {
            JSONObject item = new JSONObject(itemdata);
            return item;
        }
        catch(Exception e) {
            throw new DeeplinkError("1100", optKey + " is not JSON Ojbect");
        }
    }

    public final void showError(String errCode, String errMsg) {
        // The title is always the network-error string; errCode is not shown and is only sent in
        // the callback.
        String title = getString(R.string.network_error);

        // The result is sent from the cancel listener, so the requester gets the code and message
        // only once the alert is cancelled, with no extras.
        controller.activity.showAlert(title,
            errMsg, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface alertDialogInterface) {
                HashMap<String, String> resultExtras = new HashMap<String,String>();
                sendCallback(errCode, errMsg, "", "", resultExtras);
            }
            });
    }

    public final void sendCallback(String errCode, String errMsg, String txid, String data, HashMap resultExtras) {
        final int DEEPLINK_CALLBACK_TYPE_INTENT = 0;
        final int DEEPLINK_CALLBACK_TYPE_URL = 1;
        final int DEEPLINK_CALLBACK_TYPE_DEEPLINK = 2;

        // Every dialog is dismissed and nulled before the result goes out, so none outlive the
        // finished activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        if (pinDialog != null) {
            pinDialog.dismiss();
            pinDialog = null;
        }

        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        int type;
        switch (callbackType) {
        case "intent":
            type = DEEPLINK_CALLBACK_TYPE_INTENT;
            break;
        case "url":
            type = DEEPLINK_CALLBACK_TYPE_URL;
            break;
        case "deeplink":
            type = DEEPLINK_CALLBACK_TYPE_DEEPLINK;
            break;
        default:
            // -1 matches no case below, so nothing is sent and the activity is not finished.
            type = -1;
            break;
        }
        switch (type) {
        case DEEPLINK_CALLBACK_TYPE_URL: {
            // The calling app (if known) is brought back to front after the result is posted
            Intent intentInstall = null;
            try {
                // If the referrer host names another package, that package's launch intent is
                // prepared to bring it back to front. Any failure leaves the intent null.
                Uri referrer = controller.activity.getReferrer();
                if (referrer != null && referrer.getHost() != null
                        && referrer.getHost().equals(controller.getPackageName()) == false){
                    intentInstall = controller.getPackageManager().getLaunchIntentForPackage(referrer.getHost());
                    if (intentInstall != null) {
                        try {
                            intentInstall.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        }
                        catch(Exception e) {}
                    }
                }
            }
            catch(Exception e) {
                intentInstall = null;
            }

            try {
                Uri.Builder builder = Uri.parse(callback).buildUpon();
                HashMap<String, String> forward = new HashMap<>();

                if (resultExtras != null) {
                    // Extras go in first, so the fixed keys below overwrite any extra with the
                    // same name; an extra "code" is replaced by errCode. The other two branches
                    // keep the same order with putExtra.
                    for (Object e: resultExtras.keySet()) {
                        String key = (String)e;
                        String value = (String)resultExtras.get(key);
                        forward.put(key, value);
                    }
                }

                forward.put("action", action);
                forward.put("code", errCode);
                forward.put("message", errMsg);
                forward.put("txid", txid);
                forward.put("appReqKey", reqKey);
                forward.put("data", data);
                forward.put("network", NetworkUtils.networkKey(network));
                forward.put("networkName", NetworkUtils.networkName(network));

                // On success the activity is not finished here; the prepared intent is handed to
                // ActionDispatcher instead.
                var req = new HttpRequest("FragmentDeepLink", 4);
                req.send(1, builder.toString(),
                        new ActionDispatcher(this, 12, intentInstall),
                        forward);
            }
            catch(Exception e) {
                // If building or sending the request throws, the caller is relaunched when known
                // and the activity finishes.
                if (intentInstall != null) {
                    controller.activity.startActivity(intentInstall);
                }
                controller.activity.finish();
            }
        }
        break;
        case DEEPLINK_CALLBACK_TYPE_DEEPLINK: {
            try {
                Uri uri = Uri.parse(callback);
                Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);

                if (resultExtras != null) {
                    for (Object e: resultExtras.keySet()) {
                        String key = (String)e;
                        String value = (String)resultExtras.get(key);
                        launchIntent.putExtra(key, value);
                    }
                }
                launchIntent.putExtra("action", action);
                launchIntent.putExtra("code", errCode);
                launchIntent.putExtra("message", errMsg);
                launchIntent.putExtra("txid", txid);
                launchIntent.putExtra("appReqKey", reqKey);
                launchIntent.putExtra("data", data);
                launchIntent.putExtra("network", NetworkUtils.networkKey(network));
                launchIntent.putExtra("networkName", NetworkUtils.networkName(network));

                // Launch failures are only logged; the activity finishes either way.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                controller.activity.startActivity(launchIntent);
            }
            catch (Exception e) {
                Log.i("FragmentDeepLink", e.getLocalizedMessage(),e);
            }
            controller.activity.finish();
        }
        break;
        case DEEPLINK_CALLBACK_TYPE_INTENT: {
            try {
                Activity host = controller.activity;
                Intent result= new Intent();

                if (resultExtras != null) {
                    for (Object e: resultExtras.keySet()) {
                        String key = (String)e;
                        String value = (String)resultExtras.get(key);
                        result.putExtra(key, value);
                    }
                }

                result.putExtra("action", action);
                result.putExtra("code", errCode);
                result.putExtra("message", errMsg);
                result.putExtra("txid", txid);
                result.putExtra("appReqKey", reqKey);
                result.putExtra("data", data);
                result.putExtra("network", NetworkUtils.networkKey(network));
                result.putExtra("networkName", NetworkUtils.networkName(network));
                // RESULT_OK is set even for error codes, so the caller tells success from failure
                // through the code extra.
                host.setResult(Activity.RESULT_OK, result);
            }
            catch (Exception e) {
                Log.i("FragmentDeepLink", e.getLocalizedMessage(), e);
            }
            controller.activity.finish();
        }
        break;
        }
    }
}
