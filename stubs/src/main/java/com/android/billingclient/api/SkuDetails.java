// Stand-in for Play billing's SkuDetails (only cast to; never made).
package com.android.billingclient.api;

public class SkuDetails {
}
