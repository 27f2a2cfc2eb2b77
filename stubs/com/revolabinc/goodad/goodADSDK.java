// Stand-in for the goodAD interstitial SDK, which no registry serves: it shows no ad and only logs what was asked.
package com.revolabinc.goodad;

import android.app.Activity;
import android.util.Log;

public class goodADSDK {
	public static void showInterstitial(Activity activity) {
		Log.i("goodADSDK", "showInterstitial " + activity.getClass().getSimpleName());
	}
}
