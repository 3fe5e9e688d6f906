// Stand-in for Android's side of per-app languages: Robolectric's LocaleManager only stores the
// list, so this shadow of it also does what the system does next. Not part of the app.
package co.draralix.metawallet.host;

import android.app.Activity;
import android.app.LocaleManager;
import android.os.LocaleList;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocaleManager;

/**
 * {@code LocaleManager.setApplicationLocales}, which {@code AppCompatDelegate.setApplicationLocales}
 * calls from API 33 on: the list is stored, then, as on a device, the app's configuration takes its
 * first locale (an empty list: the device's) and each resumed activity is relaunched, since the
 * app's activities don't handle a locale change themselves (their configChanges is uiMode).
 * Registered in robolectric.properties.
 */
@Implements(value = LocaleManager.class, minSdk = 33)
public class LocaleManagerStandIn extends ShadowLocaleManager {
    private static String deviceLocale;

    @Override
    @Implementation
    protected void setApplicationLocales(String packageName, LocaleList locales) {
        super.setApplicationLocales(packageName, locales);
        if (deviceLocale == null) {
            deviceLocale = RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        }
        String tag = locales.isEmpty() ? deviceLocale : locales.get(0).toLanguageTag();
        RuntimeEnvironment.setQualifiers("+b+" + tag.replace('-', '+'));
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            activity.recreate();
        }
    }
}
