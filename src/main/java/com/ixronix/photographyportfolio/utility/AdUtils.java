/*
 * Singleton that holds one interstitial ad. loadFullScreenAd creates and requests the ad for an
 * activity. showFullScreenAd shows it if it has loaded and runs the continuation when it closes.
 * With no prior load, or before loading finishes, the continuation runs at once, so navigation
 * never waits for the ad.
 */
package com.ixronix.photographyportfolio.utility;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdUtils {

    private static AdUtils sAdUtils;
    private InterstitialAd mInterstitialAd;

    public static AdUtils getInstance(Context context) {
        if (sAdUtils == null) {
            sAdUtils = new AdUtils();
        }
        return sAdUtils;
    }

    public void loadFullScreenAd(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Runs onClosed when a loaded ad closes, or at once.
    public void showFullScreenAd(final Runnable onClosed) {
        if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
            onClosed.run();
            return;
        }
        // Setting the listener just before show ties this continuation to this showing; a later
        // call replaces it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onClosed.run();
            }
        });
        mInterstitialAd.show();
    }
}
