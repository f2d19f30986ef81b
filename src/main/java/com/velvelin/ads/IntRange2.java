/*
 * Ascending integer range with step 1 on top of Kotlin's IntProgression, where a start greater
 * than the end means empty; every empty range equals every other and hashes to -1.
 */
package com.velvelin.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

public final class IntRange2 extends IntProgression implements Sortable<Integer> {
    static {
        new Companion(null);
        new IntRange2(1, 0);
    }

    public IntRange2(int start, int end) {
        super(start, end, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange2) {
            // Example: 5..3 equals 2..1 because both are empty.
            return (isEmpty() && ((IntRange2) other).isEmpty()) || (getFirst() == ((IntRange2) other).getFirst() && getLast() == ((IntRange2) other).getLast());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: 2..5 hashes to 2*31+5 = 67.
        return isEmpty() ? -1 : (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        // Empty ranges print too, for example "1..0".
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
