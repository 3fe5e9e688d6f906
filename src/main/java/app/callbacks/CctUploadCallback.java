/*
 * Routes the results of asynchronous work back to the object that started it: a server reply for a
 * wallet transaction, a barcode scan result, a plain text message, or a Firebase Cloud Messaging
 * token fetch. One class implements four callback interfaces, and the interface method that gets
 * invoked decides how target is cast, so each instance must be built with a target of the type
 * that method expects. Only onResponse looks at kind, which picks the fragment type and the
 * strings, dialog call and response field used for it. The two transfer kinds also write a contact
 * and, when the receiver is a stored account, a transfer record into Realm inside one transaction.
 */
package app.callbacks;

import app.model.Account;
import app.model.Contact;
import app.model.TransferHistory;

import app.net.QrAddressInput;
import app.net.ResponseListener;

import app.text.StringUtil;

import app.trade.AuctionBidFragment;
import app.trade.BackupFragment;
import app.trade.BurnFragment;
import app.trade.ContractCreateFragment;
import app.trade.CreateTokenFragment;
import app.trade.Dex401BuyFragment;
import app.trade.DexAcceptSellFragment;
import app.trade.DexBuyFragment;
import app.trade.DexUnsellFragment;
import app.trade.MintTokenFragment;
import app.trade.Mrc010SellFragment;
import app.trade.Mrc010UpdateFragment;
import app.trade.Mrc400CreateFragment;
import app.trade.Mrc400UpdateDeeplink;
import app.trade.MrcUpdateFragment;
import app.trade.NftTransferFragment;
import app.trade.ReceiveFragment;
import app.trade.SecureFragment;
import app.trade.SellFragment;
import app.trade.SellMrc010Fragment;
import app.trade.SwapFragment;
import app.trade.TransferMrc010Fragment;
import app.trade.UnReqSellMrc010Fragment;
import app.trade.Mrc401AuctionFragment;

import app.util.NetworkUtils;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import co.draralix.metawallet.AppController;


import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import com.journeyapps.barcodescanner.ScanIntentResult;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

/**
 * A single object serves one role only. A scan callback, for example, needs a BaseNavActivity
 * target and never consults kind, while a response callback needs a fragment whose type matches
 * kind.
 */
public final class CctUploadCallback implements OnCompleteListener, ActivityResultCallback, MessageListener, ResponseListener {
    /**
     * Selects the branch in onResponse and is ignored by the other three callbacks. Values 6 to 28
     * each have their own case. Any other value, including 0 to 5 or a negative number, falls to
     * the default branch, which casts target to MrcUpdateFragment.
     */
    public final int kind;
    /**
     * The object each callback casts and acts on. If its runtime type does not match the cast in
     * the method that is invoked, that method throws ClassCastException before doing any work.
     */
    public final Object target;

