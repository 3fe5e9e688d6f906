package app.dispatch;

/* Left out of the build: import of the kind-1 constructor below (README).
import O.b0_2;
*/

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import co.draralix.metawallet.activity.SplashActivity;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;

/**
 * One listener serves several animation owners. The value of kind decides how target is cast, so a
 * kind paired with the wrong target type throws ClassCastException in the callback.
 */
public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public SwitchAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view argument is not stored. This constructor always produces kind 1.
     */
    /* Left out of the build: the kind-1 constructor wraps a ViewPropertyAnimatorCompat listener (README).
    public SwitchAnimatorListener(b0_2 listener, View view) {
        this.kind = 1;
        this.target = listener;
    }
    */

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            /* Left out of the build: kinds 1 and 3 copy ViewPropertyAnimatorCompat and ActionBarOverlayLayout internals (README).
            case 1:
                b0_2 listener = (b0_2) this.target;
                listener.b();
                return;
            case 3:
                // Cancel clears the same two fields as the end callback, so the layout is reset
                // whether the animation finishes or is cancelled.
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                layout.K = null;
                layout.x = false;
                return;
            */
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        int kind = this.kind;
        int index = 0;
        Object obj = this.target;
        switch (kind) {
            case 0:
                super.onAnimationEnd(animation);
                SplashActivity splashActivity = (SplashActivity) obj;
                int mode = SplashActivity.defaultMode;
                // Before API 33 there is no runtime notification permission, so the next screen
                // opens straight away.
                if (Build.VERSION.SDK_INT < 33) {
                    splashActivity.openNextScreen();
                    return;
                } else if (androidx.core.content.ContextCompat.checkSelfPermission(splashActivity.appController.activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    // When the permission is missing, the launcher asks for it and openNextScreen
                    // is not called from here.
                    splashActivity.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                } else {
                    splashActivity.openNextScreen();
                    return;
                }
            /* Left out of the build: kinds 1-5 copy ViewPropertyAnimatorCompat, DropdownMenuEndIconDelegate, ActionBarOverlayLayout, androidx.transition and AnimatedVectorDrawableCompat internals (README).
            case 1:
                ((b0_2) obj).a();
                return;
            case 2:
                T2.h delegate = (T2.h) obj;
                delegate.q();
                delegate.r.start();
                return;
            case 3:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.K = null;
                actionBarOverlayLayout.x = false;
                return;
            case 4:
                ((x0.l_2) obj).o();
                // The listener removes itself after the first end, so an animator that is started
                // again does not call o() a second time.
                animation.removeListener(this);
                return;
            case 5:
                y0.e_2 drawable = (y0.e_2) obj;
                // The loop walks a copy of drawable.s, so changes to that list during the calls
                // cannot disturb the iteration.
                ArrayList arrayList = new ArrayList(drawable.s);
                int size = arrayList.size();
                while (index < size) {
                    Object item = arrayList.get(index);
                    index++;
                    ColorStateList colorStateList = ((D2.a_2) item).b.C;
                    // Entries without a color state list are skipped.
                    if (colorStateList != null) {
                        G.a_2.h(drawable, colorStateList);
                    }
                }
                return;
            */
            default:
                /* Left out of the build: HideBottomViewOnScrollBehavior internals (README).
                ((HideBottomViewOnScrollBehavior) obj).h = null;
                */
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            /* Left out of the build: kinds 1 and 5 copy ViewPropertyAnimatorCompat and AnimatedVectorDrawableCompat / MaterialCheckBox internals (README).
            case 1:
                b0_2 listener = (b0_2) this.target;
                listener.c();
                return;
            case 5:
                y0.e_2 drawable = (y0.e_2) this.target;
                ArrayList arrayList = new ArrayList(drawable.s);
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    D2.d source = ((D2.a_2) arrayList.get(index)).b;
                    ColorStateList colorStateList = source.C;
                    if (colorStateList != null) {
                        // The color is resolved for the entry's current state G_3 and falls back
                        // to the list's default color when no state matches.
                        G.a_2.g(drawable, colorStateList.getColorForState(source.G_3, colorStateList.getDefaultColor()));
                    }
                }
                return;
            */
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
