/*
 * Shows two lists of Account rows from Realm, one for server 1 and one for server 5, in two
 * RecyclerViews switched by a TabLayout; rows with isDel 1 are left out. The constructor checks
 * each required view, builds live queries, adapters and listeners, and selects the starting tab
 * from the controller's server type. show() reloads both adapters from detached copies and then
 * shows the matching list through showTab. hide() and dismiss() both go through closeWith, which
 * drops the Realm change listeners, runs an async transaction and only then closes through the
 * superclass. removeServer sends a removal request for one account, after refusing the current
 * wallet and rows already marked deleted.
 */
package app.dialog;

import app.trade.VisibilityObserver;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.BaseNavActivity;
import adapter.AddressAdapter;
import databinding.ReserveTokenBinding;
import app.dispatch.ActionDispatcher;
import app.dispatch.ClickHandler;
import app.net.ApiRequest;
import app.net.TextChangeListener;
import app.model.Account;
import ui.ViewLookup;

public final class ServerListDialog extends Dialog {
    public static final int TAB_FIRST = 0;

    /**
     * Holds 2 while the server-1 list is visible and 3 while the server-5 list is. It is 0 until
     * showTab first runs, so a refresh before that colours by the server-5 list.
     */
    public int selectedTab;
    public final AppController controller = AppController.getInstance();
    public ProgressPopup loadingDialog = null;
    public boolean dismissing = false;
    public final ReserveTokenBinding binding;
    public final Context context;
    public final ServerListListener listener;
    /**
     * Live results kept only for change listeners; the adapters are filled from separate copies in
     * refresh.
     */
    public final RealmResults serverOneResults;
    public final RealmResults serverFiveResults;
    public final AddressAdapter firstAdapter;
    public final AddressAdapter secondAdapter;
    public final ClickHandler clickListener;

