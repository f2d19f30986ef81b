package com.adnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network SDK behind the app's ad scenes; no registry serves it. Every load is
 * answered asynchronously on the main looper: filled (while {@link #fill} is true) with a plain
 * test ad, or failed with "no fill". A filled ad reports clicks from the views it is registered
 * on, and a full-screen ad "plays" by reporting shown, rewarded (rewarded format) and closed.
 */
public final class AdNetwork {
    public static final int FORMAT_NATIVE = 0;
    public static final int FORMAT_BANNER = 1;
    public static final int FORMAT_REWARDED = 2;

    public static final int ERROR_NO_FILL = 3;

    /** Whether loads fill; a run may turn it off to see the failure paths. */
    public static boolean fill = true;
    private static boolean initialized;

    /** Answers of one load. */
    public interface LoadListener {
        void onAdLoaded(Ad ad);

        void onAdFailed(int code, String message);
    }

    /** What happens to a loaded ad. */
    public interface EventListener {
        void onAdClicked();

        void onAdShown();

        void onRewarded();

        void onAdClosed();
    }

    private AdNetwork() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(final Context context, final String unitId, final int format, final LoadListener listener) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (filled) {
                    listener.onAdLoaded(new Ad(context, unitId, format));
                } else {
                    listener.onAdFailed(ERROR_NO_FILL, "No fill");
                }
            }
        });
    }

    /** One filled ad. */
    public static final class Ad {
        public final Context context;
        public final String unitId;
        public final int format;
        public EventListener listener;
        private View bannerView;

        Ad(Context context, String unitId, int format) {
            this.context = context;
            this.unitId = unitId;
            this.format = format;
        }

        public void setListener(EventListener listener) {
            this.listener = listener;
        }

        public String getTitle() {
            return "Test ad";
        }

        public String getBody() {
            return "A test ad for " + unitId;
        }

        public String getCallToAction() {
            return "Open";
        }

        /** The banner format's own view; null for other formats. */
        public View getBannerView() {
            if (format != FORMAT_BANNER) {
                return null;
            }
            if (bannerView == null) {
                TextView tv = new TextView(context);
                tv.setText(getTitle());
                registerView(tv);
                bannerView = tv;
            }
            return bannerView;
        }

        /** Clicks on the view are reported as clicks on this ad. */
        public void registerView(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
        }

        /** Plays a full-screen ad over the activity: shown, rewarded (rewarded format), closed. */
        public void show(Activity activity) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onAdShown();
                    if (format == FORMAT_REWARDED) {
                        listener.onRewarded();
                    }
                    listener.onAdClosed();
                }
            });
        }

        public void destroy() {
            listener = null;
            bannerView = null;
        }
    }
}
