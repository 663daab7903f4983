/*
 * Replaces the process-wide HttpsURLConnection defaults once. It installs a socket factory whose
 * trust checks go through DelegatingTrustManager, which lazily forwards to the platform's default
 * X509 trust manager. It also installs a hostname verifier that logs each check before delegating.
 * setUpSsl is the entry point, and the initialized flag makes repeat calls do nothing.
 */
package com.mitanor.sdk.data.http;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Helps in handling ssl connections.
 */
public class SslUtils {

    /**
     * Set by the first setUpSsl call; later calls then do nothing.
     */
    public static boolean initialized = false;

    /**
     * Installs a socket factory backed by the platform trust store.
     *
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     */
    private static void installPlatformTrustSocketFactory()
            throws NoSuchAlgorithmException, KeyManagementException {
        // Create a trust manager that validates certificate chains against the platform trust store
        TrustManager[] trustManagers = new TrustManager[]{new DelegatingTrustManager()};

        // Install the trust manager
        SSLContext sc = SSLContext.getInstance("SSL");
        // Server chains are checked by DelegatingTrustManager. Null key managers and null random use the
        // defaults.
        sc.init(null, trustManagers, null);
        // This changes the default for every HttpsURLConnection opened later in the process, such
        // as the one in ImageLoader.fetchBitmap.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    /**
     * Set up SSL settings
     *
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     */
    public static void setUpSsl()
            throws KeyManagementException, NoSuchAlgorithmException {
        // initialized is set only after both defaults are installed. If
        // installPlatformTrustSocketFactory throws, the flag stays false and a later call tries
        // again.
        if (!initialized) {
            HostnameVerifier hostnameVerifier = new LoggingHostnameVerifier();
            installPlatformTrustSocketFactory();
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            initialized = true;
        }
    }

    static class DelegatingTrustManager implements TrustManager, X509TrustManager {

        private X509TrustManager platformTrustManager;

        /**
         * Synchronized so that concurrent handshakes share one lookup, whose result is cached in
         * the field.
         */
        private synchronized X509TrustManager platformTrustManager() throws CertificateException {
            if (platformTrustManager == null) {
                try {
                    TrustManagerFactory factory =
                            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory use the platform's default trust store.
                    factory.init((KeyStore) null);
                    // The first X509TrustManager found is used. If none exists, a
                    // CertificateException is thrown and nothing is cached, so the lookup repeats
                    // on the next call.
                    for (TrustManager tm : factory.getTrustManagers()) {
                        if (tm instanceof X509TrustManager) {
                            platformTrustManager = (X509TrustManager) tm;
                            break;
                        }
                    }
                } catch (GeneralSecurityException e) {
                    throw new CertificateException(e);
                }
                if (platformTrustManager == null) {
                    throw new CertificateException("No X509TrustManager available");
                }
            }
            return platformTrustManager;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // Returns an empty issuer list when the platform manager is unavailable, because
                // getAcceptedIssuers cannot throw CertificateException.
                return new X509Certificate[0];
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType)
                throws CertificateException {
            // Server and client checks both forward unchanged, so a chain the platform rejects
            // fails with the platform's exception.
            platformTrustManager().checkServerTrusted(certs, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType)
                throws CertificateException {
            platformTrustManager().checkClientTrusted(certs, authType);
        }

    }

}
