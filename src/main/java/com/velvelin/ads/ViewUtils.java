package com.velvelin.ads;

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
}
