package com.velvelin.ads;

/** The subscription page. */
public class SubscriptionActivity extends PageActivity {
}