    public ServerListDialog(Context context, ServerListListener listener) {
        super(context, 2131951942);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        View view = getLayoutInflater().inflate(2131558552, null, false);
        // Look up the required views; the first missing one is reported below
        int missingId = 2131362013;
        // No assignment precedes this first check because missingId already starts at this ID.
        if ((ConstraintLayout) ViewLookup.findChild(view, 2131362013) != null) {
            if ((ConstraintLayout) ViewLookup.findChild(view, 2131362014) != null) {
                missingId = 2131362132;
                EditText text = (EditText) ViewLookup.findChild(view, 2131362132);
                if (text != null) {
                    missingId = 2131362182;
                    if ((Guideline) ViewLookup.findChild(view, 2131362182) != null) {
                        missingId = 2131362294;
                        if ((ImageView) ViewLookup.findChild(view, 2131362294) != null) {
                            missingId = 2131362295;
                            ImageView icon = (ImageView) ViewLookup.findChild(view, 2131362295);
                            if (icon != null) {
                                missingId = 2131362296;
                                if ((ImageView) ViewLookup.findChild(view, 2131362296) != null) {
                                    missingId = 2131362297;
                                    if ((ImageView) ViewLookup.findChild(view, 2131362297) != null) {
                                        missingId = 2131362298;
                                        if ((ImageView) ViewLookup.findChild(view, 2131362298) != null) {
                                            missingId = 2131362587;
                                            RecyclerView firstList = (RecyclerView) ViewLookup.findChild(view, 2131362587);
                                            if (firstList != null) {
                                                missingId = 2131362588;
                                                RecyclerView secondList = (RecyclerView) ViewLookup.findChild(view, 2131362588);
                                                if (secondList != null) {
                                                    missingId = 2131362709;
                                                    if ((TabLayout) ViewLookup.findChild(view, 2131362709) != null) {
                                                        missingId = 2131362866;
                                                        TextView label = (TextView) ViewLookup.findChild(view, 2131362866);
                                                        if (label != null) {
                                                            missingId = 2131362867;
                                                            if ((TextView) ViewLookup.findChild(view, 2131362867) != null) {
                                                                ConstraintLayout layout = (ConstraintLayout) view;
                                                                // Several views are only checked for presence; the
                                                                // binding keeps the layout, the EditText, one icon,
                                                                // both lists and one label.
                                                                binding = new ReserveTokenBinding(layout, text, icon,
                                                                        firstList, secondList, label);
                                                                setContentView(layout);
                                                                this.context = context;
                                                                this.listener = listener;
                                                                // Both queries exclude only rows whose isDel equals
                                                                // 1, so any other isDel value, such as 2, still
                                                                // matches.
                                                                Realm realm = controller.getRealm();
                                                                RealmQuery query = realm.where(Account.class);
                                                                query.equalTo("server", 1);
                                                                query.notEqualTo("isDel", 1);
                                                                serverOneResults = query.findAll();
                                                                RealmQuery query2 = realm.where(Account.class);
                                                                query2.equalTo("server", 5);
                                                                query2.notEqualTo("isDel", 1);
                                                                serverFiveResults = query2.findAll();
                                                                // Listen for changes to realm data
                                                                serverFiveResults.addChangeListener(new ResultsChangeListener(this, 0));
                                                                // The first adapter and list serve server 1 and the
                                                                // second serve server 5, the same pairing that
                                                                // refresh and showTab use. Each list gets its own
                                                                // ListTouchHelper, with index 0 or 1.
                                                                firstAdapter = new AddressAdapter(new ResponseCallback(this, 2));
                                                                LinearLayoutManager addressLayout = new LinearLayoutManager(context);
                                                                firstList.setHasFixedSize(true);
                                                                firstList.setLayoutManager(addressLayout);
                                                                firstList.setAdapter(firstAdapter);
                                                                new ListTouchHelper(this, context, firstList, 0);
                                                                secondAdapter = new AddressAdapter(new ResponseCallback(this, 3));
                                                                LinearLayoutManager addressLayout2 = new LinearLayoutManager(context);
                                                                secondList.setHasFixedSize(true);
                                                                secondList.setLayoutManager(addressLayout2);
                                                                secondList.setAdapter(secondAdapter);
                                                                new ListTouchHelper(this, context, secondList, 1);
                                                                // One ClickHandler(10) serves the close view and the
                                                                // first two layouts checked above.
                                                                clickListener = new ClickHandler(10, this);
                                                                findViewById(R.id.id_dialog_close).setOnClickListener(clickListener);
                                                                findViewById(2131362014).setOnClickListener(clickListener);
                                                                findViewById(2131362013).setOnClickListener(clickListener);
                                                                text.addTextChangedListener(new TextChangeListener(5, this));
                                                                TabLayout tabLayout = (TabLayout) findViewById(2131362709);
                                                                tabLayout.addOnTabSelectedListener(new VisibilityObserver(this, 5));
                                                                TabLayout.Tab tab;
                                                                // Server type 2 starts on tab 0 and any other type
                                                                // on tab 1; show() makes the same choice again
                                                                // through showTab.
                                                                if (controller.getServerType() == 2) {
                                                                    tab = tabLayout.getTabAt(0);
                                                                } else {
                                                                    tab = tabLayout.getTabAt(1);
                                                                }
                                                                if (tab != null) {
                                                                    tab.select();
                                                                }
                                                                // Returning here skips the throw below, so the throw
                                                                // is reached only when some lookup returned null.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                missingId = 2131362014;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show() {
        // refresh runs before the window appears, so both adapters are filled when first drawn.
        // showTab then sets selectedTab and recolours for the chosen list.
        refresh();
        super.show();
        if (controller.getServerType() == 2) {
            showTab(0);
        } else {
            showTab(1);
        }
    }

    /**
     * Reloads both adapters with unmanaged copies from copyFromRealm, so later Realm changes reach
     * them only through another refresh. Rows sort by sort ascending and then timestamp
     * descending: sort values 1 and 2 appear in that order, and two rows with equal sort show the
     * later timestamp first. Both adapters also get the controller's current address.
     */
    public final void refresh() {
        // Address List 갱신.
        Realm realm = controller.getRealm();
        String[] sortFields = {"sort", "timestamp"};
        Sort[] sortOrder = {Sort.ASCENDING, Sort.DESCENDING};
        //
        firstAdapter.currentAddress = controller.getCurrentAddress();
        secondAdapter.currentAddress = controller.getCurrentAddress();
        RealmQuery query = realm.where(Account.class);
        query.equalTo("server", 1);
        query.notEqualTo("isDel", 1);
        query.sort(sortFields, sortOrder);
        ArrayList list = new ArrayList(realm.copyFromRealm(query.findAll()));
        firstAdapter.setAddresses(list);
        //
        RealmQuery query2 = realm.where(Account.class);
        query2.equalTo("server", 5);
        query2.notEqualTo("isDel", 1);
        query2.sort(sortFields, sortOrder);
        ArrayList list2 = new ArrayList(realm.copyFromRealm(query2.findAll()));
        secondAdapter.setAddresses(list2);
        // 현재 선택된 탭 표시
        if (selectedTab == 2) {
            updateTabColors(firstAdapter.addresses.size() < 10);
        } else {
            updateTabColors(secondAdapter.addresses.size() < 10);
        }
    }

    /**
     * Tab 0 shows the server-1 list and records selectedTab 2; any other value shows the server-5
     * list and records 3.
     */
    public final void showTab(int tab) {
        ReserveTokenBinding b = binding;
        if (tab == 0) {
            selectedTab = 2;
            ((RecyclerView) b.primaryList).setVisibility(View.VISIBLE);
            ((RecyclerView) b.secondaryList).setVisibility(View.GONE);
            updateTabColors(firstAdapter.addresses.size() < 10);
            return;
        }
        selectedTab = 3;
        ((RecyclerView) b.primaryList).setVisibility(View.GONE);
        ((RecyclerView) b.secondaryList).setVisibility(View.VISIBLE);
        updateTabColors(secondAdapter.addresses.size() < 10);
    }

    // Lists with fewer than 10 entries get the active colours
    public final void updateTabColors(boolean b2) {
        ReserveTokenBinding b = binding;
        if (b2) {
            ((TextView) b.label).setTextColor(context.getColor(2131099657));
            ((ImageView) b.icon).setColorFilter(context.getColor(2131099655));
            return;
        }
        ((TextView) b.label).setTextColor(context.getColor(2131099665));
        ((ImageView) b.icon).setColorFilter(context.getColor(2131099665));
    }

    @Override
    public final void hide() {
        closeWith("hide");
    }

    @Override
    public final void dismiss() {
        closeWith("dismiss");
    }

    /**
     * s is "hide" or "dismiss". Every listener is removed before the async transaction; only a
     * successful hide adds new ones, while a dismiss or an error leaves none.
     */
    public final void closeWith(String s) {
        serverOneResults.removeAllChangeListeners();
        serverFiveResults.removeAllChangeListeners();
        //
        Realm realm = controller.getRealm();
        // ResponseCallback(this, 1) is the transaction body. Both the success and the error
        // callback close the dialog, so a failed transaction still closes it.
        realm.executeTransactionAsync(new ResponseCallback(this, 1), () -> dismissOrHide(this, s), error -> dismissOnError(this, s, error));
    }

    /**
     * Logs the error and still closes, using super.hide() for "hide" and super.dismiss() for any
     * other string.
     */
    public static void dismissOnError(ServerListDialog popupServer, String s, Throwable throwable) {
        // If there is an error.
        Log.i("PopupAccount", throwable.getLocalizedMessage(), throwable);
        //
        if (s.equals("hide")) {
            popupServer.superHide();
            return;
        }
        popupServer.superDismiss();
    }

    /**
     * Any string other than "hide" dismisses. A hide first re-registers listeners on both result
     * sets, with indexes 1 and 2, so the hidden dialog stays subscribed to changes.
     */
    public static void dismissOrHide(ServerListDialog popupServer, String s) {
        if (s.equals("hide")) {
            popupServer.serverOneResults.addChangeListener(new ResultsChangeListener(popupServer, 1));
            popupServer.serverFiveResults.addChangeListener(new ResultsChangeListener(popupServer, 2));
            //
            popupServer.superHide();
            return;
        }
        popupServer.superDismiss();
    }

    // 주소록에서 지갑 제거하기
    public final void removeServer(Account acc) {
        if (acc == null) return;
        // 현재 지갑인지 확인
        if (acc.isSameAccount(controller.currentWallet)) {
            controller.showToastById(2131886224);
            return;
        }
        //
        if (acc.getDeleted() > 0) {
            controller.showToastById(2131886223);
            return;
        }
        // 서버에 삭제요청
        HashMap<String, String> params = new HashMap<>();
        // The server is turned into a string by concatenation, so a server value of 5 is sent as
        // "5".
        params.put("server", acc.getServer() + "");
        params.put("address", acc.getAddress());
        ApiRequest apiRequest = new ApiRequest(context);
        String loadingTitle = context.getString(2131886221);
        String loadingMessage = context.getString(2131886227);
        String address = acc.getAddress();
        // An empty loading title turns the loading popup off. Otherwise the popup gets the title,
        // the message and its colour, plus the address as detail when that is non-empty.
        if (loadingTitle.isEmpty()) {
            apiRequest.showLoading = false;
        } else {
            apiRequest.showLoading = true;
            LoadingPopup popup = apiRequest.loadingPopup;
            popup.titleView.setText(loadingTitle);
            TextView messageView = popup.messageView;
            messageView.setText(loadingMessage);
            messageView.setTextColor(popup.getContext().getColor(2131099668));
            if (address != null && !address.isEmpty()) {
                popup.setDetail(address);
            }
        }
        // Success, failure and error each get a resource ID and two texts; the failure and error
        // detail and action are left blank.
        String successTitle = context.getString(2131886228);
        String successMessage = context.getString(2131886229);
        apiRequest.successTitleRes = 2131886100;
        apiRequest.successTitle = successTitle;
        apiRequest.successMessage = successMessage;
        String failTitle = context.getString(2131886225);
        String failMessage = context.getString(2131886226);
        apiRequest.failTitleRes = 2131886102;
        apiRequest.failTitle = failTitle;
        apiRequest.failMessage = failMessage;
        apiRequest.failDetail = "";
        apiRequest.failAction = "";
        String errorTitle = context.getString(2131886222);
        String errorMessage = context.getString(2131887033);
        apiRequest.errorTitleRes = 2131886101;
        apiRequest.errorTitle = errorTitle;
        apiRequest.errorMessage = errorMessage;
        apiRequest.errorDetail = "";
        apiRequest.errorAction = "";
        apiRequest.resultDetail = "";
        // The ActionDispatcher is built with the account being removed, alongside the request
        // parameters.
        apiRequest.endPoint("/v4/wallet/remove", params, new ActionDispatcher(this, 19, acc));
        // With a loading popup this method only shows the popup and never calls execute(); without
        // one it calls execute() directly.
        if (apiRequest.showLoading) {
            apiRequest.loadingPopup.show();
            return;
        }
        apiRequest.execute();
    }

    /**
     * Needed because hide() and dismiss() are overridden to go through closeWith. Calling them
     * from the callbacks would start closeWith again, so these helpers reach Dialog's own versions
     * instead.
     */
    private void superHide() {
        super.hide();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
