/*
 * Exposes SdkContext.retryCount from the same package so tests can read and zero it.
 */
package com.mitanor.sdk.sdk;

/** Reads the SDK's activation retry count for StartTest. */
public class SdkActivationProbe {
    public static int retries() {
        return SdkContext.retryCount;
    }

    public static void resetRetries() {
        SdkContext.retryCount = 0;
    }
}
