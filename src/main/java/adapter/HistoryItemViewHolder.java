package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.callbacks.CctUploadCallback;
import co.draralix.metawallet.R;
import app.model.TokenLock;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * A row for one TokenLock entry. Only action_button receives clicks, not the whole row.
 */
public final class HistoryItemViewHolder extends ViewHolder implements View.OnClickListener {
    public final TextView label;
    public final TextView amount;
    public final TextView date;
    public final TextView time;
    public final ImageView icon;
    public final CctUploadCallback listener;

    public HistoryItemViewHolder(View view, CctUploadCallback listener) {
        super(view);
        view.findViewById(R.id.action_button).setOnClickListener(this);
        this.icon = (ImageView) view.findViewById(R.id.icon_view);
        ImageView icon2 = (ImageView) view.findViewById(R.id.icon_view2);
        ImageView icon3 = (ImageView) view.findViewById(R.id.icon_view3);
        this.amount = (TextView) view.findViewById(R.id.amount_view);
        this.date = (TextView) view.findViewById(R.id.date_view);
        this.time = (TextView) view.findViewById(R.id.time);
        this.label = (TextView) view.findViewById(R.id.label);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int position = this.getPosition();
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return;
        }
        CctUploadCallback callback = this.listener;
        // The listener's target must be the TokenLockAdapter that built it, as TokenLockAdapter's
        // constructor sets. The entry cast throws if the list holds anything other than TokenLock.
        TokenLockAdapter adapter = (TokenLockAdapter) callback.target;
        ArrayList items = adapter.items;
        // The clicked entry is looked up, but no action follows
        TokenLock shadowLock = (TokenLock) items.get(position);
    }
}
