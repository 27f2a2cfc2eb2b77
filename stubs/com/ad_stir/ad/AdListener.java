// Stand-in for the AdStir SDK's listener, which no registry serves: the methods MainActivity overrides.
package com.ad_stir.ad;

public interface AdListener {
	void onReceived(BaseAdView adbase);

	void onFailed(BaseAdView adbase);

	void onError(BaseAdView adbase, AdErrorCode code);
}
