/*
 * Builds the Retrofit client lazily and rebuilds it only when the base URL changes. This lets a
 * test point it elsewhere by setting the system property before the next call.
 */
package com.ixronix.photographyportfolio.api.http;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {

    private static String sBaseUrl;
    private static ApiInterface sApiInterface;

    // The WordPress REST API, or the system property "api.base.url".
    public static ApiInterface getApiInterface() {
        String baseUrl = System.getProperty("api.base.url", "http://localhost:8080/wp-json/wp/v2/");
        // sBaseUrl starts out null, so the first call always builds the client.
        if (!baseUrl.equals(sBaseUrl)) {
            sBaseUrl = baseUrl;
            // Callbacks are posted to the main looper, so activity code can update views directly.
            sApiInterface = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return sApiInterface;
    }
}
