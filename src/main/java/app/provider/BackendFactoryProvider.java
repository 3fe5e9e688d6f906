/*
 * Holds the splash screen's root layout, seasonal image and Lottie view together with an int kind.
 */
package app.provider;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of activity_splash (SplashActivity): the seasonal image and its Lottie animation.
 */
public final class BackendFactoryProvider {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final LottieAnimationView lottie;
    public final int kind;

    /**
     * All four fields are final and assigned only here, so a built holder never changes.
     */
    public BackendFactoryProvider(ConstraintLayout root, ImageView icon, LottieAnimationView lottie, int kind) {
        this.root = root;
        this.icon = icon;
        this.lottie = lottie;
        this.kind = kind;
    }
}
