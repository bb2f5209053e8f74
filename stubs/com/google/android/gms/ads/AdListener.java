// Stand-in for the Google Mobile Ads library, which is not served here.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
