/*
 * Glide model loader that accepts http and https Uris, turns each one into a GlideUrl built from
 * its full string and hands loading to a GlideUrl-to-InputStream loader. The Factory gets that
 * delegate from the multi-model factory, so whatever loader is registered for GlideUrl serves
 * these Uris.
 */
package com.velvelin.ads;

import android.net.Uri;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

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

    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
        new HashSet<String>(Arrays.asList(
            "http",
            "https")));

    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UriModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
        @NonNull Uri model, int width, int height, @NonNull Options options) {
        // Does not check the scheme; it relies on handles having filtered the model.
        GlideUrl glideUrl = new GlideUrl(model.toString());
        return urlLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // Matching is exact, so only the lower-case names listed match; a relative Uri has a null
        // scheme and is not handled.
        return SUPPORTED_SCHEMES.contains(model.getScheme());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
