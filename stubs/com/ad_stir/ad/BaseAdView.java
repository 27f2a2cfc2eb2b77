// Stand-in for the AdStir SDK's base ad view, which no registry serves: a plain View that shows nothing.
package com.ad_stir.ad;

import android.content.Context;
import android.view.View;

public class BaseAdView extends View {
	public BaseAdView(Context context) {
		super(context);
	}
}
