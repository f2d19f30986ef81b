package com.velvelin.ads;

import java.io.File;

/**
 * The presenter of the single-image preview (WallpaperDetailView): the double preview's presenter,
 * for a wallpaper of one image.
 */
public class SimplePreviewPresenter extends DoublePreviewPresenter {

    public SimplePreviewPresenter(BaseActivity activity) {
        super(activity);
    }

    /** Loaded before, and the store now holds another item for its id (the store was reloaded). */
    public boolean isStale() {
        return wallpaper != null && app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaper.getId()) != wallpaper;
    }

    /** The unzipped image: a "simple" zip holds &lt;id&gt;.jpg, saved as &lt;id&gt;_&lt;id&gt;.jpg. */
    @Override
    public File[] buildPreviewFiles(WallpaperItem item) {
        String path = app.getConfig().getDirectory() + item.getId();
        return new File[]{new File(path + "_" + item.getId() + ".jpg")};
    }
}
