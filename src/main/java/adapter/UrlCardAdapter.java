/*
 * Shows JsonParams entries as cards in record_url rows, reading the "image", "title" and
 * "description" keys of each. All holders share one ActionDispatcher with tag 3. Its target is
 * this adapter and its payload is the LinkListCallback, so UrlCardViewHolder can reach both on
 * click.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import co.draralix.metawallet.R;
import app.dispatch.ActionDispatcher;
import library.version.TaggedWrapper;
import app.net.JsonParams;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.trade.LinkListCallback;

public final class UrlCardAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final ActionDispatcher listener;

    public UrlCardAdapter(LinkListCallback adapter) {
        this.items = new ArrayList();
        this.listener = new ActionDispatcher(this, 3, adapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View row = LayoutInflater.from(group.getContext()).inflate(R.layout.record_url, group, false);
        return new UrlCardViewHolder(row, this.listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UrlCardViewHolder holder = (UrlCardViewHolder) viewHolder;
        JsonParams item = (JsonParams) this.items.get(position);
        // A new loader is made on each bind and draws the image, with placeholder and fallback
        // drawables.
        TaggedWrapper loader = new TaggedWrapper(5);
        loader.loadImage(item.optString("image"), holder.image, R.drawable.ic_image, R.drawable.ic_blank, null);
        holder.title.setText(item.optString("title"));
        holder.description.setText(item.optString("description"));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
