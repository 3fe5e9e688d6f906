package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.draralix.metawallet.view.DeeplinkItem;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Scroll listener of a deep-link row's nested child list: when the list settles it shows which
 * child is in view, as "title (i/n)" in the row's header.
 */
public final class ChildListListener extends RecyclerView.OnScrollListener {
    public final DeeplinkItem item;
    public final String title;
    public final ArrayList children;
    public final int kind;

    public ChildListListener(DeeplinkItem item, String title, ArrayList children, int kind) {
        this.item = item;
        this.title = title;
        this.children = children;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || item.layoutManager == null) {
            return;
        }
        View snapped = item.items.findSnapView(item.layoutManager);
        if (snapped == null) {
            return;
        }
        int position = item.layoutManager.getPosition(snapped);
        item.binding.headerView.setText(MessageFormat.format("{0} ({1}/{2})", title, position + 1, children.size()));
    }
}
