package app.dispatch;

import app.runner.ActionRunnable;
import app.trade.NftFragment;
import app.trade.WalletFragment;

import android.view.View;
import android.widget.EditText;

import co.draralix.metawallet.activity.WelcomeActivity;

/**
 * The value of kind decides the target type: 0 is WelcomeActivity, 1 is NftFragment, 2 is
 * WalletFragment; any other value does nothing.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                WelcomeActivity activity = (WelcomeActivity) obj;
                if (hasFocus) {
                    // The scroll action is posted to run 200 ms later instead of at once. Losing
                    // focus does nothing.
                    activity.binding.scrollView.postDelayed(new ActionRunnable(2, activity), 200);
                    return;
                } else {
                    int _p = WelcomeActivity.defaultMode;
                    return;
                }
            case 1:
                NftFragment fragment = (NftFragment) obj;
                // Gaining focus switches the name field into edit mode. Losing focus leaves the
                // flag and icons as they are.
                if (hasFocus) {
                    fragment.isEditingName = true;
                    ((EditText) fragment.binding.nameEdit).requestFocus();
                    fragment.binding.editIcon.setImageResource(2131230948);
                    fragment.binding.cancelIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                WalletFragment fragment2 = (WalletFragment) obj;
                // Same handling as the NftFragment case, using the editing flag.
                if (hasFocus) {
                    fragment2.editing = true;
                    fragment2.binding.nameEdit.requestFocus();
                    fragment2.binding.editIcon.setImageResource(2131230948);
                    fragment2.binding.cancelIcon.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            /* Left out of the build: Material ClearTextEndIconDelegate internals (README).
            case 3:
                T2.c_2 editText = (T2.c_2) obj;
                editText.t(editText.u());
                return;
            */
            default:
                /* Left out of the build: Material DropdownMenuEndIconDelegate internals (README).
                T2.h passwordViewCallback = (T2.h) obj;
                // l follows every focus change and is set before q() runs. Only on focus loss are
                // t(false) and m = false also applied.
                passwordViewCallback.l = hasFocus;
                passwordViewCallback.q();
                if (!hasFocus) {
                    passwordViewCallback.t(false);
                    passwordViewCallback.m = false;
                    return;
                }
                */
                return;
        }
    }
}
