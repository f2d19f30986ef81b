/*
 * Parses two JSON numbers, bare or wrapped in an array, into a ScaleXY, reading them as
 * percentages and multiplying by scale.
 */
package com.velvelin.ads;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.ScaleXY;

import java.io.IOException;

public class PointTypeAdapter implements ScaledValueParser<ScaleXY> {

	public static final PointTypeAdapter INSTANCE = new PointTypeAdapter();

	@Override
	public ScaleXY parse(JsonReader reader, float scale) throws IOException {
		boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
		if (isArray) {
			reader.beginArray();
		}

		float x = (float) reader.nextDouble();
		float y = (float) reader.nextDouble();

		// Any values after the first two are skipped, so [50, 200, 7] parses like [50, 200].
		while (reader.hasNext()) {
			reader.skipValue();
		}

		if (isArray) {
			reader.endArray();
		}

		// For 50 and 200 at scale 1 this gives 0.5 and 2.0.
		return new ScaleXY(x / 100 * scale, y / 100 * scale);
	}
}
