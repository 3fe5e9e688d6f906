/*
 * Applies the app language chosen in the language options dialog through AppCompat's per-app
 * locale setting, then closes the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

public final class LanguageClickListener implements View.OnClickListener {
    public final OptionsDialog dialog;

    public final int action;
    public LanguageClickListener(OptionsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        // Codes map to OptionsDialog's fields: 1 is system (callback), 2 is US English (primary),
        // 3 is Japanese (secondary), and any higher code is Korean (value). Code 0 only closes the
        // dialog.
        switch (action) {
            case 0:
                this.dialog.dismiss();
                return;

            case 1:
                OptionsDialog dialog6 = this.dialog;
                // Each case acts only when its button is checked, so the dialog otherwise stays
                // open.
                if (((RadioButton)dialog6.callback).isChecked()) {
                    // An empty locale list makes AppCompat follow the device language again.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
                    dialog6.dismiss();
                }
                return;

            case 2:
                OptionsDialog dialog5 = this.dialog;
                if (((RadioButton)dialog5.primary).isChecked()) {
                    // These tags match the strings OptionsDialog compares against when it
                    // pre-checks a button.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en-US"));
                    dialog5.dismiss();
                }
                break;

            case 3:
                OptionsDialog dialog4 = this.dialog;
                if (((RadioButton)dialog4.secondary).isChecked()) {
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("ja"));
                    dialog4.dismiss();
                }
                break;

            default:
                OptionsDialog dialog3 = this.dialog;
                if (((RadioButton)dialog3.value).isChecked()) {
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("ko"));
                    dialog3.dismiss();
                }
                break;
        }
    }
}
