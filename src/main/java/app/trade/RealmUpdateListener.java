/*
 * Routes Realm change notifications by kind. Kind 0 reloads an Mrc400Fragment. Any other kind
 * refreshes a WalletFragment, but only while its homeFlag is set and only when the time since its
 * last such refresh reaches minInterval.
 */
package app.trade;

import androidx.fragment.app.Fragment;

public final class RealmUpdateListener implements io.realm.RealmChangeListener {
  public final int kind;
  public final Fragment owner;

  public RealmUpdateListener(int kind, Fragment owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onChange(Object changed) {
    switch (kind) {
    case 0: {
      Mrc400Fragment fragment = (Mrc400Fragment) this.owner;
      fragment.reload();
      return;
    }
    default: {
      WalletFragment fragment = (WalletFragment) this.owner;
      if (fragment.homeFlag) {
        fragment.app.setCurrentWallet(fragment.wallet);
        // Times are wall-clock milliseconds held in doubles; lastRefreshTime starts at 0.0, so the
        // first change always passes the check.
        double currentTime = System.currentTimeMillis();
        double timeSinceLastRefresh = currentTime - fragment.lastRefreshTime;
        double minInterval = 1.0;
        // Skip refreshes that follow the previous one too closely
        if (!(timeSinceLastRefresh < minInterval)) {
          fragment.lastRefreshTime = currentTime;
          fragment.refreshWalletView();
        }
      }
      return;
    }
    }
  }
}
