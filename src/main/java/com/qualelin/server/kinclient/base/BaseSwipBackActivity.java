package com.qualelin.server.kinclient.base;

/**
 * Base of the swipe-back screens; no swipe is done, as nothing its subclasses call needs one.
 */
public class BaseSwipBackActivity extends BaseNormalActivity {
}
