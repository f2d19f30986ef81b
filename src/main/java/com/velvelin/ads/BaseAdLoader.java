package com.velvelin.ads;

/**
 * Makes the ad requests of a loader; callback is the store that keeps fills nobody waits for.
 */
public class BaseAdLoader {
    public AppInstance app;
    public BaseRepository callback;

    public BaseAdLoader(AppInstance app, BaseRepository callback) {
        this.app = app;
        this.callback = callback;
    }

    public AdRequest createRequest(ResultHandler handler, Object config, long id, Object extra) {
        return new AdRequest(app, handler, config, id, extra);
    }
}
