/*
 * A deeplink form that answers the caller with the current address and its tag, and it works with
 * no network connection.
 */
package app.trade;

import android.widget.Button;
import android.widget.TextView;

import app.net.DeeplinkFragment;

import java.util.HashMap;
import co.draralix.metawallet.R;

public class AddressFormFragment extends DeeplinkFragment {

    public AddressFormFragment(){
        // Cleared in the constructor so the value is in place before any DeeplinkFragment
        // lifecycle code reads it.
        this.networkRequired = false;
    }

    @Override
    public final void showTopic() {
        this.binding.topicText.setText(getString(R.string.address_form_topic_format, this.appName));
        this.binding.messageText.setText(getString(R.string.address_form_message_format, this.appName));
        ((Button) this.binding.confirmButton).setText(2131886439);
        ((TextView) this.binding.skipText).setText(2131886339);
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> entry = new HashMap<>();
        entry.put("name", this.addressTag);
        entry.put("address", this.address);
        // The tag goes in the map under name and the address under address. The address is also
        // passed on its own, after the fixed leading arguments.
        sendCallback("0000", "", "", this.address, entry);
    }
}
