/*
 * Pops a view in or out by animating its scale on both axes and its alpha together over 400 ms.
 */
package com.velvelin.ads;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class ViewAnimations {
    public static void showWithScale(View view) {
        AnimatorSet as = new AnimatorSet();
        as.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.0F, 1.0F),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.0F, 1.0F),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0F, 1.0F));
        // The overshoot briefly takes scale past 1 before it settles, so the view seems to bounce
        // into place.
        as.setInterpolator(new OvershootInterpolator());
        as.setDuration(400L);
        as.start();
    }


    /**
     * Runs showWithScale in reverse with an even ease and no overshoot. Only scale and alpha reach
     * zero, so the view keeps its visibility and its layout space.
     */
    public static void hideWithScale(View view) {
        AnimatorSet as = new AnimatorSet();
        as.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0F, 0.0F),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0F, 0.0F),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1.0F, 0.0F));
        as.setInterpolator(new AccelerateDecelerateInterpolator());
        as.setDuration(400L);
        as.start();
    }
}
