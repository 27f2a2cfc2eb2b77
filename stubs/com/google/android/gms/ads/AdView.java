// Stand-in for the AdMob banner view (the Play services ads artifacts are not served here):
// a plain View that shows nothing and reaches no server; loadAd only logs what was asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + mAdUnitId);
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
