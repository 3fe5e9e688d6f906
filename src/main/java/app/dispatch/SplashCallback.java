/*
 * Handles SplashActivity's callbacks during startup: a permission-style Boolean result, JSON
 * responses and a repository confirmation. For responses, kind 1 stores the wallet list on the
 * AppController, and any other kind writes a price table into Realm in one transaction. onConfirm
 * picks the current wallet from the stored non-deleted accounts. The activity result moves to the
 * next screen whatever its value.
 */
package app.dispatch;

import app.net.ResponseListener;

import app.model.Account;
import app.model.CoinPrice;

import repository.RepositoryCallback;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.SplashActivity;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Iterator;

import org.json.JSONObject;

import app.util.NetworkUtils;

/**
 * Only onResponse reads kind; the other two callbacks behave the same for every instance.
 */
public final class SplashCallback implements ActivityResultCallback<Boolean>, RepositoryCallback, ResponseListener {

    public final int kind;
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean result) {
        // The Boolean is ignored; the splash moves on either way.
        activity.openNextScreen();
    }

    @Override
    public void onResponse(boolean failed, JSONObject response, String error) {
        switch (kind) {
            case 1:
            {
                SplashActivity self = activity;
                // Cleared first, so every failure path leaves walletsJson null; this kind relies
                // on the result field, not on the failed flag.
                self.appController.walletsJson = null;
                try {
                    // Only a "SUCCESS" result stores the data array.
                    if (response.getString("result").equals("SUCCESS")) {
                        self.appController.walletsJson = response.getJSONArray("data");
                        if (self.appController.walletsJson.length() < 0) {
                            self.appController.walletsJson = null;
                        }
                    }
                } catch (Exception serverCode) {
                    self.appController.walletsJson = null;
                }
            }
            break;
            default:
            {
                SplashActivity self = activity;
                Realm realm = self.appController.getRealm();
                // A failed response writes nothing, so the stored prices stay as they were.
                if (!failed) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // All prices are written in one transaction, so a bad entry cancels the
                        // whole batch.
                        realm.beginTransaction();
                        Iterator<String> fiatCodes = data.keys();
                        while (fiatCodes.hasNext()) {
                            String fiat = fiatCodes.next();
                            JSONObject quote = data.getJSONObject(fiat);
                            Iterator<String> tokens = quote.keys();
                            while (tokens.hasNext()) {
                                String token = tokens.next();
                                // Data is keyed by fiat, then by token; {"USD":{"T":{...}}} gives
                                // one CoinPrice("T","USD",...), and an existing row is updated.
                                realm.insertOrUpdate(new CoinPrice(token, fiat, quote.getJSONObject(token)));
                            }
                        }
                        realm.commitTransaction();
                    } catch (Exception error2) {
                        Log.i("SplashActivity", error2.getLocalizedMessage(), error2);
                        try {
                            // Cancelling may itself fail, for example when the failure came before
                            // beginTransaction; that error is swallowed.
                            realm.cancelTransaction();
                        } catch (Exception exception) {
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onConfirm(int requestId) {
        SplashActivity self = activity;
        AppController appController = self.appController;
        // Lists the accounts whose isDel is 0, using the query's sort calls.
        RealmQuery query = AppController.getRealm().where(Account.class);
        query.equalTo("isDel", 0);
        query.sort("sort", Sort.ASCENDING);
        query.sort("server", Sort.ASCENDING);
        RealmResults results = query.findAll();
        Iterator iterator = results.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Account account = (Account) iterator.next();
            // Picks the first account that matches the current address and the server id derived
            // from the current server type.
            if (account.getDeleted() <= 0 && appController.getCurrentAddress().equals(account.getAddress())
                    && NetworkUtils.toServerId(appController.getServerType()) == account.getServer() && account.getDeleted() == 0) {
                appController.setCurrentWallet(account);
                return;
            }
        }
        // With no match the first listed account becomes current; with no accounts, the current
        // wallet is left unchanged.
        if (results.size() > 0) {
            appController.setCurrentWallet((Account) results.get(0));
        }
    }
}
