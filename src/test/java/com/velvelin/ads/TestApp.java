package com.velvelin.ads;

import com.adnetwork.AdNetwork;
import com.velvelin.contentserver.ContentServer;

import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test support shared by the test classes. */
final class TestApp {

    private TestApp() {
    }

    /**
     * The app for a new test: the scenes the enum keeps are made anew, ad loads fill, and the
     * background work runs in place.
     */
    static AppInstance reset() {
        for (SceneType type : SceneType.values()) {
            type.cachedScene = null;
            type.config = null;
        }
        AdNetwork.fill = true;
        AppInstance app = AppInstance.getInstance();
        app.getWallpaperModule().getWallpaperService().executor = Runnable::run;
        app.getDownloadManager().executor = Runnable::run;
        app.getRequestExecutor().executor = Runnable::run;
        AsyncRunner.executor = Runnable::run;
        return app;
    }

    /** Serves the folder as the app's content server (its setting w3d.content_server). */
    static ContentServer serve(File root) throws IOException {
        ContentServer server = new ContentServer(root);
        System.setProperty("w3d.content_server", server.start(0));
        return server;
    }

    static void stop(ContentServer server) throws IOException {
        server.stop();
        System.clearProperty("w3d.content_server");
    }

    /** The messages logged under the tag. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
