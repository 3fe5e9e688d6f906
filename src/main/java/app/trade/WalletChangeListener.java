/*
 * Listens for Realm changes on behalf of an NftFragment, with kind choosing the reaction. Kind 0
 * has the controller update with the fragment's nftWallet, and every other kind redraws the
 * fragment, at most once per millisecond.
 */
package app.trade;

import app.model.Account;

public final class WalletChangeListener implements io.realm.RealmChangeListener {
    public final int kind;
    public final NftFragment owner;

    public WalletChangeListener(final NftFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChange(final Object el) {
        switch (this.kind) {
            case 0: {
                final Account account = (Account)el;
                owner.controller.updateWallet(owner.nftWallet);
                break;
            }
            case 1: {
                final io.realm.RealmResults nftTokens = (io.realm.RealmResults)el;
                final double now = System.currentTimeMillis();
                // balanceValue holds the last redraw time in epoch milliseconds, which are whole
                // numbers, so a second change in the same millisecond (difference 0) is dropped
                // and one a millisecond later (difference 1) redraws.
                if (!(now - this.owner.balanceValue < 1.0d)) {
                    this.owner.balanceValue = now;
                    this.owner.updateUi();
                    break;
                }
                break;
            }
            default: {
                final io.realm.RealmResults nftTokens = (io.realm.RealmResults)el;
                final double now = System.currentTimeMillis();
                if (!(now - this.owner.balanceValue < 1.0d)) {
                    this.owner.balanceValue = now;
                    this.owner.updateUi();
                    break;
                }
                break;
            }
        }
    }
}
