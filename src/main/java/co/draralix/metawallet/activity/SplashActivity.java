/*
 * Shows the splash screen and routes the user to the next activity. onCreate builds the layout and
 * picks a seasonal image and Lottie animation from the current month. It then deletes expired
 * Notice rows from Realm and starts network requests whose results go to SplashCallback instances,
 * each created with a different mode number. openNextScreen sends the user to WelcomeActivity when
 * the encrypted "AuthOTP" preference is empty and to AuthActivity otherwise, then finishes.
 * onCreate and onResume both record this activity as appController.activity.
 */
package co.draralix.metawallet.activity;

import app.callbacks.BaseNavActivity;

import app.contract.ActivityContract;

import app.dispatch.SplashCallback;
import app.dispatch.SwitchAnimatorListener;

import app.model.Notice;

import app.provider.BackendFactoryProvider;


import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.AppController;

import com.airbnb.lottie.LottieAnimationView;

import io.realm.Realm;
import io.realm.RealmResults;

import repository.RemoteRepository;

import java.util.Calendar;
import app.util.WalletUtils;

public class SplashActivity extends BaseNavActivity {

    public static final int defaultMode = 0;
    public BackendFactoryProvider binding;

    /**
     * Registered while the field is initialised, because AndroidX only allows
     * registerForActivityResult before the activity reaches the STARTED state; results are handled
     * by SplashCallback mode 0.
     */
    public final ActivityResultLauncher resultLauncher =
            registerForActivityResult(
                    new ActivityContract(3),
                    new SplashCallback(this, 0)
            );

    /**
     * An empty stored AuthOTP means the Welcome screen opens, and any other value means the Auth
     * screen opens; finish() removes the splash from the back stack, so Back from the next screen
     * does not return here.
     */
    public final void openNextScreen() {
        String authOTP = appController.getEncryptedPreference("AuthOTP");
        Intent intent = authOTP.isEmpty()
                ? new Intent(this, WelcomeActivity.class)
                : new Intent(this, AuthActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent and attachToRoot false, so the returned root is the layout's
        // own top view, which is later cast to ConstraintLayout.
        View root = getLayoutInflater().inflate(2131558431, null, false);
        ImageView iconView = (ImageView) requireView(root, 2131362242);
        // Looked up only so a missing view fails here; the result is not kept.
        requireView(root, 2131362243);
        requireView(root, 2131362263);
        LottieAnimationView lottieView = (LottieAnimationView) requireView(root, 2131362373);
        ConstraintLayout layout = (ConstraintLayout) root;
        // Only the icon and the Lottie view are kept in the binding, and both are configured
        // further down.
        binding = new BackendFactoryProvider(layout, iconView, lottieView, 5);
        setContentView(layout);

        // Let the content draw behind the system bars
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
        // transparent status bar
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // transparent navigation bar
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // Also repeated in onResume, so the reference points back here whenever this activity
        // returns to the foreground.
        appController.activity = this;

        // Pick the seasonal image and animation; months are 1-based here
        Calendar calendar = Calendar.getInstance();
        int iconId;
        String animation;
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12; for example, January gives 0 + 1 =
        // 1 and December gives 11 + 1 = 12, and both fall into the winter default.
        switch (calendar.get(Calendar.MONTH) + 1) {
            case 3, 4, 5 -> {
                iconId = 2131231080;
                animation = "Lottie/Splash_spring.json";
            }
            case 6, 7, 8 -> {
                iconId = 2131231081;
                animation = "Lottie/Splash_summer.json";
            }
            case 9, 10, 11 -> {
                iconId = 2131231079;
                animation = "Lottie/Splash_autumn.json";
            }
            default -> {
                iconId = 2131231082;
                animation = "Lottie/Splash_winter.json";
            }
        }

        // delete expired notices
        Realm realm = AppController.getRealm();
        // executeTransaction runs synchronously on this thread; lessThan is strict, so a notice
        // whose expiretime equals the current nowSeconds() value is kept.
        realm.executeTransaction(r -> {
            RealmResults<Notice> notices = r
                    .where(Notice.class)
                    .lessThan("expiretime", WalletUtils.nowSeconds())
                    .findAll();
            notices.deleteAllFromRealm();
        });

        // popup notice
        String popURL = "https://www.service-host.example/v1/walletnotice/api/popup";
        app.net.HttpRequest popJR = new app.net.HttpRequest("SplashActivity", 4);
        // The popup response is delivered to SplashCallback mode 1.
        popJR.send(
                0,
                popURL,
                new SplashCallback(this, 1),
                null
        );

        // Set images and lottie
        ((ImageView) binding.icon).setImageResource(iconId);
        ((LottieAnimationView) binding.lottie).setAnimation(animation);
        ((LottieAnimationView) binding.lottie).addAnimatorListener(new SwitchAnimatorListener(0, this));

        // Fetch market cap data
        app.net.HttpRequest recalculateHTTP = new app.net.HttpRequest("SplashActivity");
        // The market cap response is handled by SplashCallback mode 3 and does not depend on the
        // stored AuthOTP.
        recalculateHTTP.fetch(
                "https://dapp.service-host.example/v4/app/marketcapV2",
                new SplashCallback(this, 3)
        );

        String auth = appController.getEncryptedPreference("AuthOTP");
        // Accounts are fetched, with results going to SplashCallback mode 2, only when an AuthOTP
        // is stored, which matches the condition openNextScreen uses to choose AuthActivity.
        if (!auth.isEmpty()) {
            new RemoteRepository(1).fetchAccounts(
                    new SplashCallback(this, 2)
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        appController.activity = this;
    }

    // Looks up a view of the inflated layout and fails when it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        // Fails at creation with the resource name rather than leaving a null view to surface
        // later.
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