    /**
     * Stores both values as given. The caller chooses kind to match the concrete type of obj,
     * because nothing here checks that they agree.
     */
    public CctUploadCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Takes the int last instead of first. The adapter becomes the target and i becomes kind, so
     * the adapter's type must fit whichever callback later uses this instance.
     */
    public CctUploadCallback(RecyclerView.Adapter owner, Object obj, int i) {
        this.kind = i;
        this.target = owner;
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    public E1.b_2 sendRequest(B1.b_2 request) throws IOException {
        E1.c_2 backend = (E1.c_2) this.target;
        URL url = (URL) request.p;
        String tag = "TRuntime.".concat("CctTransportBackend");
        // Level 4 is Log.INFO, so the request URL and status code are logged only when this tag is
        // loggable at INFO.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, which is 30 seconds. The read timeout is taken
        // from the target's field g instead.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are left to the caller. A 301, 302 or 307 comes back with the Location URL
        // instead of being followed, while 303 and 308 fall through as plain non-200 codes.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // This header must stay in step with the GZIPOutputStream wrapping below, because the JSON
        // body is always sent compressed.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The key header is added only when the request carries one, so a null key sends no key
        // header at all.
        String apiKey = (String) request.r;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            W0.c_2 encoderHolder = backend.a;
            F1.m_2 logRequest = (F1.m_2) request.q;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            C3.d encoderConfig = (C3.d) encoderHolder.o;
            C3.e_2 jsonEncoder = new C3.e_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            jsonEncoder.h(logRequest);
            jsonEncoder.j();
            jsonEncoder.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            // getOutputStream is the call that opens the connection, so a refused connection or an
            // unresolved host surfaces here and becomes a 500 result. ConnectException and
            // UnknownHostException are IOException subclasses, so they must stay in the earlier
            // catch to keep that mapping.
            D5.h.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new E1.b_2(500, null, 0L);
        } catch (EncodingException | IOException e) {
            // Every other IOException and any EncodingException raised while writing the body
            // become a 400 result instead of an exception.
            D5.h.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new E1.b_2(400, null, 0L);
        }
        // From here on nothing is caught, so failures while reading the status, headers or body
        // leave this method as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Status Code: %d", responseCode));
        }
        D5.h.c("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        D5.h.c("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // If the Location header is missing, new URL throws MalformedURLException, which
            // leaves this method as an IOException rather than a result.
            String headerField = httpURLConnection.getHeaderField("Location");
            return new E1.b_2(responseCode, new URL(headerField), 0L);
        }
        // Any other status, including other 2xx codes, returns with a third value of 0. Only a 200
        // reply has its body read for that value.
        if (responseCode != 200) {
            return new E1.b_2(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            long nextRequestWait = F1.v_2.a(new BufferedReader(new InputStreamReader(responseStream))).a;
            return new E1.b_2(responseCode, null, nextRequestWait);
        }
    }

*/
    @Override
    public void onResponse(boolean success, JSONObject response, String result) {
        // Each case casts target, copies the flag into pending, and when the flag is true stores
        // result in extraA, shows the dialog with the fail animation and text, and returns. When
        // the flag is false, the case tries to pull a value from response into extraB and then
        // shows the dialog with the success animation, the success text and the explorer label.
        // For example, with kind 8, a false flag and response {"data":"abc"}, extraB becomes
        // "abc".
        switch (this.kind) {
            case 6:
                // This case reads a nested data.hash. If "data" is missing or is not an object, or
                // if "hash" is missing, org.json throws JSONException, and the catch sets extraB
                // to "".
                DexAcceptSellFragment dexAcceptSellFragment = (DexAcceptSellFragment) this.target;
                // pending takes the flag (it means error, whatever the parameter's name) before
                // either branch runs. On an error, the message goes into extraA and is shown. Else
                // the transaction hash is pulled from response into extraB when possible.
                dexAcceptSellFragment.pending = success;
                if (success) {
                    dexAcceptSellFragment.extraA = result;
                    // The quantity label is amountText followed by " EA", so an amountText of "3"
                    // shows "3 EA". The raw result text goes in as the last argument.
                    dexAcceptSellFragment.confirmDialog.showSuccess(dexAcceptSellFragment.getString(R.string.lottie_buy_fail), StringUtil.concat(new StringBuilder(), dexAcceptSellFragment.amountText, " EA"), dexAcceptSellFragment.getString(R.string.dex_accept_sell_fail_format, dexAcceptSellFragment.dexInfo.getMrc010Item().getName()), result);
                    return;
                }
                // A null response skips the lookup, so extraB keeps whatever value it held before
                // this call.
                if (response != null) {
                    try {
                        dexAcceptSellFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        dexAcceptSellFragment.extraB = "";
                    }
                }
                // On the false-flag path the success animation and the success format go to
                // showFailure, and the explorer action label takes the last slot, where the
                // true-flag path passes the result text.
                dexAcceptSellFragment.confirmDialog.showFailure(dexAcceptSellFragment.getString(R.string.lottie_buy_success), StringUtil.concat(new StringBuilder(), dexAcceptSellFragment.amountText, " EA"), dexAcceptSellFragment.getString(R.string.dex_accept_sell_success_format, dexAcceptSellFragment.dexInfo.getMrc010Item().getName()), dexAcceptSellFragment.getString(R.string.action_view_explorer));
                return;
            case 7:
                BurnFragment burnFragment = (BurnFragment) this.target;
                // Unlike most cases, the catch below is empty, so a response without "data" leaves
                // extraB unchanged instead of clearing it to "".
                burnFragment.pending = success;
                if (success) {
                    burnFragment.extraA = result;
                    // The token name is used twice, as the label and as the argument for the
                    // format string.
                    burnFragment.confirmDialog.showSuccess(burnFragment.getString(R.string.lottie_burn_fail), burnFragment.tokenInfo.getToken().getName(), burnFragment.getString(R.string.burn_fail_format, burnFragment.tokenInfo.getToken().getName()), result);
                    return;
                }
                if (response != null) {
                    try {
                        // This reads "data" at the top level of the response, not a nested hash.
                        burnFragment.extraB = response.getString("data");
                    } catch (Exception e) {
                    }
                }
                burnFragment.confirmDialog.showFailure(burnFragment.getString(R.string.lottie_burn_success), burnFragment.tokenInfo.getToken().getName(), burnFragment.getString(R.string.burn_success_format, burnFragment.tokenInfo.getToken().getName()), burnFragment.getString(R.string.action_view_explorer));
                return;
            case 8:
                DexBuyFragment dexBuyFragment = (DexBuyFragment) this.target;
                dexBuyFragment.pending = success;
                if (success) {
                    dexBuyFragment.extraA = result;
                    dexBuyFragment.confirmDialog.showSuccess(dexBuyFragment.getString(R.string.lottie_buy_fail), StringUtil.concat(new StringBuilder(), dexBuyFragment.amountText, " EA"), dexBuyFragment.getString(R.string.dex_buy_fail_format, dexBuyFragment.dexInfo.getMrc010().getName()), result);
                    return;
                }
                if (response != null) {
                    try {
                        dexBuyFragment.extraB = response.getString("data");
                    } catch (Exception e) {
                        dexBuyFragment.extraB = "";
                    }
                }
                dexBuyFragment.confirmDialog.showFailure(dexBuyFragment.getString(R.string.lottie_buy_success), StringUtil.concat(new StringBuilder(), dexBuyFragment.amountText, " EA"), dexBuyFragment.getString(R.string.dex_buy_success_format, dexBuyFragment.dexInfo.getMrc010().getName()), dexBuyFragment.getString(R.string.action_view_explorer));
                return;
            case 9:
                CreateTokenFragment createTokenFragment = (CreateTokenFragment) this.target;
                createTokenFragment.pending = success;
                if (success) {
                    createTokenFragment.extraA = result;
                    // The label joins totalSupply and symbol with a space, so 1000 and "ABC" give
                    // "1000 ABC". The name is filled into the format text by String.format.
                    createTokenFragment.confirmDialog.showSuccess(createTokenFragment.getString(R.string.lottie_done_fail), createTokenFragment.totalSupply + " " + createTokenFragment.symbol, String.format(createTokenFragment.getString(R.string.token_create_fail_format), createTokenFragment.name), result);
                    return;
                }
                if (response != null) {
                    try {
                        createTokenFragment.extraB = response.getString("data");
                    } catch (Exception e) {
                        createTokenFragment.extraB = "";
                    }
                }
                createTokenFragment.confirmDialog.showFailure(createTokenFragment.getString(R.string.lottie_done_success), createTokenFragment.totalSupply + " " + createTokenFragment.symbol, String.format(createTokenFragment.getString(R.string.token_create_success_format), createTokenFragment.name), createTokenFragment.getString(R.string.action_view_explorer));
                return;
            case 10:
                MintTokenFragment mintTokenFragment = (MintTokenFragment) this.target;
                // Works like the burn case, including the empty catch that keeps the earlier
                // extraB when "data" is absent.
                mintTokenFragment.pending = success;
                if (success) {
                    mintTokenFragment.extraA = result;
                    mintTokenFragment.confirmDialog.showSuccess(mintTokenFragment.getString(R.string.lottie_mint_fail), mintTokenFragment.token.getToken().getName(), mintTokenFragment.getString(R.string.mint_fail_format, mintTokenFragment.token.getToken().getName()), result);
                    return;
                }
                if (response != null) {
                    try {
                        mintTokenFragment.extraB = response.getString("data");
                    } catch (Exception e) {
                    }
                }
                mintTokenFragment.confirmDialog.showFailure(mintTokenFragment.getString(R.string.lottie_mint_success), mintTokenFragment.token.getToken().getName(), mintTokenFragment.getString(R.string.mint_success_format, mintTokenFragment.token.getToken().getName()), mintTokenFragment.getString(R.string.action_view_explorer));
                return;
            case 11:
                Mrc010SellFragment mrc010SellFragment = (Mrc010SellFragment) this.target;
                mrc010SellFragment.pending = success;
                if (success) {
                    mrc010SellFragment.extraA = result;
                    // The message is filled with mrcId, and the label uses amount followed by "
                    // EA".
                    mrc010SellFragment.confirmDialog.showSuccess(mrc010SellFragment.getString(R.string.lottie_sell_fail), StringUtil.concat(new StringBuilder(), mrc010SellFragment.amount, " EA"), String.format(mrc010SellFragment.getString(R.string.mrc010_sell_fail_format), mrc010SellFragment.mrcId), result);
                    return;
                }
                if (response != null) {
                    try {
                        mrc010SellFragment.extraB = response.getString("data");
                    } catch (Exception e) {
                        mrc010SellFragment.extraB = "";
                    }
                }
                mrc010SellFragment.confirmDialog.showFailure(mrc010SellFragment.getString(R.string.lottie_sell_success), StringUtil.concat(new StringBuilder(), mrc010SellFragment.amount, " EA"), String.format(mrc010SellFragment.getString(R.string.mrc010_sell_success_format), mrc010SellFragment.mrcId), mrc010SellFragment.getString(R.string.action_view_explorer));
                return;
            case 12:
                SellMrc010Fragment sellMrc010Fragment = (SellMrc010Fragment) this.target;
                sellMrc010Fragment.pending = success;
                if (success) {
                    sellMrc010Fragment.extraA = result;
                    sellMrc010Fragment.confirmDialog.showSuccess(sellMrc010Fragment.getString(R.string.lottie_done_fail), StringUtil.concat(new StringBuilder(), sellMrc010Fragment.amount, " EA"), String.format(sellMrc010Fragment.getString(R.string.sell_token_fail_format), sellMrc010Fragment.itemId), result);
                    return;
                }
                if (response != null) {
                    try {
                        sellMrc010Fragment.extraB = response.getString("data");
                    } catch (Exception e) {
                        sellMrc010Fragment.extraB = "";
                    }
                }
                // On this path the message is formatted with the base token's name, while the
                // true-flag path above formats its message with itemId.
                sellMrc010Fragment.confirmDialog.showFailure(sellMrc010Fragment.getString(R.string.lottie_done_success), StringUtil.concat(new StringBuilder(), sellMrc010Fragment.amount, " EA"), String.format(sellMrc010Fragment.getString(R.string.sell_token_success_format), sellMrc010Fragment.baseToken.getName()), sellMrc010Fragment.getString(R.string.action_view_explorer));
                return;
            case 13:
                TransferMrc010Fragment transferMrc010Fragment = (TransferMrc010Fragment) this.target;
                // The controller is read before the branches but used only in the Realm step, to
                // supply the current sender address for the transfer record.
                AppController appController = transferMrc010Fragment.controller;
                transferMrc010Fragment.pending = success;
                if (success) {
                    transferMrc010Fragment.extraA = result;
                    // showComplete takes three arguments here. result is not passed on its own but
                    // is filled into send_failed_format after the shortened recipient address.
                    transferMrc010Fragment.confirmDialog.showComplete(transferMrc010Fragment.getString(R.string.lottie_transfer_fail), transferMrc010Fragment.amount + " " + transferMrc010Fragment.wallet.getToken().getSymbol(), transferMrc010Fragment.getString(R.string.send_failed_format, WalletUtils.shortAddress(transferMrc010Fragment.address2), result));
                    return;
                }
                if (response != null) {
                    try {
                        // This transfer case reads a top-level "hash", whereas the NFT transfer
                        // case further down reads "data".
                        transferMrc010Fragment.extraB = response.getString("hash");
                    } catch (Exception e) {
                        transferMrc010Fragment.extraB = "";
                    }
                }
                transferMrc010Fragment.confirmDialog.showFailure(transferMrc010Fragment.getString(R.string.lottie_transfer_success), transferMrc010Fragment.amount + " " + transferMrc010Fragment.wallet.getToken().getSymbol(), transferMrc010Fragment.getString(R.string.sent_to_format, WalletUtils.shortAddress(transferMrc010Fragment.address2)), transferMrc010Fragment.getString(R.string.action_view_explorer));
                // The Realm work runs only on the false-flag path and only after the dialog has
                // been shown.
                Realm realm = AppController.getRealm();
                // Everything from beginTransaction() to commitTransaction() uses the same Realm. Exceptions in the account part
                // are caught, so commitTransaction() is still reached. An exception from the contact query or the
                // insertOrUpdate() call leaves before commitTransaction().
                realm.beginTransaction();
                RealmQuery contactQuery = realm.where(Contact.class);
                // The recipient address is matched exactly as typed, so two spellings of the same
                // address produce two contact rows.
                contactQuery.equalTo("address", transferMrc010Fragment.address2);
                // Contacts are matched on address together with the server id of the network,
                // so the same address on two networks gives two separate contacts.
                contactQuery.equalTo("server", NetworkUtils.serverId(transferMrc010Fragment.network));
                Contact contact = (Contact) contactQuery.findFirst();
                // A known contact has its timestamp refreshed and its count raised by one, so a
                // count of 4 becomes 5. A new contact starts at count 1 with the current time in
                // seconds.
                if (contact != null) {
                    contact.setTimestamp(WalletUtils.nowSeconds());
                    contact.setCount(contact.getCount() + 1);
                } else {
                    contact = new Contact(transferMrc010Fragment.address2, transferMrc010Fragment.network, "", 1, WalletUtils.nowSeconds());
                }
                // Writes the contact whether it was found or just created. A found contact is
                // already managed, so the setter calls above take effect inside this same
                // transaction.
                realm.insertOrUpdate(contact);
                // Record the transfer on the receiving account when it is stored locally.
                try {
                    // The receiving account is looked up with the same address and server pair
                    // used for the contact.
                    RealmQuery accountQuery = realm.where(Account.class);
                    accountQuery.equalTo("address", transferMrc010Fragment.address2);
                    accountQuery.equalTo("server", NetworkUtils.serverId(transferMrc010Fragment.network));
                    Account account = (Account) accountQuery.findFirst();
                    if (account != null) {
                        try {
                            // The record takes extraB as set above, or its older value when
                            // response was null. tag and memo are read from args and default to ""
                            // when absent.
                            TransferHistory transferHistory = new TransferHistory(transferMrc010Fragment.network, appController.getCurrentAddress(), transferMrc010Fragment.extraB, 0, transferMrc010Fragment.wallet.getToken().getTokenId(), transferMrc010Fragment.wallet.getToken().getName(), transferMrc010Fragment.wallet.getToken().getSymbol(), transferMrc010Fragment.wallet.getToken().getDecimals(), transferMrc010Fragment.wallet.getToken().getImage(), transferMrc010Fragment.amount, transferMrc010Fragment.args.getString("tag", ""), transferMrc010Fragment.args.getString("memo", ""));
                            // The record is added to the account's transaction list, and it is
                            // stored when the transaction commits below.
                            account.getTxItems().add(transferHistory);
                        } catch (Exception e) {
                            // The inner catch covers building and adding the record, and the outer
                            // catch covers the account query. Both only log at INFO and let
                            // execution reach the commit.
                            Log.i("FragmentDLMRC010Transfer", e.getLocalizedMessage(), e);
                        }
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC010Transfer", e.getLocalizedMessage(), e);
                }
                realm.commitTransaction();
                return;
            case 14:
                UnReqSellMrc010Fragment unReqSellMrc010Fragment = (UnReqSellMrc010Fragment) this.target;
                unReqSellMrc010Fragment.pending = success;
                if (success) {
                    unReqSellMrc010Fragment.extraA = result;
                    // saleId serves both as the label and as the argument to the format string.
                    unReqSellMrc010Fragment.confirmDialog.showSuccess(unReqSellMrc010Fragment.getString(R.string.lottie_sell_fail), unReqSellMrc010Fragment.saleId, String.format(unReqSellMrc010Fragment.getString(R.string.unreq_sell_fail_format), unReqSellMrc010Fragment.saleId), result);
                    return;
                }
                if (response != null) {
                    try {
                        unReqSellMrc010Fragment.extraB = response.getString("data");
                    } catch (Exception e) {
                        unReqSellMrc010Fragment.extraB = "";
                    }
                }
                unReqSellMrc010Fragment.confirmDialog.showFailure(unReqSellMrc010Fragment.getString(R.string.lottie_sell_success), unReqSellMrc010Fragment.saleId, String.format(unReqSellMrc010Fragment.getString(R.string.unreq_sell_success_format), unReqSellMrc010Fragment.saleId), unReqSellMrc010Fragment.getString(R.string.action_view_explorer));
                return;
            case 15:
                DexUnsellFragment dexUnsellFragment = (DexUnsellFragment) this.target;
                dexUnsellFragment.pending = success;
                if (success) {
                    dexUnsellFragment.extraA = result;
                    // tokenId appears both as the label and inside the formatted message.
                    dexUnsellFragment.confirmDialog.showSuccess(dexUnsellFragment.getString(R.string.lottie_done_fail), dexUnsellFragment.tokenId, String.format(dexUnsellFragment.getString(R.string.dex_unsell_fail_format), dexUnsellFragment.tokenId), result);
                    return;
                }
                if (response != null) {
                    try {
                        dexUnsellFragment.extraB = response.getString("data");
                    } catch (Exception e) {
                        dexUnsellFragment.extraB = "";
                    }
                }
                dexUnsellFragment.confirmDialog.showFailure(dexUnsellFragment.getString(R.string.lottie_done_success), dexUnsellFragment.tokenId, String.format(dexUnsellFragment.getString(R.string.dex_unsell_success_format), dexUnsellFragment.tokenId), dexUnsellFragment.getString(R.string.action_view_explorer));
                return;
            case 16:
                Mrc010UpdateFragment mrc010UpdateFragment = (Mrc010UpdateFragment) this.target;
                mrc010UpdateFragment.pending = success;
                if (success) {
                    mrc010UpdateFragment.extraA = result;
                    mrc010UpdateFragment.confirmDialog.showSuccess(mrc010UpdateFragment.getString(R.string.lottie_update_fail), mrc010UpdateFragment.tokenInfo.getToken().getName(), mrc010UpdateFragment.getString(R.string.token_update_fail_format, mrc010UpdateFragment.tokenInfo.getToken().getName()), result);
                    return;
                }
                // There is no null check on response here. A null response makes getString throw
                // NullPointerException, which the catch turns into extraB = "".
                try {
                    mrc010UpdateFragment.extraB = response.getString("data");
                } catch (Exception e) {
                    mrc010UpdateFragment.extraB = "";
                }
                mrc010UpdateFragment.confirmDialog.showFailure(mrc010UpdateFragment.getString(R.string.lottie_update_success), mrc010UpdateFragment.tokenInfo.getToken().getName(), mrc010UpdateFragment.getString(R.string.token_update_success_format, mrc010UpdateFragment.tokenInfo.getToken().getName()), mrc010UpdateFragment.getString(R.string.action_view_explorer));
                return;
            case 17:
                Mrc400CreateFragment mrc400CreateFragment = (Mrc400CreateFragment) this.target;
                mrc400CreateFragment.pending = success;
                if (success) {
                    mrc400CreateFragment.extraA = result;
                    // The third argument is extraA, which holds the same text as result because it
                    // was assigned just above.
                    mrc400CreateFragment.confirmDialog.showComplete(mrc400CreateFragment.getString(R.string.lottie_done_fail), mrc400CreateFragment.getString(R.string.mrc400_create_fail_format, mrc400CreateFragment.name), mrc400CreateFragment.extraA);
                    return;
                }
                if (response != null) {
                    try {
                        // As in case 6, the hash is read from a nested "data" object, and any
                        // failure leaves "".
                        mrc400CreateFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        mrc400CreateFragment.extraB = "";
                    }
                }
                // showFailureDetail gets two trailing empty strings after the explorer label.
                mrc400CreateFragment.confirmDialog.showFailureDetail(mrc400CreateFragment.getString(R.string.lottie_done_success), mrc400CreateFragment.getString(R.string.mrc400_create_success_format, mrc400CreateFragment.name), mrc400CreateFragment.getString(R.string.action_view_explorer), "", "");
                return;
            case 18:
                Mrc400UpdateDeeplink mrc400UpdateDeeplink = (Mrc400UpdateDeeplink) this.target;
                mrc400UpdateDeeplink.pending = success;
                if (success) {
                    mrc400UpdateDeeplink.extraA = result;
                    mrc400UpdateDeeplink.confirmDialog.showComplete(mrc400UpdateDeeplink.getString(R.string.lottie_update_fail), mrc400UpdateDeeplink.getString(R.string.mrc400_update_fail_format, mrc400UpdateDeeplink.tokenName), mrc400UpdateDeeplink.extraA);
                    return;
                }
                // Same as case 16: a null response throws inside the try and ends with extraB set
                // to "".
                try {
                    mrc400UpdateDeeplink.extraB = response.getJSONObject("data").getString("hash");
                } catch (Exception e) {
                    mrc400UpdateDeeplink.extraB = "";
                }
                mrc400UpdateDeeplink.confirmDialog.showFailureDetail(mrc400UpdateDeeplink.getString(R.string.lottie_update_success), mrc400UpdateDeeplink.getString(R.string.mrc400_update_success_format, mrc400UpdateDeeplink.tokenName), mrc400UpdateDeeplink.getString(R.string.action_view_explorer), "", "");
                return;
            case 19:
                Mrc401AuctionFragment auctionFragment = (Mrc401AuctionFragment) this.target;
                auctionFragment.pending = success;
                if (success) {
                    auctionFragment.extraA = result;
                    // The third dialog argument is an empty string, and the fixed auction text
                    // stands in for a label.
                    auctionFragment.confirmDialog.showSuccess(auctionFragment.getString(R.string.lottie_done_fail), auctionFragment.getString(R.string.auction_done_fail), "", result);
                    return;
                }
                if (response != null) {
                    try {
                        auctionFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        auctionFragment.extraB = "";
                    }
                }
                auctionFragment.confirmDialog.showFailure(auctionFragment.getString(R.string.lottie_done_success), auctionFragment.getString(R.string.auction_done_success), "", auctionFragment.getString(R.string.action_view_explorer));
                return;
            case 20:
                AuctionBidFragment auctionBidFragment = (AuctionBidFragment) this.target;
                auctionBidFragment.pending = success;
                if (success) {
                    auctionBidFragment.extraA = result;
                    // id is used both as the label and inside the formatted message.
                    auctionBidFragment.confirmDialog.showSuccess(auctionBidFragment.getString(R.string.lottie_done_fail), auctionBidFragment.id, String.format(auctionBidFragment.getString(R.string.auction_bid_fail_format), auctionBidFragment.id), result);
                    return;
                }
                if (response != null) {
                    try {
                        auctionBidFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        auctionBidFragment.extraB = "";
                    }
                }
                auctionBidFragment.confirmDialog.showFailure(auctionBidFragment.getString(R.string.lottie_done_success), auctionBidFragment.id, String.format(auctionBidFragment.getString(R.string.auction_bid_success_format), auctionBidFragment.id), auctionBidFragment.getString(R.string.action_view_explorer));
                return;
            case 21:
                Dex401BuyFragment dex401BuyFragment = (Dex401BuyFragment) this.target;
                dex401BuyFragment.pending = success;
                if (success) {
                    dex401BuyFragment.extraA = result;
                    // The message is formatted with the MRC401 item's id reached through dex401,
                    // and the label is amount followed by " EA".
                    dex401BuyFragment.confirmDialog.showSuccess(dex401BuyFragment.getString(R.string.lottie_buy_fail), StringUtil.concat(new StringBuilder(), dex401BuyFragment.amount, " EA"), dex401BuyFragment.getString(R.string.dex401_buy_fail_format, dex401BuyFragment.dex401.getMrc401().getId()), result);
                    return;
                }
                if (response != null) {
                    try {
                        dex401BuyFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        dex401BuyFragment.extraB = "";
                    }
                }
                dex401BuyFragment.confirmDialog.showFailure(dex401BuyFragment.getString(R.string.lottie_buy_success), StringUtil.concat(new StringBuilder(), dex401BuyFragment.amount, " EA"), dex401BuyFragment.getString(R.string.dex401_buy_success_format, dex401BuyFragment.dex401.getMrc401().getId()), dex401BuyFragment.getString(R.string.action_view_explorer));
                return;
            case 22:
                ReceiveFragment receiveFragment = (ReceiveFragment) this.target;
                receiveFragment.pending = success;
                if (success) {
                    receiveFragment.extraA = result;
                    receiveFragment.confirmDialog.showSuccess(receiveFragment.getString(R.string.lottie_done_fail), receiveFragment.getString(R.string.nft_create_fail), "", result);
                    return;
                }
                if (response != null) {
                    try {
                        // This case tries two shapes in turn. First it reads data.hash. If that
                        // throws, for example because "data" is the string "abc", it reads "data"
                        // as a string and gets "abc". If both fail, it sets "".
                        receiveFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        try {
                            receiveFragment.extraB = response.getString("data");
                        } catch (Exception e2) {
                            receiveFragment.extraB = "";
                        }
                    }
                }
                receiveFragment.confirmDialog.showFailure(receiveFragment.getString(R.string.lottie_done_success), receiveFragment.getString(R.string.nft_create_success), "", receiveFragment.getString(R.string.action_view_explorer));
                return;
            case 23:
                ContractCreateFragment contractCreateFragment = (ContractCreateFragment) this.target;
                contractCreateFragment.pending = success;
                if (success) {
                    contractCreateFragment.extraA = result;
                    // Uses the same nft_create strings as the receive case, with an empty third
                    // argument.
                    contractCreateFragment.confirmDialog.showSuccess(contractCreateFragment.getString(R.string.lottie_done_fail), contractCreateFragment.getString(R.string.nft_create_fail), "", result);
                    return;
                }
                if (response != null) {
                    try {
                        contractCreateFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        contractCreateFragment.extraB = "";
                    }
                }
                contractCreateFragment.confirmDialog.showFailure(contractCreateFragment.getString(R.string.lottie_done_success), contractCreateFragment.getString(R.string.nft_create_success), "", contractCreateFragment.getString(R.string.action_view_explorer));
                return;
            case 24:
                SellFragment sellFragment = (SellFragment) this.target;
                sellFragment.pending = success;
                if (success) {
                    sellFragment.extraA = result;
                    // The quantity label is the fixed text "1 EA", and id is filled into the sell
                    // format.
                    sellFragment.confirmDialog.showSuccess(sellFragment.getString(R.string.lottie_done_fail), "1 EA", String.format(sellFragment.getString(R.string.nft_sell_fail_format), sellFragment.id), result);
                    return;
                }
                if (response != null) {
                    try {
                        sellFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        sellFragment.extraB = "";
                    }
                }
                sellFragment.confirmDialog.showFailure(sellFragment.getString(R.string.lottie_done_success), "1 EA", String.format(sellFragment.getString(R.string.nft_sell_success_format), sellFragment.id), sellFragment.getString(R.string.action_view_explorer));
                return;
            case 25:
                SwapFragment swapFragment = (SwapFragment) this.target;
                swapFragment.pending = success;
                if (success) {
                    swapFragment.extraA = result;
                    // The fixed swap texts are used with an empty third argument.
                    swapFragment.confirmDialog.showSuccess(swapFragment.getString(R.string.lottie_done_fail), swapFragment.getString(R.string.nft_swap_fail), "", result);
                    return;
                }
                if (response != null) {
                    try {
                        swapFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        swapFragment.extraB = "";
                    }
                }
                swapFragment.confirmDialog.showFailure(swapFragment.getString(R.string.lottie_done_success), swapFragment.getString(R.string.nft_swap_success), "", swapFragment.getString(R.string.action_view_explorer));
                return;
            case 26:
                NftTransferFragment nftTransferFragment = (NftTransferFragment) this.target;
                // Captured for the Realm step below, where it supplies the sender address for the
                // transfer record.
                AppController nftController = nftTransferFragment.controller;
                nftTransferFragment.pending = success;
                if (success) {
                    nftTransferFragment.extraA = result;
                    // The result text is the second format argument to send_failed_format, after
                    // the shortened recipient address from addressText.
                    nftTransferFragment.confirmDialog.showComplete(nftTransferFragment.getString(R.string.lottie_transfer_fail), nftTransferFragment.amountText + " " + nftTransferFragment.nftRecord.getToken().getSymbol(), String.format(nftTransferFragment.getString(R.string.send_failed_format), WalletUtils.shortAddress(nftTransferFragment.addressText), result));
                    return;
                }
                if (response != null) {
                    try {
                        // Reads a top-level "data" string, so the value in extraB here comes from
                        // a different field than in case 13.
                        nftTransferFragment.extraB = response.getString("data");
                    } catch (Exception e) {
                        nftTransferFragment.extraB = "";
                    }
                }
                nftTransferFragment.confirmDialog.showFailure(nftTransferFragment.getString(R.string.lottie_transfer_success), nftTransferFragment.amountText + " " + nftTransferFragment.nftRecord.getToken().getSymbol(), String.format(nftTransferFragment.getString(R.string.sent_to_format), WalletUtils.shortAddress(nftTransferFragment.addressText)), nftTransferFragment.getString(R.string.action_view_explorer));
                // Same bookkeeping as kind 13, keyed on addressText and logged under its own tag.
                // The same rules about extraB, a null response and reaching commitTransaction() apply.
                Realm nftRealm = AppController.getRealm();
                nftRealm.beginTransaction();
                RealmQuery nftContactQuery = nftRealm.where(Contact.class);
                nftContactQuery.equalTo("address", nftTransferFragment.addressText);
                nftContactQuery.equalTo("server", NetworkUtils.serverId(nftTransferFragment.network));
                Contact nftContact = (Contact) nftContactQuery.findFirst();
                // The count rule matches case 13: an existing contact gains one and a new one
                // starts at 1.
                if (nftContact != null) {
                    nftContact.setTimestamp(WalletUtils.nowSeconds());
                    nftContact.setCount(nftContact.getCount() + 1);
                } else {
                    nftContact = new Contact(nftTransferFragment.addressText, nftTransferFragment.network, "", 1, WalletUtils.nowSeconds());
                }
                nftRealm.insertOrUpdate(nftContact);
                // Record the transfer on the receiving account when it is stored locally.
                try {
                    RealmQuery nftAccountQuery = nftRealm.where(Account.class);
                    nftAccountQuery.equalTo("address", nftTransferFragment.addressText);
                    nftAccountQuery.equalTo("server", NetworkUtils.serverId(nftTransferFragment.network));
                    Account nftAccount = (Account) nftAccountQuery.findFirst();
                    if (nftAccount != null) {
                        try {
                            // The record takes the token fields from nftRecord and the quantity
                            // from amountText, together with tag and memo from args.
                            TransferHistory nftHistory = new TransferHistory(nftTransferFragment.network, nftController.getCurrentAddress(), nftTransferFragment.extraB, 0, nftTransferFragment.nftRecord.getToken().getTokenId(), nftTransferFragment.nftRecord.getToken().getName(), nftTransferFragment.nftRecord.getToken().getSymbol(), nftTransferFragment.nftRecord.getToken().getDecimals(), nftTransferFragment.nftRecord.getToken().getImage(), nftTransferFragment.amountText, nftTransferFragment.args.getString("tag", ""), nftTransferFragment.args.getString("memo", ""));
                            nftAccount.getTxItems().add(nftHistory);
                        } catch (Exception e) {
                            Log.i("FragmentDLMRC401Transfer", e.getLocalizedMessage(), e);
                        }
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC401Transfer", e.getLocalizedMessage(), e);
                }
                nftRealm.commitTransaction();
                return;
            case 27:
                BackupFragment backupFragment = (BackupFragment) this.target;
                backupFragment.pending = success;
                if (success) {
                    backupFragment.extraA = result;
                    // The backup animation is paired with the nft_unauction texts and an empty
                    // third argument.
                    backupFragment.confirmDialog.showSuccess(backupFragment.getString(R.string.lottie_backup_fail), backupFragment.getString(R.string.nft_unauction_fail), "", result);
                    return;
                }
                if (response != null) {
                    try {
                        backupFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        backupFragment.extraB = "";
                    }
                }
                backupFragment.confirmDialog.showFailure(backupFragment.getString(R.string.lottie_backup_success), backupFragment.getString(R.string.nft_unauction_success), "", backupFragment.getString(R.string.action_view_explorer));
                return;
            case 28:
                SecureFragment secureFragment = (SecureFragment) this.target;
                secureFragment.pending = success;
                if (success) {
                    secureFragment.extraA = result;
                    // The nft_unsell texts are shown with an empty third argument, and the raw
                    // result text comes last.
                    secureFragment.confirmDialog.showSuccess(secureFragment.getString(R.string.lottie_done_fail), secureFragment.getString(R.string.nft_unsell_fail), "", result);
                    return;
                }
                if (response != null) {
                    try {
                        secureFragment.extraB = response.getJSONObject("data").getString("hash");
                    } catch (Exception e) {
                        secureFragment.extraB = "";
                    }
                }
                secureFragment.confirmDialog.showFailure(secureFragment.getString(R.string.lottie_done_success), secureFragment.getString(R.string.nft_unsell_success), "", secureFragment.getString(R.string.action_view_explorer));
                return;
            default:
                // Reached for any kind that has no case above, so those instances need an
                // MrcUpdateFragment target.
                MrcUpdateFragment mrcUpdateFragment = (MrcUpdateFragment) this.target;
                mrcUpdateFragment.pending = success;
                if (success) {
                    mrcUpdateFragment.extraA = result;
                    // showComplete takes three arguments, with itemId filled into the update
                    // format and the raw result text last.
                    mrcUpdateFragment.confirmDialog.showComplete(mrcUpdateFragment.getString(R.string.lottie_update_fail), mrcUpdateFragment.getString(R.string.nft_update_fail_format, mrcUpdateFragment.itemId), result);
                    return;
                }
                // There is no null check on response, so a null response ends in the catch and
                // sets extraB to "".
                try {
                    mrcUpdateFragment.extraB = response.getString("data");
                } catch (Exception e) {
                    mrcUpdateFragment.extraB = "";
                }
                // The success message is formatted with itemId, followed by an empty third
                // argument and the explorer label.
                mrcUpdateFragment.confirmDialog.showFailure(mrcUpdateFragment.getString(R.string.lottie_update_success), mrcUpdateFragment.getString(R.string.nft_update_success_format, mrcUpdateFragment.itemId), "", mrcUpdateFragment.getString(R.string.action_view_explorer));
                return;
        }
    }

    /**
     * Handles the result of a barcode scan: target must be a BaseNavActivity and obj must be a
     * ScanIntentResult.
     */
    @Override
    public void onActivityResult(Object obj) {
        BaseNavActivity scanHost = (BaseNavActivity) this.target;
        ScanIntentResult scanResult = (ScanIntentResult) obj;
        // Nothing is forwarded when the activity has no fragmentHost or when the scan produced no
        // text. A null result covers a cancelled scan, and an empty string is skipped as well.
        if (scanHost.fragmentHost != null) {
            String contents = scanResult.getContents();
            if (contents != null && !contents.isEmpty()) {
                // Passes the scanned text unchanged to the host's onMessage.
                scanHost.fragmentHost.onMessage(contents);
            }
        }
    }

    /**
     * Replaces the whole text of the target's input field with the received string; target must be
     * a QrAddressInput.
     */
    @Override
    public void onMessage(String str) {
        ((QrAddressInput) this.target).inputField.setText(str);
    }

    /**
     * Handles the completed token fetch; target must be the AppController that receives the token.
     */
    @Override
    public void onComplete(Task task) {
        // On failure the error is logged and fcmToken keeps its previous value. On success the
        // token is stored first and then passed on through the analytics field.
        AppController appController = (AppController) this.target;
        AppController appController2 = AppController.instance;
        // A failed task takes the failure branch, and its exception is passed to the log as the
        // throwable.
        if (!task.isSuccessful()) {
            Log.i("AppController", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // getResult is read only after the success check. On a failed Task it would throw
        // RuntimeExecutionException instead of returning a value.
        String str = (String) task.getResult();
        appController.fcmToken = str;
        // The same token string becomes the analytics user id.
        appController.mFirebaseAnalytics.setUserId(str);
    }
}
