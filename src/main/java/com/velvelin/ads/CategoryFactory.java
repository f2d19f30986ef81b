/*
 * Builds new lists of display categories on each call. Four plain categories get ids 0 to 3, and
 * two theme categories get ids 1 and 3. Each category pairs a title, looked up through the
 * application singleton, with its drawable, raw or color resources.
 */
package com.velvelin.ads;

import java.util.ArrayList;
import java.util.List;

public class CategoryFactory {

    public static List<Category> getCategories() {
        AppInstance app = AppInstance.getInstance();
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(0, Strings.getString(app, R.string.hu), R.drawable.ca));
        categories.add(new Category(1, Strings.getString(app, R.string.ht), R.drawable.ch));
        categories.add(new Category(2, Strings.getString(app, R.string.hw), R.drawable.cs));
        categories.add(new Category(3, Strings.getString(app, R.string.hq), R.drawable.cb));
        return categories;
    }

    public static List<ThemeCategory> getThemeCategories() {
        AppInstance app = AppInstance.getInstance();
        List<ThemeCategory> categories = new ArrayList<>();
        // Theme ids are 1 and 3, not 0 and 1, so code matching theme categories by id or index
        // must not assume they run in sequence.
        categories.add(new ThemeCategory(1, Strings.getString(app, R.string.hz), R.raw.d, R.color.fy));
        categories.add(new ThemeCategory(3, Strings.getString(app, R.string.i0), R.raw.c, R.color.g0));
        return categories;
    }
}
