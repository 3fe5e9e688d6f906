/*
 * Deeplink screen that asks the server to create an MRC400 collection. parseArgs validates the
 * name, category, URLs, texts, allowtoken and the optional socialmedia and partner JSON objects.
 * It then blocks while a background ActionRunnable (kind 9) looks up the token into mrc, and fails
 * with error 9900 if mrc is still null afterwards. showTopic lists every value plus each partner
 * and social media entry. handleDeeplink posts the same values as a lowercase-keyed form, with a
 * CctUploadCallback of kind 17 handling the reply.
 */
package app.trade;

import android.widget.TextView;

import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoMRC010;

import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.callbacks.CctUploadCallback;
import app.util.NetworkUtils;
import app.runner.ActionRunnable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import co.draralix.metawallet.R;

public class Mrc400CreateFragment extends DeeplinkFragment {

    public String name;
    public String url;
    public String imageUrl;
    public String data;
    public String category;
    public String description;

    public String itemUrl;
    public String itemImageUrl;
    /**
     * Optional JSON objects, sent as their JSON text and listed entry by entry on screen.
     */
    public JSONObject socialMedia;
    public JSONObject partner;

    /**
     * Decimal string bounded by "0" and "9999999999"; an empty value is replaced by "0" in
     * parseArgs.
     */
    public String allowToken;

    /**
     * Stays null until the background lookup sets it, and parseArgs throws if it is still null.
     */
    public pojoMRC010 mrc = null;


    public Mrc400CreateFragment() {
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        final HashMap params = new HashMap<>();
        params.put("server", NetworkUtils.toServerParam(this.network));
        params.put("from", this.address);
        params.put("allowtoken", this.allowToken);
        params.put("name", this.name);
        params.put("url", this.url);
        params.put("imageurl", this.imageUrl);
        params.put("data", this.data);
        params.put("category", this.category);
        params.put("description", this.description);
        params.put("itemurl", this.itemUrl);
        params.put("itemimageurl", this.itemImageUrl);

        // An absent object is sent as an empty string, so both keys are always in the form.
        if (this.socialMedia != null) params.put("socialmedia", this.socialMedia.toString());
        else params.put("socialmedia", "");
        if (this.partner != null) params.put("partner", this.partner.toString());
        else params.put("partner", "");

        // Status is shown before the request starts, with the collection name in the progress
        // text.
        this.statusDialog.showStatus(getString(R.string.lottie_request_progress), getString(R.string.mrc400_create_progress_format, this.name));
        new HttpRequest("FragmentDLMRC400Create", 4).send(
                1,
                "https://api.example/v4/protocol/mrc400",
                new CctUploadCallback(17, this),
                params
        );
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        // Name must be 1 to 64 characters; category follows the same bounds.
        this.name = getStringLength("name", 1, 64, Boolean.TRUE);

        this.url = getOptionalString("url", Boolean.TRUE);
        this.imageUrl = getOptionalString("imageurl", Boolean.TRUE);
        this.allowToken = getDecimalRange("allowtoken", "0", "9999999999", Boolean.FALSE);

        this.category = getStringLength("category", 1, 64, Boolean.TRUE);
        this.description = getOptionalString("description", Boolean.TRUE);
        this.itemUrl = getOptionalString("itemurl", Boolean.TRUE);
        this.itemImageUrl = getOptionalString("itemimageurl", Boolean.TRUE);

        this.data = getOptionalString("data", Boolean.TRUE);
        this.socialMedia = getJsonObject("socialmedia");
        this.partner = getJsonObject("partner");

        // Defaulting here means both the request and the lookup see "0" rather than an empty
        // string.
        if (this.allowToken.isEmpty()) {
            this.allowToken = "0";
        }

        // background lookup that fills in mrc; waits at most 40 s
        final Thread grabber = new Thread(new ActionRunnable(9, this));
        grabber.start();
        try {
            // join returns when the lookup finishes or after 40000 ms, whichever is first; a
            // timed-out thread is not stopped, and an interrupt is ignored, so control falls
            // through to the null check either way.
            grabber.join(40000);
        } catch (Exception ignored) {
        }

        // Reached on timeout or on a lookup that set nothing; the deeplink is rejected before
        // showTopic.
        if (this.mrc == null) throw new DeeplinkError("9900", getString(R.string.error_token_not_found));
    }

    @Override
    public final void showTopic() {
        super.showTopic();
        this.binding.titleText.setText(getString(R.string.mrc400_create_title_format, this.appName));
        ((TextView) this.binding.subtitleText).setText(2131886596);

        try {
            postRow(2131886789, this.name);
            postRow(2131886275, this.category);
            // With mrc null the token row falls back to a label instead of the collection detail.
            if (this.mrc != null) {
                postDetail(2131887015, this.mrc.getId(), this.mrc.getSymbol(), this.mrc.getName(), "", this.mrc.getImage());
            } else {
                postRow(R.string.label_token, getString(R.string.label_collection_none));
            }

            postRow(2131887037, this.url);
            postRow(2131886403, this.imageUrl);
            postRow(2131886417, this.itemUrl);
            postRow(2131886415, this.itemImageUrl);
            postTxStatus(2131886325, this.data);
            postTxStatus(2131886410, this.description);

            // Partner entries become single values with an empty label; for example {"site":"x"}
            // posts "site:x". Social media entries below use the key as the label instead.
            if (this.partner != null && this.partner.length() > 0) {
                postStatus(2131886917);
                Iterator<String> keys = this.partner.keys();
                while(keys.hasNext()){
                    String k = keys.next();
                    this.postPair("", k + ":" + this.partner.getString(k));
                }
            }
            if (this.socialMedia != null && this.socialMedia.length() > 0) {
                postStatus(2131886973);
                Iterator<String> keys = this.socialMedia.keys();
                while(keys.hasNext()){
                    String k = keys.next();
                    this.postPair(k, this.socialMedia.getString(k));
                }
            }

            // Any JSON or row error above skips this refresh and is shown as error "9000".
            this.adapter.notifyDataSetChanged();
        } catch (final Exception e) {
            showError("9000", e.getMessage());
        }
    }

}
