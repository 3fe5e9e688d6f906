/*
 * Handles a deeplink that updates an MRC401 item: it reads the item fields from the deeplink
 * arguments, shows them as confirmation rows and posts them to the MRC401 update endpoint. The
 * constructor sets base-class flags that require a network and a mandatory address under the
 * argument key "from". showTopic and handleDeeplink both read the fields that parseArgs fills.
 * handleDeeplink shows the confirmation dialog and sends the request, whose reply goes to a
 * kind-29 upload callback.
 */
package app.trade;

import android.widget.TextView;

import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;

import app.callbacks.CctUploadCallback;

import app.net.DeeplinkFragment;

import app.util.NetworkUtils;

import app.net.HttpRequest;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class MrcUpdateFragment extends DeeplinkFragment {
    public String url;

    public String data;

    public String information;
    public String itemId;
    public JSONObject socialMedia;
    public String copyrightCountry;
    public String copyrightRegistrar;
    public String copyrightNumber;

    public MrcUpdateFragment() {
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override // app.net.DeeplinkFragment
    public final void parseArgs() throws DeeplinkError {
        // Base arguments are read first; network, address and appName used below are inherited
        // fields, not set in this class.
        super.parseArgs();
        this.itemId = getOptionalString("id", true);
        this.url = getOptionalString("url", true);

        this.data = getOptionalString("data", false);
        this.information = getOptionalString("information", false);
        // socialMedia may be null, so both handleDeeplink and showTopic check it before use.
        this.socialMedia = getJsonObject("socialmedia");
        this.copyrightCountry = getOptionalString("crCountry", false);
        this.copyrightRegistrar = getOptionalString("crRegistrar", false);
        this.copyrightNumber = getOptionalString("crNumber", false);
    }

    @Override // app.net.DeeplinkFragment
    public final void handleDeeplink() {
        HashMap params = new HashMap();
        params.put("server", NetworkUtils.getServerName(this.network));
        params.put("from", this.address);
        // String.valueOf sends the text "null" rather than failing if itemId is null.
        params.put("id", String.valueOf(this.itemId));
        params.put("url", this.url);
        params.put("data", this.data);
        params.put("information", this.information);
        params.put("copyright_registration_country", this.copyrightCountry);
        params.put("copyright_registrar", this.copyrightRegistrar);
        params.put("copyright_registration_number", this.copyrightNumber);

        // A missing social media object is sent as an empty string, so the key is always present
        // in the request.
        if (this.socialMedia != null) {
            params.put("socialmedia", this.socialMedia.toString());
        } else {
            params.put("socialmedia", "");
        }
        this.confirmDialog.show(getString(R.string.dialog_topic_confirmation),
                getString(R.string.dialog_message_mrc401_confirmation, this.itemId), "");
        HttpRequest request = new HttpRequest("FragmentDLMRC401Update", 4);
        request.send(1, "https://dapp.example/v4/protocol/mrc401/update",
                new CctUploadCallback(29, this), params);
    }

    @Override // app.net.DeeplinkFragment
    public final void showTopic() {
        super.showTopic();
        binding.titleText.setText(getString(R.string.dialog_topic_action_confirm, this.appName));
        ((TextView) binding.subtitleText).setText(R.string.dialog_item_mrc_business_number);
        try {
            postTransfer("", "", R.string.dialog_item_mrc_business_number, "");
            postEvent(R.string.dialog_item_mrc_url, this.url);
            if (!this.copyrightCountry.isEmpty() || !this.copyrightRegistrar.isEmpty() || !this.copyrightNumber.isEmpty()) {
                // The text is the registrar, then "(country)", then the number on a new line.
                // Example: registrar "R", country "KR" and number "7" give "R(KR)\n7"; only the
                // number gives "7"; only the country gives "(KR)".
                String crText = this.copyrightRegistrar;
                if (!this.copyrightCountry.isEmpty()) {
                    crText = crText + "(" + this.copyrightCountry + ")";
                }
                if (!this.copyrightNumber.isEmpty()) {
                    if (!crText.isEmpty()) {
                        crText = crText + "\n" + this.copyrightNumber;
                    } else {
                        crText = this.copyrightNumber;
                    }
                }

                postTxStatus(R.string.dialog_item_meta_content_copyright_info, crText);
            }

            postTxStatus(R.string.dialog_item_info, this.information);
            postTxStatus(R.string.dialog_item_data, this.data);
            if (this.socialMedia != null && this.socialMedia.length() > 0) {
                postStatus(R.string.dialog_item_socialmedia);
                // Each key of the social media object becomes its own row under the social media
                // heading, in the order keys() yields them.
                Iterator sKeys = this.socialMedia.keys();
                while (sKeys.hasNext()) {
                    String sKey = (String) sKeys.next();
                    postPair(sKey, this.socialMedia.getString(sKey));
                }
            }
            this.adapter.refresh();
        } catch (Exception e) {
            showError("9000", e.getMessage());
        }
    }
}
