/*
 * Validates the arguments of a deeplink that updates an MRC400 item, waits for token details to be
 * filled in, lists the values for the user, and then posts the update. parseArgs must run first,
 * because showTopic and handleDeeplink only read the fields it sets. parseArgs checks each
 * argument, then starts an ActionRunnable on its own thread and waits for it. If mrcInfo is still
 * null after that wait, the deeplink fails. handleDeeplink sends the same values as form
 * parameters, with the item id as the last path segment of the URL, and hands the response to a
 * CctUploadCallback.
 */
package app.trade;

import android.widget.TextView;

import app.net.DeeplinkFragment;

import app.callbacks.CctUploadCallback;

import app.runner.ActionRunnable;

import app.net.HttpRequest;

import app.util.NetworkUtils;

import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoMRC010;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import co.draralix.metawallet.R;

public class Mrc400UpdateDeeplink extends DeeplinkFragment {
    public String itemId;
    public String tokenName;
    public String dappUrl;
    public String imageUrl;
    public String category;
    public String description;
    public String itemUrl;
    public String itemImageUrl;
    public String allowToken;
    public JSONObject socialMedia;
    public JSONObject partner;
    public String itemData;

    public pojoMRC010 mrcInfo = null;

    public Mrc400UpdateDeeplink() {
        // Sets base-class flags so that a network and an address are required, with "from" as the
        // address key; handleDeeplink sends the address under that same key.
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        // The minimum and maximum length are both 40, so only an id of exactly 40 characters
        // passes; it goes into the request path, not the form parameters.
        itemId = getStringLength("id", 40, 40, Boolean.TRUE);
        tokenName = getStringLength("name", 1, 64, Boolean.TRUE);

        dappUrl = getOptionalString("url", Boolean.TRUE);
        imageUrl = getOptionalString("imageurl", Boolean.TRUE);
        // Accepts a decimal from 0 to 9999999999; unlike the other arguments, it is read with
        // FALSE and may come back empty, which the check below handles.
        allowToken = getDecimalRange("allowtoken", "0", "9999999999", Boolean.FALSE);
        category = getStringLength("category", 1, 64, Boolean.TRUE);
        description = getOptionalString("description", Boolean.TRUE);
        itemUrl = getOptionalString("itemurl", Boolean.TRUE);
        itemImageUrl = getOptionalString("itemimageurl", Boolean.TRUE);
        itemData = getOptionalString("data", Boolean.TRUE);

        socialMedia = getJsonObject("socialmedia");
        partner = getJsonObject("partner");

        // An empty allowtoken is sent as "0" rather than as an empty string.
        if (allowToken.isEmpty()) {
            allowToken = "0";
        }

        // The calling thread waits at most 40000 ms for the worker. An interrupt is swallowed, and
        // a timeout simply falls through to the null check below.
        Thread searchThread = new Thread(new ActionRunnable(10, this));
        searchThread.start();

        try {
            searchThread.join(40000L);
        }
        catch (Exception ignored) {

        }

        // No token details within the wait means the deeplink fails with code 9900.
        if (mrcInfo == null) {
            throw new DeeplinkError("9900", getString(R.string.error_token_not_found));
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();
        binding.titleView.setText(getString(R.string.mrc400_update_title_format, appName));
        ((TextView) binding.statusView).setText(2131886604);

        try {
            addField(2131886789, tokenName);
            addField(2131886275, category);

            if (mrcInfo != null) {
                addTokenField(2131887015, mrcInfo.getId(), mrcInfo.getSymbol(), mrcInfo.getName(), "", mrcInfo.getImage());
            }
            else {
                // Shows a "none" row in place of the token when mrcInfo is null.
                addField(R.string.label_token, getString(R.string.label_collection_none));
            }

            addField(2131887037, dappUrl);
            addField(2131886403, imageUrl);
            addField(2131886417, itemUrl);
            addField(2131886415, itemImageUrl);

            addTextField(2131886325, itemData);
            addTextField(2131886410, description);

            // Partner entries get an empty label and "key:value" text, while social media entries
            // below use the key as the label. Each section, header included, is skipped when its
            // object is null or empty.
            if (partner != null && partner.length() > 0) {
                addHeader(2131886917);
                Iterator<String> keys = partner.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    addItem("", key + ":" + partner.getString(key));
                }
            }

            if (socialMedia != null && socialMedia.length() > 0) {
                addHeader(2131886973);
                Iterator<String> keys = socialMedia.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    addItem(key, socialMedia.getString(key));
                }
            }

            // The list is refreshed once, after all rows are added; any JSON error from getString
            // above is reported through showError with code 9000.
            adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            showError("9000", e.getMessage());
        }
    }

    @Override
    public final void handleDeeplink() {
        HashMap params = new HashMap<>();

        params.put("server", NetworkUtils.getServerName(network));
        params.put("from", address);
        params.put("allowtoken", allowToken);
        params.put("name", tokenName);
        params.put("url", dappUrl);
        params.put("imageurl", imageUrl);
        params.put("data", itemData);
        params.put("category", category);
        params.put("description", description);
        params.put("itemurl", itemUrl);
        params.put("itemimageurl", itemImageUrl);

        // A missing socialmedia or partner object is sent as an empty string, so the request
        // always carries both keys.
        if (socialMedia != null) {
            params.put("socialmedia", socialMedia.toString());
        }
        else {
            params.put("socialmedia", "");
        }

        if (partner != null) {
            params.put("partner", partner.toString());
        }
        else {
            params.put("partner", "");
        }

        // The loading dialog appears before the request starts; CctUploadCallback(18, this)
        // receives the result.
        confirmDialog.showLoading(getString(R.string.lottie_update_progress), getString(R.string.mrc400_update_progress_format, tokenName));
        new HttpRequest("FragmentDLMRC400Update", 4).request(1,
                "https://api.chain.example/v4/protocol/mrc400/" + itemId, new CctUploadCallback(18, this), params);
    }
}
