package com.velvelin.ads;

/**
 * The native ad rows of the fourth wallpaper list.
 */
public class FourthListScene extends AdSceneController {

    public FourthListScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
