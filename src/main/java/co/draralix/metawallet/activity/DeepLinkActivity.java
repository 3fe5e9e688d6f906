/*
 * Turns an incoming deep link into a transaction screen. onCreate binds the reserve_token layout
 * and copies the URI query parameters and the String intent extras into one Bundle. If that bundle
 * has no appParamURL, it is routed at once. Otherwise the URL is requested over HTTP, and the
 * bundle is handed to an ActionDispatcher. routeAction maps the trimmed appAction to a fragment,
 * passes the whole bundle as its arguments and places it in dfrag_host_fragment. An empty, unknown
 * or failed action instead goes to onMessageAction, which fills the error overlay and replaces the
 * Done button's listener.
 */
package co.draralix.metawallet.activity;

import app.callbacks.BaseNavActivity;

import app.dispatch.ActionClickListener;
import app.dispatch.ActionDispatcher;

import app.trade.BackupFragment;
import app.trade.SecureFragment;
import app.trade.MrcUpdateFragment;
import app.trade.DlMrc402AuctionFragment;
import app.trade.DlMrc402BidFragment;
import app.trade.DlMrc402BurnFragment;
import app.trade.DlMrc402BuyFragment;
import app.trade.CreateMrc402Fragment;
import app.trade.MintMrc402Fragment;
import app.trade.SellMrc402Fragment;
import app.trade.MrcTransferFragment;
import app.trade.Mrc402UnAuctionFragment;
import app.trade.Mrc402UnSellFragment;
import app.trade.Mrc402UpdateFragment;
import app.trade.AddressFormFragment;
import app.trade.DexAcceptSellFragment;
import app.trade.BurnFragment;
import app.trade.DexBuyFragment;
import app.trade.CreateTokenFragment;
import app.trade.MintTokenFragment;
import app.trade.Mrc010SellFragment;
import app.trade.SellMrc010Fragment;
import app.trade.TransferMrc010Fragment;
import app.trade.UnReqSellMrc010Fragment;
import app.trade.DexUnsellFragment;
import app.trade.Mrc010UpdateFragment;
import app.trade.Mrc400CreateFragment;
import app.trade.Mrc400UpdateDeeplink;
import app.trade.Mrc401AuctionFragment;
import app.trade.AuctionBidFragment;
import app.trade.Dex401BuyFragment;
import app.trade.ReceiveFragment;
import app.trade.ContractCreateFragment;
import app.trade.SellFragment;
import app.trade.SwapFragment;
import app.trade.NftTransferFragment;

import app.views.ReserveTokenBinding;

import app.net.HttpRequest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

import java.util.Objects;
import java.util.Set;

public class DeepLinkActivity extends BaseNavActivity {
    /**
     * The value 0 given to the first ActionClickListener, to the ActionDispatcher and as the first
     * argument of the HTTP request.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onCreate and cleared in onDestroy; onMessageAction dereferences it, so it works only
     * between those two calls.
     */
    public ReserveTokenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appController.activity = this;

