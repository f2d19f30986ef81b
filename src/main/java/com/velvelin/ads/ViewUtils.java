package com.velvelin.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small view helpers.
 */
public class ViewUtils {

    /** The view's text as a String, "" when it has none. */
    public static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }

    /** Puts the view alone into the container, taking it from any other parent; null empties it. */
    public static void setContent(ViewGroup container, View view) {
        container.removeAllViews();
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
