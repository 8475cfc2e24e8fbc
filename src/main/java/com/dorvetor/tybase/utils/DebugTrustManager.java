/*
 * A trust manager that hands client and server certificate checks to the platform default X509
 * trust manager, fetching a new one from NetUtilKt.createTrustManager on every call, and reports
 * an empty list of accepted issuers.
 */
package com.dorvetor.tybase.utils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class DebugTrustManager implements X509TrustManager {
    public DebugTrustManager() {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        NetUtilKt.createTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        NetUtilKt.createTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
