package com.qualelin.server.kinclient.base;

/**
 * Base of the screens that close with a back swipe; nothing its subclasses call needs the swipe.
 */
public class BaseSwipBackActivity extends BaseNormalActivity {
}
