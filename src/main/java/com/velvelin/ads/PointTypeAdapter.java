package com.velvelin.ads;

public class PointTypeAdapter implements ScaledValueParser<ScalePair> {

	public static final PointTypeAdapter INSTANCE = new PointTypeAdapter();

	@Override
	public ScalePair parse(JsonTokenReader reader, float scale) throws JsonParseException {
		// Accepts either a bare pair of numbers or the pair wrapped in an array.
		boolean isArray = reader.peek() == JsonTokenReader.TokenType.BEGIN_ARRAY;
		if (isArray) {
			reader.beginArray();
		}

		float x = (float) reader.nextDouble();
		float y = (float) reader.nextDouble();

		// Values after the first two are ignored, so the array can still be closed.
		while (reader.hasNext()) {
			reader.skipValue();
		}

		if (isArray) {
			reader.endArray();
		}

		// Inputs are percentages: x = 50 with scale 2 gives 50 / 100 * 2 = 1.
		return new ScalePair(x / 100 * scale, y / 100 * scale);
	}
}
