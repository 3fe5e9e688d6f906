package app.trade;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import app.model.Account;
import app.model.Contact;
import app.model.TransferHistory;
import app.net.TransferResultListener;
import app.text.StringUtil;
import app.util.NetworkUtils;

import co.draralix.metawallet.AppController;

import app.util.WalletUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import co.draralix.metawallet.R;

/**
 * Result of SendFragment's transfer request: shows the outcome and, on success, records the
 * recipient as a contact and the transfer in the account's history.
 */
public final class TransferCallback implements TransferResultListener {
  /**
   * The unlock timestamp, stored with the history entry in onTransferResult.
   */
  public final int mode;
  public final Object owner;

  public TransferCallback(int mode, Object owner) {
    this.owner = owner;
    this.mode = mode;
  }

/* Left out of the build: copies library internals (README, "Left out of the build").
  @Override
  public boolean applyState(View child) {
    final SideSheetBehavior host = (SideSheetBehavior) owner;
    final int state = mode;
    // States 1 and 2 are rejected with STATE_DRAGGING or STATE_SETTLING in the message. Any other
    // value goes through.
    if (state == 1 || state == 2)
      throw new IllegalArgumentException(
          StringUtil.concat(new StringBuilder("STATE_"), state == 1 ?
              "DRAGGING" : "SETTLING", " should not be set externally."));
    if (host.p != null && host.p.get() != null) {
      final View slide = (View) host.p.get();
      final StateRunnable action = new StateRunnable(host, state, 1);
      final ViewParent parent = slide.getParent();
      // If the parent still has a layout pending and the view is attached, the change is posted so
      // it runs after that pass. Otherwise it runs at once.
      if (parent != null && parent.isLayoutRequested())
        if (slide.isAttachedToWindow()) {
          slide.post(action);
          return true;
        }
      action.run();
    } else
      host.s(state);
    return true;
  }

*/
  @Override
  public void onTransferResult(String tx, String txhash, boolean error) {
    final SendFragment owner = (SendFragment) this.owner;
    final int mode = this.mode;
    final AppController controller = owner.appController;
    if (error) {
      owner.messageDialog.showSuccess(owner.getString(2131886135),
          new StringBuilder().append(owner.amountText).append(" ")
              .append(owner.token.getInfo().getSymbol()).toString(),
          owner.getString(2131887018,
              WalletUtils.shortAddress(owner.recipientAddress), txhash));
      return;
    } else {
      // A non-null tx replaces the memo. That memo is what the history entry below records.
      if (tx != null)
        owner.memo = tx;
      owner.messageDialog.showFailure(owner.getString(2131886136),
          new StringBuilder().append(owner.amountText).append(" ")
              .append(owner.token.getInfo().getSymbol()).toString(),
          owner.getString(2131887025,
              WalletUtils.shortAddress(owner.recipientAddress)), owner.getString(R.string.action_view_explorer));
    }
    final Realm realm = AppController.getRealm();
    // Update recipient in contact book.
    {
      realm.beginTransaction();
      final RealmQuery query = realm.where(Contact.class);
      query.equalTo("address", owner.recipientAddress);
      query.equalTo("server", owner.serverType);
      Contact contact = (Contact) query.findFirst();
      // A contact matching both address and server gets a fresh timestamp and one more use.
      // Otherwise a new contact starts with a count of 1.
      if (contact != null) {
        contact.setTimestamp(WalletUtils.nowSeconds());
        contact.setCount(contact.getCount() + 1);
      } else
        contact = new Contact(owner.recipientAddress,
            NetworkUtils.toServerId(owner.serverType), "", 1, WalletUtils.nowSeconds());
      realm.insertOrUpdate(contact);
      realm.commitTransaction();
    }
    // Append the transfer to the current account's tx history.
    {
      realm.beginTransaction();
      final RealmQuery query = realm.where(Account.class);
      query.equalTo("address", controller.getWalletAddress());
      query.equalTo("server", owner.serverType);
      final Account account = (Account) query.findFirst();
      // If no account matches this address and server, nothing is appended, but the block is still
      // closed below.
      if (account != null) {
        try {
          account.getTxItems().add(new TransferHistory(NetworkUtils.toServerId(owner.serverType),
              controller.getWalletAddress(),
              owner.memo,
              mode,
              owner.token.getInfo().getId(),
              owner.token.getInfo().getName(),
              owner.token.getInfo().getSymbol(),
              owner.token.getInfo().getDecimals(),
              owner.token.getInfo().getImage(),
              owner.amountText,
              owner.binding.memoInput.getText().toString(),
              owner.binding.tagInput.getText().toString()));
        } catch (Exception ex) {
          Log.i("FragmentTransfer", ex.getLocalizedMessage(), ex);
        }
      }
      realm.commitTransaction();
    }
  }
}
