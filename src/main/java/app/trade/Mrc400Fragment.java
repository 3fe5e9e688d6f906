package app.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.r_2;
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

import io.realm.A_2;
import io.realm.RealmQuery;
import io.realm.Z;
import io.realm.e_2;

import recycler.BaseLayoutManager;

/**
 * Lists the current owner's sale items for one mrc400 id on one server. The Realm result set is
 * kept in results, and a listener on it keeps the list live.
 */
public class Mrc400Fragment extends r_2 {
    public final AppController app = AppController.getInstance();

    public HttpRequest binding;
    public String mrc400Id = "";
    public int server;

    public boolean resumed = false;
    public MainAdapter adapter;
    public ClickHandler clickListener;
    public Z results = null;

    /**
     * resumed is set before refresh() because refresh() returns at once while it is false.
     */
    @Override
    public final void E() {
        Q = true;
        this.resumed = true;
        refresh();
    }

    /**
     * Clearing resumed makes refresh() and the change callbacks skip all UI work until E() runs
     * again.
     */
    @Override
    public final void D() {
        this.resumed = false;
        Q = true;
    }

    @Override
    public final void I(View view) {
        this.app.activity.setNavigationVisible(false);
        // Without an argument bundle, mrc400Id stays "" and server keeps its field default.
        if (null != this.t_3) {
            this.mrc400Id = this.t_3.getString("ARG_MRC400_ID", "");
            this.server = this.t_3.getInt("ARG_SERVER", 1);
        }
        
        // An empty id, either missing or passed as "", closes the screen, and no query or adapter
        // is set up.
        if (this.mrc400Id.isEmpty()) {
            this.app.activity.onBackPressed();
            return;
        }
        
        view.getContext();
        
        BaseLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.prepare();
        ((RecyclerView) this.binding.recyclerView).setLayoutManager(layoutManager);
        
        if (this.results != null){
            this.results.c();
        }
        
        // Matches sale items on three things: the mrc400 id, the server, and the current wallet
        // address as owner.
        RealmQuery query = AppController.getRealm().O(SaleItem.class);
        e_2 realm = query.b;
        query.c("mrc400id", this.mrc400Id);
        realm.j();
        query.a("server", this.server);
        realm.j();
        query.c("owner", this.app.getCurrentAddress());
        this.results = query.d();
        this.results.a(new SaleItemsListener(0, this));
        
        this.clickListener = new ClickHandler(3, this);
        this.adapter = new MainAdapter(j(), new NftCallback(12, this));
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
        
        view.findViewById(R.id.tool_close).setOnClickListener(this.clickListener);
        ((TextView) this.binding.modeView).setOnClickListener(this.clickListener);
        ((TextView) this.binding.titleView).setOnClickListener(this.clickListener);
    }

    /**
     * Does nothing unless resumed. The title is only set when an ItemInfo row exists for this
     * server and id.
     */
    public final void refresh() {
        if (!this.resumed) return;
        AppController app = this.app;
        A_2 realm = AppController.getRealm();
        RealmQuery query = realm.O(ItemInfo.class);
        query.a("server", this.server);
        query.b.j();
        query.c("id", this.mrc400Id);
        ItemInfo itemInfo = (ItemInfo) query.e();
        if(itemInfo!=null){
            ((TextView) this.binding.titleView).setText(itemInfo.getName());
        }
        // Only server types 2 and 3 get a mode label. Any other type leaves the text as it was.
        if( app.getServerType() == 2 ){
            ((TextView) this.binding.modeView).setText(2131886457);
        }else if( app.getServerType() == 3 ){
            ((TextView) this.binding.modeView).setText(2131886997);
        }
        // Null entries in the result set are skipped. Every other sale is wrapped and appended to
        // adapter.pending.
        for (int i = 0; i < this.results.size(); i++) {
            SaleItem sale = (SaleItem) results.get(i);
            if (sale != null) {
                SaleItem managed = (SaleItem)realm.E(sale);
                adapter.pending.add(new MrcItemWrapper(managed));
            }
        }
        ((ListFilter) adapter.listFilter).filter("");
        adapter.items.size();
        adapter.c();
    }

    /**
     * Inflates the layout and checks each required view in turn. i always holds the id being
     * checked, so the exception names the first one missing.
     */
    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131558456, container, false);
        int i = R.id.tool_close;
        if (((ImageView) D5.h.f(view, R.id.tool_close)) != null) {
            i = R.id.rvList;
            RecyclerView recyclerView = (RecyclerView) D5.h.f(view, R.id.rvList);
            if (recyclerView != null) {
                i = 2131362818;
                TextView mode = (TextView) D5.h.f(view, 2131362818);
                if (mode != null) {
                    i = 2131362819;
                    TextView title = (TextView) D5.h.f(view, 2131362819);
                    if (title != null) {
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
        // Reached only when one of the lookups above returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
