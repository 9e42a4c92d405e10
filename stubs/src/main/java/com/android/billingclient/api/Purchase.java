// Stand-in for Play billing's Purchase: c = the purchase JSON. The stand-in never makes one; a test may.
package com.android.billingclient.api;

import org.json.JSONObject;

public class Purchase {
    public JSONObject c;
}
