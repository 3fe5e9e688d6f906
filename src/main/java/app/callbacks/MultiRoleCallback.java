package app.callbacks;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import adapter.OnItemClickListener;
import adapter.RowData;

import app.net.ResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import repository.RepositoryCallback;

/**
 * Callback that takes its role from kind and holds no state of its own:
 * 0 the Realm migration of AppController.getRealm;
 * 1, 3, 9, 13 the status of a background refresh (the repository has already stored what came back);
 * 2 the result of the push topic subscription;
 * 4 the system-bar insets of MainActivity's root view;
 * 5, 12 the text of a phrase or key input;
 * 8 a detail row click;
 * 6, 10, 14 only a payload that adapters carry.
 */
public final class MultiRoleCallback implements RealmMigration, RepositoryCallback, OnCompleteListener,
        OnApplyWindowInsetsListener, ResultCallback, OnItemClickListener {
    public final int kind;

    public MultiRoleCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Version 20 is the only schema this build knows; older files have nothing to move.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }

    @Override
    public void onConfirm(int status) {
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (!task.isSuccessful()) {
            Log.i("AppController", "Topic subscription failed", task.getException());
        }
    }

    /**
     * Pads the view by the system bars so the tab bar is not drawn under them.
     */
    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onResult(String text) {
    }

    @Override
    public void onItemClick(RowData rowData) {
    }
}
