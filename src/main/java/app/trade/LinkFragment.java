/*
 * Shows a list of link cards for the wallet app. Each onResume sends a fresh GET request, and a
 * LinkListCallback on this fragment handles the reply. onViewCreated wires the RecyclerView to a
 * UrlCardAdapter, which gets its own LinkListCallback. The resumed flag is true only between
 * onResume and onPause.
 */
package app.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.UrlCardAdapter;
import app.net.HttpRequest;
import co.draralix.metawallet.AppController;

import java.util.ArrayList;

public class LinkFragment extends Fragment {

    public final ArrayList<Object> items = new ArrayList<>();
    public final AppController app = AppController.getInstance();
    public UrlCardAdapter adapter;
    public boolean resumed = false;

    @Override
    public final void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // A new request and callback are made on every resume, so returning to this fragment
        // fetches the list again.
        HttpRequest http = new HttpRequest("FragmentLink");
        http.get(
                "https://api.wallet.example/v4/app/store//1",
                new LinkListCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(2131558454, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        app.activity.onWindowFocusStateChanged(true);
        view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362580);
        adapter = new UrlCardAdapter(new LinkListCallback(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // Fixed size lets RecyclerView skip measuring itself again when the adapter's items
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
