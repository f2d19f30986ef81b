package com.velvelin.ads;

/**
 * A request. Placeholder so the ad request settings (EventPayload) compile; the full Request
 * belongs to the request/dispatcher work.
 */
public class Request {
}
