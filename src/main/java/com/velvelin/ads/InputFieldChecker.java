/*
 * Classifies text views as holding sensitive input. isSensitiveField runs six checks in order and
 * returns true on the first match. Most checks read only the view's input type through
 * isTextVariation, while the email and card checks also inspect the current text, the card check
 * by Luhn checksum over 12 to 19 digits.
 */
package com.velvelin.ads;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

public class InputFieldChecker {

    /**
     * 判断指定的控件是否属于敏感信息输入
     */
    public static boolean isSensitiveField(View view) {
        // Anything that is not a TextView, including null, is never sensitive.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (isPasswordField(textView)
                    || isValidCardNumber(textView)
                    || isNumberPasswordField(textView)
                    || isWebPasswordField(textView)
                    || isPhoneField(textView)
                    || isEmailField(textView)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定的输入框是不是一个邮箱输入框
     */
    public static boolean isEmailField(TextView textView) {
        if (isTextVariation(textView, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
            return true;
        }
        // Falls back to the text itself: empty text is not an email, otherwise the whole string
        // must match the platform email pattern.
        String text = ViewUtils.getText(textView);
        if (text == null || text.length() == 0) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * 判断指定的输入框是不是一个密码输入框
     */
    public static boolean isPasswordField(TextView textView) {
        if (isTextVariation(textView, InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            return true;
        } else {
            // Catches views masked by a password transformation even when the input type says
            // otherwise.
            TransformationMethod method = textView.getTransformationMethod();
            if (method instanceof PasswordTransformationMethod) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定的输入框是不是一个人名输入框
     */
    public static boolean isNumberPasswordField(TextView textView) {
        return isTextVariation(textView, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }

    /**
     * 判断指定的输入框是不是一个电话号码输入框
     */
    public static boolean isPhoneField(TextView textView) {
        // Exact comparison, so any variation or flag bits on top of TYPE_CLASS_PHONE make this
        // false.
        return textView.getInputType() == InputType.TYPE_CLASS_PHONE;
    }

    public static boolean isWebPasswordField(TextView textView) {
        return isTextVariation(textView, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
    }

    private static boolean isTextVariation(TextView textView, int variation) {
        // Masks off flag bits and compares class plus variation, e.g. TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_NO_SUGGESTIONS matches the password
        // variation, but a number-class field never does.
        return (textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT | variation);
    }

    // Luhn 校验
    public static boolean isValidCardNumber(TextView textView) {
        // Whitespace is stripped first, so "4111 1111 1111 1111" counts as 16 digits; any other
        // non-digit character rejects the text inside the loop.
        String s = ViewUtils.getText(textView).replaceAll("\\s", "");
        final int len = s.length();
        if (len < 12 || len > 19) {
            return false;
        }

        int sum = 0;
        boolean alternate = false;
        for (int i = len - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int n = c - '0';
            // Every second digit from the right is doubled, and a two-digit result becomes its
            // digit sum, e.g. 7 doubles to 14, then 5. For 4111111111111111, eight undoubled 1s
            // give 8, seven doubled 1s give 14, the leading 4 doubles to 8, total 30, which
            // passes.
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }
}
