// Stand-in for the AdStir icon ad view, which no registry serves: it shows no ads and reaches no server.
package com.ad_stir.icon;

import android.content.Context;

import com.ad_stir.ad.AdListener;
import com.ad_stir.ad.BaseAdView;

public class IconView extends BaseAdView {
	public IconView(Context context, String mediaId, int spot, int count) {
		super(context);
	}

	public void setInterval(int seconds) {
	}

	public void setCenter(boolean center) {
	}

	public void setListener(AdListener listener) {
	}
}
