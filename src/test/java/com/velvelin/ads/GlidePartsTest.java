/*
 * Robolectric tests of the image pieces built on Glide types. They cover decoding a ByteBuffer
 * through a Downsampler, detecting the image type across a list of header parsers, a Uri model
 * loader joined to a Glide Registry, encoder and service registries, and a request set that passes
 * lifecycle events to its targets. One LruArrayPool and a list with a single
 * DefaultImageHeaderParser are shared fixtures. png() makes real PNG bytes from a blank
 * Robolectric bitmap so the decoders and parsers see a valid header.
 */
package com.velvelin.ads;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.PNG_A;
import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.*;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.*;
import com.bumptech.glide.load.model.*;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.bitmap.*;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class GlidePartsTest {
    private final LruArrayPool arrayPool = new LruArrayPool();
    private final List<ImageHeaderParser> parsers =
            Collections.<ImageHeaderParser>singletonList(new DefaultImageHeaderParser());

    /**
     * Encodes a blank ARGB_8888 bitmap of the given size as PNG bytes.
     */
    private byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void decodersGiveBitmapsThroughGlideTypes() throws IOException {
        Downsampler downsampler = new Downsampler(parsers,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics(),
                new BitmapPoolAdapter(), arrayPool);
        ByteBufferBitmapDecoder decoder = new ByteBufferBitmapDecoder(downsampler);
        ByteBuffer buffer = ByteBuffer.wrap(png(40, 30));
        assertTrue(decoder.handles(buffer, new Options()));
        // Asking for 20x15 from a 40x30 source halves both sides, so the decoded height is 15.
        Bitmap decoded = decoder.decode(buffer, 20, 15, new Options()).get();
        assertEquals(15, decoded.getHeight());

        // BitmapDecoder wraps the bitmap it is given without scaling, so the 5x5 target is ignored
        // and the size is 20 * 15 * 4 = 1200 bytes for four-byte ARGB_8888 pixels.
        Resource<Bitmap> resource = new BitmapDecoder().decode(decoded, 5, 5, new Options());
        assertSame(decoded, resource.get());
        assertEquals(20 * 15 * 4, resource.getSize());
        // Recycling this resource must not recycle the bitmap it wraps.
        resource.recycle();
        assertFalse(decoded.isRecycled());
    }

    @Test
    public void imageTypeRewindsForEachParserAndFallsBackToUnknown() throws IOException {
        // Reads past the header, then gives up: the next parser must start from the mark again.
        ImageHeaderParser skimmer = (ImageHeaderParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ImageHeaderParser.class}, (proxy, method, args) -> {
                    ((InputStream) args[0]).skip(8);
                    return UNKNOWN;
                });
        List<ImageHeaderParser> two = Arrays.asList(skimmer, new DefaultImageHeaderParser());
        // Reports no mark support, yet PNG_A must still come back after the first parser has
        // consumed 8 bytes, so detection cannot depend on the caller's stream being markable.
        InputStream unmarkable = new FilterInputStream(new ByteArrayInputStream(png(4, 4))) {
            @Override public boolean markSupported() { return false; }
        };
        assertEquals(PNG_A, ImageTypeUtils.getType(two, unmarkable, arrayPool));
        assertEquals(PNG_A, ImageTypeUtils.getType(parsers, ByteBuffer.wrap(png(4, 4))));
        // A null buffer yields UNKNOWN rather than an exception.
        assertEquals(UNKNOWN, ImageTypeUtils.getType(parsers, (ByteBuffer) null));
        // The parser finds no orientation in a PNG, so -1 is returned.
        assertEquals(-1, ImageTypeUtils.getOrientation(parsers, new ByteArrayInputStream(png(4, 4)), arrayPool));
    }

    @Test
    public void uriLoaderJoinsGlideRegistryForWebSchemesOnly() throws Exception {
        // The GlideUrl loader is registered first, so the Uri factory can build on it when the
        // registry creates its loaders.
        Registry registry = new Registry()
                .append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory())
                .append(Uri.class, InputStream.class, new UriModelLoader.Factory());
        Uri uri = Uri.parse("https://example.com/a.png");
        List<ModelLoader<Uri, ?>> loaders = registry.getModelLoaders(uri);
        assertEquals(1, loaders.size());
        // The load data's source key equals a GlideUrl of the same string, so an https Uri is
        // loaded as a web URL.
        assertEquals(new GlideUrl("https://example.com/a.png"),
                loaders.get(0).buildLoadData(uri, 10, 10, new Options()).sourceKey);
        assertFalse(loaders.get(0).handles(Uri.parse("content://media/1")));
        // A content scheme and a relative path with no scheme are both rejected.
        assertFalse(loaders.get(0).handles(Uri.parse("a.png")));
    }

    @Test
    public void registriesReturnFirstAssignableEntry() {
        Encoder<Object> any = (data, file, options) -> true;
        Encoder<String> text = (data, file, options) -> false;
        EncoderRegistry encoders = new EncoderRegistry();
        // Object is registered first and accepts a String, so it wins over the exact String entry;
        // registration order decides, not how close the match is.
        encoders.register(Object.class, any);
        encoders.register(String.class, text);
        assertSame(any, encoders.getEncoder(String.class));
        EncoderRegistry onlyText = new EncoderRegistry();
        onlyText.register(String.class, text);
        // A String-only entry is not returned for an Object lookup, since assignability is checked
        // from the requested type to the registered one.
        assertNull(onlyText.getEncoder(Object.class));

        ServiceRegistry services = new ServiceRegistry();
        BitmapEncoder bitmaps = new BitmapEncoder(arrayPool);
        services.register(Bitmap.class, bitmaps);
        assertSame(bitmaps, services.find(Bitmap.class));
        assertNull(services.find(Drawable.class));
    }

    /**
     * Counts lifecycle callbacks only; the resource callbacks do nothing.
     */
    static class Counter extends CustomTarget<Bitmap> {
        int starts, stops, destroys;
        @Override public void onStart() { starts++; }
        @Override public void onStop() { stops++; }
        @Override public void onDestroy() { destroys++; }
        @Override public void onResourceReady(Bitmap r, Transition<? super Bitmap> t) { }
        @Override public void onLoadCleared(Drawable placeholder) { }
    }

    @Test
    public void requestSetRelaysLifecycleOncePerTarget() {
        LifecycleRequestSet set = new LifecycleRequestSet();
        Counter a = new Counter();
        Counter b = new Counter();
        set.addListener(a);
        // Adding the same target twice must still give it one event per callback.
        set.addListener(a);
        set.addListener(b);
        set.onStart();
        // b is removed after start, so it sees the start but no stop or destroy.
        set.removeListener(b);
        set.onStop();
        set.onDestroy();
        assertEquals("1 1 1", a.starts + " " + a.stops + " " + a.destroys);
        assertEquals("1 0 0", b.starts + " " + b.stops + " " + b.destroys);
    }

}
