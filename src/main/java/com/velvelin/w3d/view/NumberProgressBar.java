/*
 * A horizontal ProgressBar for XML layouts: the constructor passes the platform's horizontal
 * progress style as the default style attribute.
 */
package com.velvelin.w3d.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The download's progress bar. */
public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
