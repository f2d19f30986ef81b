package com.velvelin.ads;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value from a Lottie JSON reader, scaled. The public twin of Lottie's package-private
 * com.airbnb.lottie.parser.ValueParser, which classes outside its package cannot implement.
 */
public interface ScaledValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
