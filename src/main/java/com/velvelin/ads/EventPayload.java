/*
 * A Request subtype that adds no fields or behavior of its own.
 */
package com.velvelin.ads;

public class EventPayload extends Request {
}