        View view = getLayoutInflater().inflate(R.layout.reserve_token, null, false);
        // bind the views, remembering the first one that is missing
        int missingId = R.id.fragBtnDone;
        Button doneButton = (Button) ViewBindings.findChildViewById(view, R.id.fragBtnDone);
        if (doneButton != null) {
            missingId = R.id.reserveOverlay;
            ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.reserveOverlay);
            if (overlay != null) {
                missingId = R.id.dfrag_host_fragment;
                // The host frame and the guideline are only checked for presence;
                // ReserveTokenBinding keeps the root, the button, the overlay and the two text
                // views.
                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.dfrag_host_fragment) != null) {
                    missingId = R.id.errGuideline;
                    if ((Guideline) ViewBindings.findChildViewById(view, R.id.errGuideline) != null) {
                        missingId = R.id.errMsg;
                        TextView errMsgView = (TextView) ViewBindings.findChildViewById(view, R.id.errMsg);
                        if (errMsgView != null) {
                            missingId = R.id.errTitle;
                            TextView errTitleView = (TextView) ViewBindings.findChildViewById(view, R.id.errTitle);
                            if (errTitleView != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ReserveTokenBinding(root, doneButton, overlay, errMsgView, errTitleView);
                                // The content view is set only after every required view was
                                // found, so a broken layout throws before anything is shown.
                                setContentView(root);

                                // hide the error overlay
                                ((ConstraintLayout) binding.reserveOverlay).setVisibility(View.GONE);
                                ((Button) binding.fragBtnDone).setOnClickListener(new ActionClickListener(this, DEFAULT_FLAG));

                                Intent intent = getIntent();
                                // Without an intent there is nothing to route, so the activity
                                // closes and returns before the bundle is built.
                                if(intent==null) {
                                    finish();
                                    return;
                                }
                                // This fresh bundle gathers parameters from both sources and later
                                // becomes the fragment's arguments or travels with the HTTP
                                // dispatcher.
                                Bundle intentBundle = new Bundle();

                                Uri uri = intent.getData();

                                // Query parameters are copied first, so an extra with the same key
                                // overwrites them. For example, ?appAction=send together with an
                                // extra appAction=login ends as login.
                                if (uri != null) {
                                    Set<String> names = uri.getQueryParameterNames();
                                    for (String key : names) {
                                        // For a key repeated in the query, getQueryParameter
                                        // returns only the first value.
                                        intentBundle.putString(key, uri.getQueryParameter(key));
                                    }
                                }
                                Bundle bundle = intent.getExtras();

                                if (bundle != null) {
                                    Set<String> keys = bundle.keySet();
                                    String value;

                                    for (String key : keys) {
                                        try {
                                            // Only String extras are copied and other types are
                                            // skipped by the continue; an exception while reading
                                            // one key drops just that key.
                                            Object object = bundle.get(key);
                                            if (object instanceof String) {
                                                value = (String) object;
                                            } else continue;

                                            intentBundle.putString(key, value);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                // A missing appParamURL defaults to the empty string, which
                                // selects the direct routing path.
                                String URL = intentBundle.getString("appParamURL", "");

                                if(URL.isEmpty()) {
                                    routeAction(intentBundle);
                                }
                                else {
                                    // get DeepLink data via http request and attempt routing
                                    HttpRequest httpClient = new HttpRequest("DeepLinkActivity", 4);
                                    // onCreate picks no fragment on this path; the dispatcher
                                    // receives this activity and the collected bundle, and the
                                    // last argument is null.
                                    httpClient.request(DEFAULT_FLAG, URL, new ActionDispatcher(this, DEFAULT_FLAG, intentBundle), null);
                                }
                                // A successful setup returns here, so the throw below is reached
                                // only through a missing view.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**Launches the fragment matching the appAction in the given data.*/
    public final void routeAction(Bundle data) {
        // A missing appAction becomes the empty string and surrounding spaces are removed. The
        // cleaned value is written back, so the fragment sees the same text that was matched; for
        // example, " send " is stored as "send".
        String action = data.getString("appAction", "").trim();
        data.putString("appAction", action);
        // map DeepLink appAction to Fragments

        Fragment selectedFragment = null;

        // String switch matching is exact and case-sensitive, so alternative spellings are listed
        // as separate labels for one fragment, such as mrc402Unauction and mrc402UnAuction.
        switch (action) {
            case "login":
                selectedFragment = new AddressFormFragment();
                break;
            case "connect":
                // connect returns without replacing the fragment and without showing the error
                // overlay.
                return;
            case "send":
            case "transfer":
                selectedFragment = new TransferMrc010Fragment();
                break;
            case "tokenCreate":
            case "mrc010Create":
                selectedFragment = new CreateTokenFragment();
                break;
            case "tokenMint":
            case "tokenIncrement":
            case "mrc010Mint":
                selectedFragment = new MintTokenFragment();
                break;
            case "tokenBurn":
            case "mrc010Burn":
                selectedFragment = new BurnFragment();
                break;
            case "tokenSell":
            case "mrc010Sell":
                selectedFragment = new SellMrc010Fragment();
                break;
            case "mrc010ReqSell":
            case "tokenReqsell":
                selectedFragment = new Mrc010SellFragment();
                break;
            case "tokenAcceptreqsell":
            case "mrc010Acceptreqsell":
                selectedFragment = new DexAcceptSellFragment();
                break;
            case "tokenUnsell":
            case "mrc010Unsell":
                selectedFragment = new DexUnsellFragment();
                break;
            case "tokenUnreqsell":
            case "mrc010Unreqsell":
                selectedFragment = new UnReqSellMrc010Fragment();
                break;
            case "tokenBuy":
            case "mrc010Buy":
                selectedFragment = new DexBuyFragment();
                break;
            case "tokenUpdate":
            case "mrc010Update":
                selectedFragment = new Mrc010UpdateFragment();
                break;

            case "mrc401Create":
                selectedFragment = new ReceiveFragment();
                break;
            case "mrc401Melt":
                selectedFragment = new SellFragment();
                break;
            case "mrc401Sell":
                selectedFragment = new SwapFragment();
                break;
            case "mrc401Transfer":
                selectedFragment = new NftTransferFragment();
                break;
            case "mrc401Unsell":
                selectedFragment = new SecureFragment();
                break;
            case "mrc401CreateTrade":
                selectedFragment = new ContractCreateFragment();
                break;
            case "mrc401Buy":
                selectedFragment = new Dex401BuyFragment();
                break;
            case "mrc401Update":
                selectedFragment = new MrcUpdateFragment();
                break;
            case "mrc401Auction":
                selectedFragment = new Mrc401AuctionFragment();
                break;
            case "mrc401Auctionbid":
                selectedFragment = new AuctionBidFragment();
                break;
            case "mrc401UnAuction":
                selectedFragment = new BackupFragment();
                break;
            case "mrc400Create":
                selectedFragment = new Mrc400CreateFragment();
                break;
            case "mrc400Update":
                selectedFragment = new Mrc400UpdateDeeplink();
                break;
            case "mrc402Create":
                selectedFragment = new CreateMrc402Fragment();
                break;
            case "mrc402Mint":
                selectedFragment = new MintMrc402Fragment();
                break;
            case "mrc402Unsell":
                selectedFragment = new Mrc402UnSellFragment();
                break;
            case "mrc402Update":
                selectedFragment = new Mrc402UpdateFragment();
                break;
            case "mrc402Transfer":
                selectedFragment = new MrcTransferFragment();
                break;
            case "mrc402Sell":
                selectedFragment = new SellMrc402Fragment();
                break;
            case "mrc402Auction":
                selectedFragment = new DlMrc402AuctionFragment();
                break;
            case "mrc402AuctionBid":
            case "mrc402BidAuction":
            case "mrc402Auctionbid":
                selectedFragment = new DlMrc402BidFragment();
                break;
            case "mrc402Unauction":
            case "mrc402UnAuction":
                selectedFragment = new Mrc402UnAuctionFragment();
                break;
            case "mrc402Buy":
                selectedFragment = new DlMrc402BuyFragment();
                break;
            case "mrc402Burn":
                selectedFragment = new DlMrc402BurnFragment();
                break;
            default:
                // The empty-action test runs first, so an empty appAction shows errNoAction even
                // when ERRTYPE is URLFAIL. Each of the three messages gives the Done button a
                // listener with its own code: 1, 2 or 3.
                if (action.isEmpty()) {
                    //no action given
                    onMessageAction(getString(R.string.errBody), getString(R.string.errNoAction), new ActionClickListener(this, 1));
                } else if (Objects.equals(data.getString("ERRTYPE"), "URLFAIL")) {
                    //if url link failure
                    onMessageAction(getString(R.string.errBody), getString(R.string.errNoDLAction), new ActionClickListener(this, 2));
                } else {
                    //unknown action
                    onMessageAction(getString(R.string.errBody), getString(R.string.errUnknownAction, action), new ActionClickListener(this, 3));
                }
                // This return keeps selectedFragment, still null here, away from the transaction
                // below.
                return;
        }
        // routing to selected fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment receives the whole bundle, including appAction and every other copied key.
        selectedFragment.setArguments(data);
        try {
            // replace removes whatever fragment the host frame holds; no back stack entry is
            // added, so back does not restore the previous fragment.
            transaction.replace(R.id.dfrag_host_fragment, selectedFragment, null);
            transaction.setReorderingAllowed(true);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view references held by this activity.
        binding = null;
    }

    /**Shows the error overlay with the given title, message and button action. */
    @Override
    public final void onMessageAction(String msgTitle, String msgBody, View.OnClickListener clickListener) {
        ((TextView) binding.errTitle).setText(msgTitle);
        ((TextView) binding.errMsg).setText(msgBody);
        ((Button) binding.fragBtnDone).setOnClickListener(clickListener);
        ((ConstraintLayout) binding.reserveOverlay).setVisibility(View.VISIBLE);
    }
}
