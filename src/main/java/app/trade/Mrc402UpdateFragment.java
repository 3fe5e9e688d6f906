package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.util.NetworkUtils;

import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * MRC Update
 */
public class Mrc402UpdateFragment extends DeeplinkFragment {

  public String id;
  public String url;
  public String data;
  public String information;
  public String crCountry;
  public String crRegistrar;
  public String crNumber;
  public JSONObject socialMedia;

  public Mrc402UpdateFragment() {
    this.networkRequired = true;
    this.addressMandatory = true;
    this.addressKey = "from";
  }

  @Override
  public final void parseArgs() throws DeeplinkError {
    super.parseArgs();
    id = getOptionalString("id", true);
    url = getOptionalString("url", true);
    data = getOptionalString("data", false);
    information = getOptionalString("information", false);
    socialMedia = getJsonObject("socialmedia");
    crCountry = getOptionalString("crCountry", false);
    crRegistrar = getOptionalString("crRegistrar", false);
    crNumber = getOptionalString("crNumber", false);
  }

  @Override
  public final void handleDeeplink() {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("server", NetworkUtils.toServerName(this.network));
    params.put("from", this.address);
    // String concatenation turns the id into a String, so a null id is sent as the text "null".
    params.put("id", "" + id);
    params.put("url", url);
    params.put("data", data);
    params.put("information", information);
    params.put("copyright_registration_country", crCountry);
    params.put("copyright_registrar", crRegistrar);
    params.put("copyright_registration_number", crNumber);

    // The JSON object is sent as its serialized text. Without one an empty string is sent, so the
    // key is always present.
    if (socialMedia != null) {
      params.put("socialmedia", socialMedia.toString());
    } else {
      params.put("socialmedia", "");
    }

    progressDialog.show(
        super.getString(2131886149),
        super.getString(2131886719, id), "");

    final HttpRequest request = new HttpRequest("FragmentDLMRC402Update", 4);
    request.send(1,
        "https://dapp.chain-api.example/v4/protocol/mrc402/update",
        new CallbackHandler(10, this),
        params);
  }

  @Override
  public final void showTopic() {
    super.showTopic();
    ((TextView) binding.titleText)
        .setText(super.getString(2131886722,
            super.appName));
    ((TextView) binding.confirmButton)
        .setText(2131886724);

    try {
      // The transfer row gets an empty name, amount and image; only the label resource is passed.
      postTransfer("", "", 2131886724, "");

      postEvent(2131887037, url);

      if (!crCountry.isEmpty() || !crRegistrar.isEmpty() || !crNumber.isEmpty()) {
        String information = crRegistrar;

        if (!crCountry.isEmpty()) {
          information = information + "(" + crCountry + ")";
        }
        if (!crNumber.isEmpty()) {
          information = information.isEmpty() ? crNumber : information + "\n" + crNumber;
        }
        postTxStatus(2131886314, information);
      }

      postTxStatus(2131886410, this.information);
      postTxStatus(2131886325, this.data);

      //show social media items
      if (socialMedia != null && socialMedia.length() > 0) {
        //1. write section header
        super.postStatus(2131886973);

        //2. write items
        final Iterator<String> it = socialMedia.keys();
        while (it.hasNext()) {
          final String key = it.next();
          // Each key of the social-media object becomes one label and value row.
          this.postPair(key, socialMedia.getString(key));
        }
      }
      adapter.refresh();
    } catch (Exception ex) {
      super.showError("9000",
          ex.getMessage());
    }
  }
}
