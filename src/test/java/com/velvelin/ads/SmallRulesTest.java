/*
 * Plain JUnit checks of small rules: PointTypeAdapter turning a JSON pair of percentages into a
 * ScaleXY times a scale, IntRange2 iteration, text and equality, and CheckDigitUtil inserting
 * check digits into a digest.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.ScaleXY;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;

public class SmallRulesTest {

    private static JsonReader json(String text) {
        // A reader over an in-memory okio buffer.
        return JsonReader.of(new Buffer().writeUtf8(text));
    }

    @Test
    public void scalePairsArePercentagesTimesScale() throws Exception {
        // wrapped pair, values after the first two skipped
        ScaleXY xy = PointTypeAdapter.INSTANCE.parse(json("[50, 200, 7]"), 2f);
        // 50 / 100 * 2 = 1 and 200 / 100 * 2 = 4.
        assertEquals(1f, xy.getScaleX(), 1e-6);
        assertEquals(4f, xy.getScaleY(), 1e-6);
        // bare pair read inside an array the caller opened, which the caller closes
        JsonReader reader = json("[25, 100]");
        reader.beginArray();
        xy = PointTypeAdapter.INSTANCE.parse(reader, 1f);
        reader.endArray();
        // 25 / 100 * 1 = 0.25 and 100 / 100 * 1 = 1.
        assertEquals(0.25f, xy.getScaleX(), 1e-6);
        assertEquals(1f, xy.getScaleY(), 1e-6);
    }

    @Test
    public void intRangesIterateAndAllEmptyRangesAreEqual() {
        List<Integer> values = new ArrayList<>();
        // Both ends are included: 2, 3, 4.
        for (int i : new IntRange2(2, 4)) {
            values.add(i);
        }
        assertEquals(Arrays.asList(2, 3, 4), values);
        assertEquals("2..4", new IntRange2(2, 4).toString());
        // A range whose first value exceeds its last is empty, all empty ranges are equal, and
        // their hash is -1.
        assertEquals(new IntRange2(1, 0), new IntRange2(5, 2));
        assertEquals(-1, new IntRange2(5, 2).hashCode());
        assertNotEquals(new IntRange2(1, 2), new IntRange2(1, 3));
    }

    @Test
    public void checkDigitsGoAfterSixAndSixteenDigestChars() {
        // md5("wallpaper") = 0e1e3f7b7158014b5201a850077df2bb, doubled-odd digit sum 56
        assertEquals("0e1e3f67b7158014b55201a850077df2bb", CheckDigitUtil.withCheckDigits("wallpaper"));
    }
}
