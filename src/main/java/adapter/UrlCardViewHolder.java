/*
 * Makes each card row open its entry's "url" value. onClick maps the holder position back to the
 * JsonParams in UrlCardAdapter through the shared ActionDispatcher. It then starts an ACTION_VIEW
 * intent from the LinkListCallback's fragment.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.R;
import app.dispatch.ActionDispatcher;
import app.net.JsonParams;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.trade.LinkListCallback;

public final class UrlCardViewHolder extends ViewHolder implements View.OnClickListener {
    public final ImageView image;
    public final TextView title;
    public final TextView description;
    public final ActionDispatcher listener;

    public UrlCardViewHolder(View view, ActionDispatcher listener) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.image_view);
        this.title = (TextView) view.findViewById(R.id.title_view);
        this.description = (TextView) view.findViewById(R.id.desc_view);
        ((ConstraintLayout) view.findViewById(R.id.row_root)).setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int position = this.getPosition();
        // The click is dropped when the holder has no adapter position, for instance during
        // removal.
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return;
        }
        ActionDispatcher dispatcher = this.listener;
        UrlCardAdapter adapter = (UrlCardAdapter) dispatcher.target;
        LinkListCallback callback = (LinkListCallback) dispatcher.payload;
        JsonParams item = (JsonParams) adapter.items.get(position);
        androidx.fragment.app.Fragment host = callback.linkFragment;
        if (item != null) {
            String url = item.optString("url");
            // A null entry or an empty url does nothing.
            if (!url.isEmpty()) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // Any exception from startActivity, such as no app handling the URI, is
                    // swallowed, so the tap simply has no effect.
                    host.startActivity(intent);
                } catch (Exception e) {
                }

                return;
            }
        }

    }
}
