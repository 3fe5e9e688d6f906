/*
 * Lists the current account's sale items for one mrc400 collection on one server, read from the
 * local Realm database and kept live by a change listener. The id and server come from the
 * fragment arguments, and an empty id sends the user back at once. onCreateView binds the views,
 * onViewCreated builds the query, adapter and click handler, and refresh() copies the results into
 * the adapter. refresh() only does this between onResume and onPause.
 */
package app.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickHandler;
import app.model.ItemInfo;
import app.model.SaleItem;

import adapter.ListFilter;
import adapter.MainAdapter;
import adapter.MrcItemWrapper;

import common.HttpRequest;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import androidx.viewbinding.ViewBindings;


public class Mrc400Fragment extends Fragment {
    public final AppController app = AppController.getInstance();
    /** The same instance as app, under the name the click handler reads. */
    public final AppController appController = this.app;

    public HttpRequest binding;
    /**
     * Stays empty when the arguments are missing or hold no ARG_MRC400_ID, and the screen then
     * closes in onViewCreated.
     */
    public String mrc400Id = "";
    /**
     * Defaults to 1 when arguments exist without ARG_SERVER. With no arguments at all, the id
     * stays empty and the screen closes before server is used.
     */
    public int server;

    public boolean resumed = false;
    public MainAdapter adapter;
    public ClickHandler clickListener;
    /**
     * Kept so its change listener can be removed when the view is destroyed or built again.
     */
    public RealmResults results = null;

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        refresh();
    }

    /**
     * Clearing resumed makes refresh() and the change callbacks skip all UI work until onResume() runs
     * again.
     */
    @Override
    public final void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops database changes from calling back into a fragment whose view is
        // gone.
        if (this.results != null) {
            this.results.removeAllChangeListeners();
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        this.app.activity.setNavigationVisible(false);
        if (null != this.getArguments()) {
            this.mrc400Id = this.getArguments().getString("ARG_MRC400_ID", "");
            this.server = this.getArguments().getInt("ARG_SERVER", 1);
        }
        
        // Returning here leaves adapter null, which is why refresh() checks for it.
        if (this.mrc400Id.isEmpty()) {
            this.app.activity.onBackPressed();
            return;
        }
        
        view.getContext();
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setReverseLayout(false);
        ((RecyclerView) this.binding.recyclerView).setLayoutManager(layoutManager);
        
        // Removes a listener left by an earlier view of this same fragment before a new query
        // replaces results.
        if (this.results != null){
            this.results.removeAllChangeListeners();
        }
        
        // Collection id, server and owner address must all match. A different account or server
        // needs a new query, and only onViewCreated builds one.
        RealmQuery query = AppController.getRealm().where(SaleItem.class);
        query.equalTo("mrc400id", this.mrc400Id);
        query.equalTo("server", this.server);
        query.equalTo("owner", this.app.getCurrentAddress());
        this.results = query.findAll();
        // The listener is attached before the adapter exists. A change that fires in between
        // reaches refresh(), which returns early while adapter is null.
        this.results.addChangeListener(new RealmUpdateListener(0, this));
        
        this.clickListener = new ClickHandler(3, this);
        this.adapter = new MainAdapter(getContext(), new CallbackHandler(12, this));
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
        
        view.findViewById(R.id.tool_close).setOnClickListener(this.clickListener);
        ((TextView) this.binding.modeView).setOnClickListener(this.clickListener);
        ((TextView) this.binding.titleView).setOnClickListener(this.clickListener);
    }

    public final void refresh() {
        // Both guards are needed: a paused fragment must not touch its views, and after an early
        // return for an empty id there is no adapter.
        if (!this.resumed || this.adapter == null) return;
        AppController app = this.app;
        Realm realm = AppController.getRealm();
        RealmQuery query = realm.where(ItemInfo.class);
        query.equalTo("server", this.server);
        query.equalTo("id", this.mrc400Id);
        // When no ItemInfo matches the id and server, the title keeps its laid-out text.
        ItemInfo itemInfo = (ItemInfo) query.findFirst();
        if(itemInfo!=null){
            ((TextView) this.binding.titleView).setText(itemInfo.getName());
        }
        // The mode text is only set for server types 2 and 3. Any other type leaves it as it was.
        if( app.getServerType() == 2 ){
            ((TextView) this.binding.modeView).setText(2131886457);
        }else if( app.getServerType() == 3 ){
            ((TextView) this.binding.modeView).setText(2131886997);
        }
        // Null entries in the result set are skipped. Every other sale is wrapped and appended to
        // adapter.pending, which is emptied first.
        adapter.pending.clear();
        for (int i = 0; i < this.results.size(); i++) {
            SaleItem sale = (SaleItem) results.get(i);
            if (sale != null) {
                // copyFromRealm makes a detached copy, so each wrapper keeps a plain object that
                // stays readable when the live results change.
                SaleItem managed = realm.copyFromRealm(sale);
                adapter.pending.add(new MrcItemWrapper(managed));
            }
        }
        ((ListFilter) adapter.callback).filter("");
        adapter.items.size();
        adapter.notifyDataSetChanged();
    }

    /**
     * refresh under the name the Realm listener calls.
     */
    public final void reload() {
        refresh();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // Each required child is looked up in turn, with i holding the id being checked, so the
        // exception names the first view that is missing.
        View view = inflater.inflate(2131558456, container, false);
        int i = R.id.tool_close;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.tool_close)) != null) {
            i = R.id.rvList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvList);
            if (recyclerView != null) {
                i = 2131362818;
                TextView mode = (TextView) ViewBindings.findChildViewById(view, R.id.mrc400_mode);
                if (mode != null) {
                    i = 2131362819;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.mrc400_title);
                    if (title != null) {
                        // The binding keeps the root, the list, the mode text and the title text.
                        // tool_close is only checked here, and onViewCreated finds it again by id.
                        this.binding = new HttpRequest(
                            (ConstraintLayout) view,
                            recyclerView,
                            mode,
                            title);
                        return (ConstraintLayout) view;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
