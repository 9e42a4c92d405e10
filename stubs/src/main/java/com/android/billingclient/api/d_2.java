// Stand-in for Play billing's ProductDetails (d_2: b JSON, c id, d type, f token, g doc id, a() offer); billing never returns one.
package com.android.billingclient.api;

import org.json.JSONObject;

public class d_2 {
    public JSONObject b;
    public String c;
    public String d;
    public String f = "";
    public String g;
    public a_2 e;

    public a_2 a() {
        return e;
    }

    public static class a_2 {
        public String a;
    }
}
