/*
 * Wraps each JSON entry it receives in a JsonParams and appends it to the link fragment's card
 * adapter. An entry whose url lookup throws is logged and left out of the adapter.
 */
package app.trade;

import android.util.Log;

import java.util.function.Consumer;

import org.json.JSONObject;

import adapter.UrlCardAdapter;
import app.net.JsonParams;

public final class LinkItemConsumer implements Consumer {

    private final LinkFragment linkFragment;

    public LinkItemConsumer(LinkFragment fragment) {
        linkFragment = fragment;
    }

    @Override
    public void accept(Object t) {
        final LinkFragment fragment = linkFragment;
        // The cast sits outside the try, so every element passed in must be a JSONObject.
        final JSONObject item = (JSONObject) t;
        try {
            final UrlCardAdapter adapter = fragment.adapter;
            // Entries without a url are skipped
            item.getString("url");
            item.getString("url");
            JsonParams p = new JsonParams();
            p.json = item;
            // Nothing is redrawn here; the caller notifies the adapter once after all entries are
            // added.
            adapter.items.add(p);
            adapter.items.size();
        } catch (Exception e) {
            Log.i("FragmentLink", e.getLocalizedMessage(), e);
        }
    }


}
