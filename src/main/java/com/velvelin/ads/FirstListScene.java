package com.velvelin.ads;

/**
 * The native ad rows of the first wallpaper list.
 */
public class FirstListScene extends AdSceneController {

    public FirstListScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
