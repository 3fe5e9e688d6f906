/*
 * An animator listener that resets its fragment's animation view to frame 0 when the animation
 * ends. Kind 0 treats the fragment as an NftFragment and any other kind as a WalletFragment. The
 * cancel, repeat and start callbacks do nothing for any kind.
 */
package app.trade;

import android.animation.Animator;

public final class FragmentAnimatorListener implements android.animation.Animator.AnimatorListener {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentAnimatorListener(final int kind, final androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(final android.animation.Animator animation) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(final android.animation.Animator animation) {
        switch (kind) {
            case 0: {
                ((NftFragment)fragment).binding.animation.setFrame(0);
                break;
            }
            default: {
                ((WalletFragment)fragment).binding.animation.setFrame(0);
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final android.animation.Animator animation) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(final android.animation.Animator animation) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
