package com.velvelin.ads;

/**
 * A common scene: a native ad in a page's container, loaded and clicked as AdSceneController does.
 */
public class GeneralScene extends AdSceneController {

    public GeneralScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
