package app.trade;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.dialog.AddressBookDialog;
import app.dialog.ServerListDialog;
import app.dialog.ServerPickerDialog;

/**
 * Tab listener shared by the screens with two or three lists under one TabLayout. kind picks the
 * owner: 0 MrcDetailFragment, 1 NftDetailFragment, 2 HistoryFragment, 3 WalletFragment, 4
 * TokenDetailFragment, 5 ServerListDialog, 6 ServerPickerDialog, 7 AddressBookDialog. Only a
 * newly selected tab does anything.
 */
public final class VisibilityObserver implements TabLayout.OnTabSelectedListener {
    public final Object owner;
    public final int kind;

    public VisibilityObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        switch (kind) {
            case 0: {
                MrcDetailFragment fragment = (MrcDetailFragment) owner;
                if (fragment.binding == null) return;
                showFirst(fragment.binding.detailList, fragment.binding.infoList, position == 0);
                return;
            }
            case 1: {
                NftDetailFragment fragment = (NftDetailFragment) owner;
                if (fragment.binding == null) return;
                showFirst(fragment.binding.infoList, fragment.binding.txList, position == 0);
                return;
            }
            case 2:
                ((HistoryFragment) owner).loadItems(position);
                return;
            case 3: {
                WalletFragment fragment = (WalletFragment) owner;
                if (fragment.binding == null) return;
                showFirst(fragment.binding.tokenRecycler, fragment.binding.transferRecycler, position == 0);
                return;
            }
            case 4: {
                TokenDetailFragment fragment = (TokenDetailFragment) owner;
                if (fragment.views == null) return;
                showFirst(fragment.views.historyList, fragment.views.lockList, position == 0);
                return;
            }
            case 5:
                ((ServerListDialog) owner).showTab(position);
                return;
            case 6: {
                // Tab 0 lists the MainNet accounts (tabMode 2), tab 1 the TestNet ones (3).
                ServerPickerDialog dialog = (ServerPickerDialog) owner;
                dialog.tabMode = position == 0 ? 2 : 3;
                dialog.refresh();
                return;
            }
            default:
                ((AddressBookDialog) owner).loadList(position);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /** Shows the first list and hides the second when first is true, the other way round if not. */
    private static void showFirst(View firstList, View secondList, boolean first) {
        firstList.setVisibility(first ? View.VISIBLE : View.GONE);
        secondList.setVisibility(first ? View.GONE : View.VISIBLE);
    }
}
