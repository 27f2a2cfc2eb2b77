// Stand-in for the AdStir SDK's error code type, which no registry serves; nothing here reports errors.
package com.ad_stir.ad;

public enum AdErrorCode {
}
