/*
 * Prepares each HTTPS connection made through Spring's SimpleClientHttpRequestFactory with the
 * hostname verifier given at construction and a socket factory from a newly built TLSv1.2
 * SSLContext; plain HTTP connections get only the parent's setup.
 */
package com.elterix.mobile.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class MyCustomClientHttpRequestFactory extends SimpleClientHttpRequestFactory {

    public final HostnameVerifier hostnameVerifier;

    public MyCustomClientHttpRequestFactory(HostnameVerifier hostnameVerifier)
    {
        this.hostnameVerifier = hostnameVerifier;
    }

    /**
     * Sets the JVM-wide https.protocols property and initialises a TLSv1.2 context with the
     * default key managers, trust managers and random source (the three nulls); any exception
     * returns null instead.
     */
    private SSLContext createTls12Context()
    {
        try {
            System.setProperty("https.protocols", "TLSv1.2");
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(null, null, null);
            return context;
        }
        catch(Exception e) {
            return null;
        }
    }

    @Override
    public void prepareConnection(HttpURLConnection connection, String httpMethod) throws IOException
    {
        if (connection instanceof HttpsURLConnection)
        {
            HttpsURLConnection sslConnection = (HttpsURLConnection)connection;
            sslConnection.setHostnameVerifier(hostnameVerifier);
            // A new context is built for every HTTPS connection rather than kept between calls.
            SSLSocketFactory sf = this.createTls12Context().getSocketFactory();
            sslConnection.setSSLSocketFactory(sf);
        }

        super.prepareConnection(connection, httpMethod);
    }
}
