/*
 * Lists TokenLock entries in record_history rows, each showing the unlock time, the adapter's
 * fixed label and the amount colored with its two colors. Rows are grouped by day. The date text
 * and icon appear on the first row and wherever an entry's formatted unlock date differs from the
 * one before it. Every holder gets the same CctUploadCallback, built with tag 3 around this
 * adapter, which HistoryItemViewHolder reads to reach items on click. Callers fill items directly
 * and must notify the adapter themselves.
 */
package adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.callbacks.CctUploadCallback;
import app.callbacks.MultiRoleCallback;
import co.draralix.metawallet.R;
import app.model.TokenLock;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.util.WalletUtils;

public final class TokenLockAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final CctUploadCallback listener;
    public final Context context;

    public final String label;
    public final int primaryColor;
    public final int secondaryColor;

    public TokenLockAdapter(Context context, int primaryColor, int secondaryColor, String label, MultiRoleCallback fragment) {
        this.items = new ArrayList();
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.label = label;
        this.context = context;
        this.listener = new CctUploadCallback(this, fragment, 3);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.record_history, group, false);
        return new HistoryItemViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        HistoryItemViewHolder holder = (HistoryItemViewHolder) viewHolder;
        ArrayList items = this.items;
        TokenLock item = (TokenLock) items.get(position);
        if (item == null) {
            return;
        } else {
            TextView time = holder.time;
            ImageView icon = holder.icon;
            TextView date = holder.date;

            long unlockDate = item.getUnlockDate();
            // getUnlockDate is in seconds and Date expects milliseconds, so 86400 becomes
            // 86,400,000 ms.
            Date date2 = new Date(unlockDate * 1000L);
            // getTimeFormat follows the device's 12- or 24-hour setting.
            java.text.DateFormat timeFormat = DateFormat.getTimeFormat(this.context);
            String formattedTime = timeFormat.format(date2);

            time.setText(formattedTime);
            holder.label.setText(this.label);
            holder.amount.setText(WalletUtils.colorAmount(item.getAmount(), primaryColor, secondaryColor));
            // The date header is shown on the first entry and whenever the day changes
            boolean showHeader = true;
            Context context = this.context;
            String formattedDate = WalletUtils.formatDate(context, item.getUnlockDate());
            // Position 0 keeps the header. For example, two entries unlocking on the same day show
            // it on the first row only. A null previous entry hides it.
            if (position != 0) {
                TokenLock previousItem = (TokenLock) items.get(position - 1);
                if (previousItem != null) {
                    Objects.requireNonNull(previousItem);
                    boolean datesDiffer = !WalletUtils.formatDate(context, previousItem.getUnlockDate()).equals(formattedDate);
                    showHeader = datesDiffer;

                } else {
                    showHeader = false;
                }
            }

            if (showHeader) {
                date.setText(formattedDate);
                date.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
            } else {
                // Both views are set in each branch so a recycled holder never keeps the
                // visibility from its previous entry.
                date.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                return;
            }
            return;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
