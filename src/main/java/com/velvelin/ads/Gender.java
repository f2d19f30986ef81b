/*
 * Three gender values; UNKNOWN comes first, so its ordinal is 0.
 */
package com.velvelin.ads;

public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE
}
