package com.az.launchernoki;

/**
 * Passed to u9.a_2.a in MyApplication.onCreate; it declares no members of its own.
 */
public final class DefaultEventListener implements t9.a_2 {
}
