package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks for one runtime permission (the splash screen's POST_NOTIFICATIONS); the result is true when
 * it is granted. An already granted permission answers at once without showing anything.
 */
public final class ActivityContract extends ActivityResultContract<String, Boolean> {
    public final int kind;
    public final ActivityResultContracts.RequestPermission request = new ActivityResultContracts.RequestPermission();

    public ActivityContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String permission) {
        return request.createIntent(context, permission);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Boolean> getSynchronousResult(Context context, String permission) {
        return request.getSynchronousResult(context, permission);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return request.parseResult(resultCode, intent);
    }
}
