package com.velvelin.ads;

import java.util.Random;

/** The app's one random generator. */
public final class RandomSource {

    private static final Random RANDOM = new Random();

    private RandomSource() {
    }

    public static Random get() {
        return RANDOM;
    }
}
