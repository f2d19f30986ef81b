/*
 * A fixed catalog of ad placements. Each constant pairs a string name with the scene class that
 * serves it, a numeric id, an ad category and a web-mode flag. On the first getScene call a
 * constant builds one scene through the createScene chain, caches it, and builds its placement
 * config lazily as well. fromName maps a name back to its constant; the interstitial activity uses
 * it on its intent extra. Enum constants are singletons, so the cached scene and config are shared
 * by every caller in the process.
 */
package com.velvelin.ads;

public enum SceneType {
    /**
     * In these constants the ids fall in blocks by category: 400001 for the function scene, 6000xx
     * for in-app and 7000xx for out-of-app.
     */
    FUNCTION_CHARGING("func_charge", ChargingFunctionScene.class, 400001, AdCategory.FUNCTION),   // 充电功能

    SPLASH("splash", SplashScene.class, 600001, AdCategory.IN_APP),
    /**
     * TRIGGER shares SplashScene with SPLASH, but each constant builds its own instance, because
     * the cache lives on the constant.
     */
    TRIGGER("trigger", SplashScene.class, 600002, AdCategory.IN_APP),
    LIST_1("list_1", FirstListScene.class, 600003, AdCategory.IN_APP),
    LIST_2("list_2", SecondListScene.class, 600004, AdCategory.IN_APP),
    LIST_3("list_3", ThirdListScene.class, 600005, AdCategory.IN_APP),
    LIST_4("list_4", FourthListScene.class, 600006, AdCategory.IN_APP),


    PREVIEW_WALLPAPER("preview_wallpaper", PreviewWallpaperScene.class, 600007, AdCategory.IN_APP),
    UNLOCK_WALLPAPER("unlock_wallpaper", UnlockController.class, 600008, AdCategory.IN_APP),
    SETTING_WALLPAPER("setting_wallpaper", GeneralScene.class, 600009, AdCategory.IN_APP),

    PREVIEW_UI_TOP("preview_ui_top", GeneralScene.class, 600010, AdCategory.IN_APP),


    /**
     * Only WEB_WHEEL and WEB_GAME pass true for webMode. Every other constant uses the
     * four-argument constructor, which sets it to false.
     */
    WEB_WHEEL("web_wheel", GeneralScene.class, 600011, AdCategory.IN_APP, true),
    WEB_GAME("web_game", WebGameScene.class, 600012, AdCategory.IN_APP, true),
    WEB_INTERSTITIAL("web_in", WebInterstitialScene.class, 600013, AdCategory.IN_APP),
    WEB_BANNER("web_banner", GeneralScene.class, 600014, AdCategory.IN_APP),

    BACK_HOME("back_home", SplashScene.class, 600015, AdCategory.IN_APP),

    CHARGING_SCREEN("charge", GeneralScene.class, 700001, AdCategory.OUT_APP),
    APP_INSTALL("install", GeneralScene.class, 700002, AdCategory.OUT_APP),
    APP_UNINSTALL("uninstall", GeneralScene.class, 700003, AdCategory.OUT_APP),

    ;


    /**
     * fromName matches this field, and getConfig uses it as the placement name. The field does not
     * affect Enum.name(), which still returns the identifier such as WEB_INTERSTITIAL.
     */
    public final String name;
    public final AdCategory category;
    /**
     * Null until the first successful getScene, then returned by every later call.
     */
    public AdScene cachedScene;
    public boolean webMode;

    // 懒加载场景实例；未配置 sceneId 时取场景自身的 id
    public AdScene getScene() {
        if (null == this.viewClass) {
            throw new NullPointerException("viewProducer can not be null");
        } else {
            if (null != this.cachedScene) {
                return this.cachedScene;
            } else {
                // createScene returns null for a class it does not list. cachedScene then stays
                // null, so each later call tries again and throws again.
                this.cachedScene = createScene(this.viewClass);
                if (null == this.cachedScene) {
                    throw new IllegalStateException("Unable to init Scene : " + this.viewClass.toString());
                } else {
                    if (0 == this.sceneId) {
                        this.sceneId = this.cachedScene.getSceneId();
                    }
                    return this.cachedScene;
                }
            }
        }
    }

    public AdCategory getCategory() {
        return this.category;
    }

    public String getName() {
        return this.name;
    }

    public int getSceneId() {
        return this.sceneId;
    }
    public boolean isWebMode() {
        return this.webMode;
    }

    public SceneConfig config;

    /** The scene's ad settings, made on first use from the name and the scene's ad format. */
    public SceneConfig getConfig() {
        // Building the config calls getScene, so the first getConfig also creates the scene and
        // fails if getScene fails.
        if (null == this.config) {
            this.config = new SceneConfig(new AdPlacement(this.name, getScene().getAdFormat()));
        }
        return this.config;
    }
    /**
     * Unlike name and category, this is not final: getScene may overwrite it when it is 0.
     */
    public int sceneId;

    public Class<? extends AdScene> viewClass;

    SceneType(String name, Class<? extends AdScene> viewClass, int sceneId, AdCategory category) {

        this.name = name;
        this.sceneId = sceneId;
        this.viewClass = viewClass;
        this.category = category;
        this.webMode = false;
    }

    SceneType(String name, Class<? extends AdScene> viewClass, int sceneId, AdCategory category, boolean webMode) {
        this.name = name;
        this.sceneId = sceneId;
        this.viewClass = viewClass;
        this.category = category;
        this.webMode = webMode;
    }

    /**
     * Picks a constructor by exact class identity, so a subclass of a listed class falls through
     * to null. Each scene receives the app instance and this constant.
     */
    public final AdScene createScene(Class<? extends AdScene> clazz) {
        AppInstance context = AppInstance.getInstance();
        if (clazz == BannerScene.class) {
            return new BannerScene(context, this);
        } else if (clazz == SplashScene.class) {
            return new SplashScene(context, this);
        } else if (clazz == PreviewWallpaperScene.class) {
            return new PreviewWallpaperScene(context, this);
        } else if (clazz == UnlockController.class) {
            return new UnlockController(context, this);
        } else if (clazz == GeneralScene.class) {
            return new GeneralScene(context, this);
        } else if (clazz == WebGameScene.class) {
            return new WebGameScene(context, this);
        } else if (clazz == WebInterstitialScene.class) {
            return new WebInterstitialScene(context, this);
        } else if (clazz == ChargingFunctionScene.class) {
            return new ChargingFunctionScene(context, this);
        } else if (clazz == ThirdListScene.class) {
            return new ThirdListScene(context, this);
        } else if (clazz == SecondListScene.class) {
            return new SecondListScene(context, this);
        } else if (clazz == FourthListScene.class) {
            return new FourthListScene(context, this);
        } else if (clazz == FirstListScene.class) {
            return new FirstListScene(context, this);
        }
        return null;
    }

    /**
     * A linear search by the name field, not the enum identifier: "web_in" returns
     * WEB_INTERSTITIAL, while "WEB_INTERSTITIAL" throws.
     */
    public static SceneType fromName(String name) {
        if (null == name) {
            throw new NullPointerException();
        } else {
            SceneType[] types = values();
            int count = types.length;

            for(int i = 0; i < count; ++i) {
                SceneType type = types[i];
                if (type.getName().equals(name)) {
                    return type;
                }
            }
            // An unknown name throws instead of returning null, so there is no default scene.
            throw new IllegalArgumentException(name + " enumOf " + SceneType.class.getName());
        }
    }
}
