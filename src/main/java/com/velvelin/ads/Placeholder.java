/*
 * Empty class with no members; it supplies only a type.
 */
package com.velvelin.ads;

public class Placeholder {
}
