// Stand-in for the ad SDK (not served for the support library).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
