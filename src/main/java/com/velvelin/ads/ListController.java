package com.velvelin.ads;

/**
 * What a channel tab asks of the part that runs its list: the load results, the tab's visibility,
 * and teardown with the view.
 */
public interface ListController {

    void setCasinoEnabled(boolean enabled);

    void onFailed();

    void onSuccess();

    void destroy();

    /** The tab came into or out of view; nothing to do unless a list needs it. */
    default void onVisibilityChanged(boolean visible) {
    }

    /** Builds a controller once its parts are set. */
    interface Factory<T extends ListController> {
        T build();
    }
}
