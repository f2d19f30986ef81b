package com.velvelin.ads;

/** Test support: each test gets a new app, so the scenes the enum keeps are made anew for it. */
final class Scenes {

    private Scenes() {
    }

    static void reset() {
        for (SceneType type : SceneType.values()) {
            type.cachedScene = null;
            type.config = null;
        }
    }
}
