/*
 * Hashes the input to hex and inserts two check digits: a Luhn-style sum over the lowercase hex
 * characters (a to f counted as 10 to 15), taken mod 100, puts its ones digit after character 6
 * and its tens digit after character 16 of the digest.
 */
package com.velvelin.ads;

public class CheckDigitUtil {

    public static String withCheckDigits(String s) {
        // 每位的odd位相乘，even位相加，得出值循环累加
        int sum = 0;
        s = HashUtil.hexDigest(s.getBytes(), true);
        byte[] cs = s.toLowerCase().getBytes();
        for (int i = 0; i < cs.length; i++) {
            int v = 0;
            if (cs[i] >= 48 && cs[i] <= 57) {
                v = cs[i] - 48;
                if(i % 2 != 0) {
                    int t = v * 2;
                    sum += (t % 10);
                    v = t / 10;
                }
                sum += v;

            } else if (cs[i] >= 97 && cs[i] <= 102) {
                v = cs[i] - 87;
                if(i % 2 != 0) {
                    int t = v * 2;
                    sum += (t % 10);
                    v = t / 10;
                }
                sum += v;

            }
        }
        sum %= 100;

        int digit1 = sum % 10;
        int digit2 = sum / 10;

        // Needs a digest of at least 16 characters; a sum of 37 yields digest[0..6] + 7 +
        // digest[6..16] + 3 + the rest.
        String result = s.substring(0, 6) + digit1 + s.substring(6, 16) + digit2 + s.substring(16);
        return result.toLowerCase();
    }
}
