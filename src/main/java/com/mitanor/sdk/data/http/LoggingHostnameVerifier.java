package com.mitanor.sdk.data.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Host name verifier which logs a message and delegates to the default verifier.
 */
class LoggingHostnameVerifier implements HostnameVerifier {

    /**
     * Captured when the instance is constructed, so it is whatever default verifier existed at
     * that moment.
     */
    private final HostnameVerifier delegate = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Prints each check to stdout. The result comes only from the delegate.
        System.out.println("Warning: URL Host: " + hostname + " vs. "
                + session.getPeerHost());
        return delegate.verify(hostname, session);
    }

}
