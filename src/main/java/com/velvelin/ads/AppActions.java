/*
 * Static helpers that start other apps through intents (an email draft, this app's store page),
 * test whether the store package is installed, and count calls toward a hidden switch that sets a
 * "dev" flag and opens another screen. Failures while launching are caught and either logged or
 * shown as a short toast, so callers get no exception back.
 */
package com.velvelin.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;

public class AppActions {

    /**
     * Shared across the process and reset only when the switch fires; if it reaches 10 while sound
     * is on, each later call made while muted fires at once.
     */
    public static int clickCount = 0;

    public static void sendFeedbackEmail(Context context) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.getString(context, R.string.feedback_email_subject));
            emailIntent.putExtra(Intent.EXTRA_TEXT, Strings.getString(context, R.string.feedback_email_text));
            // With no app to handle mailto, startActivity throws and the catch only logs it, so
            // the user sees nothing.
            context.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void openStoreListing(Context context) {

        try {

            Uri uri = Uri.parse("http://market.android.com/details?id=" + context.getPackageName());

            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (AppActions.isPlayStoreInstalled(context)) {
                myAppLinkToMarket.setPackage("com.android.vending");
                // NEW_TASK lets this start from a context that is not an Activity.
                myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myAppLinkToMarket);

            } else {
                ToastUtil.showShort(Strings.getString(context, R.string.store_unavailable));
            }

        } catch (Exception ignore) {

            // Any failure, such as no activity for the intent, shows the same toast as the
            // not-installed branch.
            ToastUtil.showShort(Strings.getString(context, R.string.store_unavailable));

        }
    }



    public static boolean isPlayStoreInstalled(Context context) {

        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }

    // Ten calls while the system volume is muted turn on the dev flag and open the dev screen.
    public static void handleBackPress(final BaseActivity activity) {
        clickCount++;

        if (clickCount >= 10) {

            if (isMuted()) {

                Analytics.getInstance().putBoolean("dev", true);

                activity.launch(DeActivity.class);

                clickCount = 0;
            }

        }
    }

    public static boolean isMuted() {
        AudioManager audioManager = (AudioManager) AppInstance.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0;
    }
}
