/*
 * Builds an SSLSocketFactory that trusts the certificate read from a PEM file in the app's assets.
 * The single instance comes from getInstance, and its Context must first be set by
 * DaggerAppComponent.inject(HttpsUtil). Without it the call fails inside the try and returns null.
 */
package com.teldevia.driver.common.retrofit;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HttpsUtil {

    static HttpsUtil instance;

    @Inject
    Context context;

    private HttpsUtil() {}

    /**
     * Creates the instance on the first call. Later calls return the same object, whose context
     * stays set once injected.
     */
    public static HttpsUtil getInstance() {
        if (instance == null) {
            instance = new HttpsUtil();
        }
        return instance;
    }

    public SSLSocketFactory createSslSocketFactory() {
        try {
            InputStream ins = context.getAssets().open("ssl_certificate.pem");
            CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null gives an empty key store, which setCertificateEntry requires.
            keyStore.load(null);
            keyStore.setCertificateEntry("TeldeViaDriverSpecial", cerFactory.generateCertificate(ins));
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("SSL");

            // These trust managers accept only chains that end at the certificate stored above.
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a missing asset or an unreadable certificate, ends here after the
        // stack trace is printed.
        return null;
    }
}
