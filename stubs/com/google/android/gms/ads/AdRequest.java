// Stand-in for the AdMob ad request (the Play services ads artifacts are not served here).
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
