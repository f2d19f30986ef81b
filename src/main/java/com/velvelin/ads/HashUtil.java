package com.velvelin.ads;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Message digests as hex text. */
public final class HashUtil {

    private HashUtil() {
    }

    /** The MD5 digest of data as 32 hex digits, upper or lower case. */
    public static String hexDigest(byte[] data, boolean upperCase) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
