/*
 * Fills the link fragment's card list from a response, but only when the fragment is resumed and
 * the call succeeded. It copies data.list into the fragment's items, rebuilds the adapter's items
 * through LinkItemConsumer, and then redraws once.
 */
package app.trade;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.ResponseListener;

public final class LinkListCallback implements ResponseListener {

    public final LinkFragment linkFragment;

    public LinkListCallback(LinkFragment fragment) {
        linkFragment = fragment;
    }

    @Override
    public void onResponse(boolean error, JSONObject result, String endpoint) {
        final LinkFragment fragment = linkFragment;
        final ArrayList<Object> items = fragment.items;
        if (fragment.resumed && !error) {
            JSONObject data;
            try {
                data = result.getJSONObject("data");
            } catch (Exception e) {
                // A response without a data object leaves both lists as they were.
                return;
            }
            try {
                JSONArray parts = data.getJSONArray("list");
                // If an element is not an object, the fragment list stays partly refilled while
                // the adapter keeps its old items, because the return skips the rebuild below.
                items.clear();
                for (int i = 0; i < parts.length(); ++i) {
                    JSONObject card = parts.getJSONObject(i);
                    items.add(card);
                }
            } catch (Exception e) {
                Log.i("FragmentLink", e.getLocalizedMessage(), e);
                return;
            }
            fragment.adapter.items.clear();
            items.forEach(new LinkItemConsumer(fragment));
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
