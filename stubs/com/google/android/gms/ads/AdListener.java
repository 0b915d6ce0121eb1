// Stand-in for the ad SDK's AdListener (Google's ad SDK is not served here): callbacks that the
// stand-in AdView never calls, since it loads no ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
