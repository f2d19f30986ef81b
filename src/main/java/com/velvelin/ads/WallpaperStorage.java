/*
 * Resolves where wallpaper files live under the app's internal files directory and creates that
 * folder when it is missing.
 */
package com.velvelin.ads;

import java.io.File;

public class WallpaperStorage extends ContextService<AppInstance> implements Config {


    public WallpaperStorage(AppInstance appContext) {
        super(appContext);
    }

    /**
     * The directory path already ends with a separator, so id 42 becomes ".../superb_w3d/42".
     */
    public String getFilePath(long id) {

        return getDirectory() + id;
    }

    public String[] getDirectories() {
        return new String[]{
                getDirectory()
        };
    }

    public String getDirectory() {
        String theme_wallpaper = context.getFilesDir().getAbsolutePath() + File.separator + "superb_w3d" + File.separator;
        File dir = new File(theme_wallpaper);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return theme_wallpaper;
    }

}
