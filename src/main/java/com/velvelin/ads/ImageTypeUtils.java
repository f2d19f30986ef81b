/*
 * Asks an ordered list of Glide header parsers for an image's type or orientation and returns the
 * first answer that is not the unknown value, which is UNKNOWN for types and -1 for orientation. A
 * null source returns the unknown value without consulting any parser. The stream variants mark
 * the stream once and rewind it after every parser, so each parser reads from the same starting
 * byte.
 */
package com.velvelin.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageTypeUtils {
    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int parsersSize = parsers.size();
        // An empty parser list skips the loop, so the result is UNKNOWN.
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> imageHeaderParsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // reset() needs mark support, so a stream without it is wrapped in a pooled buffered
        // stream that has it. Every later read and reset uses the wrapper.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // The limit of 5 * 1024 * 1024 = 5,242,880 bytes bounds how far one parser may read while
        // reset can still rewind to the mark.
        is.mark(5 * 1024 * 1024);
        int parsersSize = imageHeaderParsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = imageHeaderParsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Reset runs in finally, so the stream is rewound after a successful return and
                // also when a parser throws, before the exception leaves this method.
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(5 * 1024 * 1024);
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int result = parser.getOrientation(is, byteArrayPool);
                if (result != -1) {
                    return result;
                }
            } finally {
                is.reset();
            }
        }
        return -1;
    }
}
