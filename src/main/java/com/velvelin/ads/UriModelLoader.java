package com.velvelin.ads;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A wrapper for {@link ModelLoader} that returns urls for given uris if the uri schemes match any of
 * the supplied {@link #SUPPORTED_SCHEMES}.
 */
public class UriModelLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Only these schemes are handled, and the set cannot be changed at run time.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
        new HashSet<String>(Arrays.asList(
            "http",
            "https")));

    public final ModelLoader<UrlModel, InputStream> urlLoader;

    public UriModelLoader(ModelLoader<UrlModel, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
        @NonNull Uri model, int width, int height, @NonNull LoadOptions options) {
        // The Uri is passed on in string form, so the wrapped url loader does all fetching.
        UrlModel glideUrl = new UrlModel(model.toString());
        return urlLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri without a scheme gives null, which this set never contains, so such uris are not
        // handled.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(UrlModel.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
