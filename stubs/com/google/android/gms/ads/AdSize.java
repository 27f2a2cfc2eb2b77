// Stand-in for the AdMob banner size (the Play services ads artifacts are not served here).
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
