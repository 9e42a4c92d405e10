// Stand-in for Play billing's table of fixed results (f_2).
package com.android.billingclient.api;

public class f_2 {
    public static final c_2 a = r(0, "");
    public static final c_2 b = r(-2, "Acknowledge purchase is not supported.");
    public static final c_2 c = r(3, "Billing service unavailable on device.");
    public static final c_2 d = r(5, "Client is already in the process of connecting to billing service.");
    public static final c_2 e = r(5, "Invalid product type.");
    public static final c_2 f = r(-2, "Extra params for buy intent are not supported.");
    public static final c_2 g = r(5, "Invalid purchase token.");
    public static final c_2 i = r(0, "");
    public static final c_2 j = r(-1, "Service connection is disconnected.");
    public static final c_2 k = r(-3, "Timeout communicating with service.");
    public static final c_2 l = r(-2, "Subscriptions are not supported.");
    public static final c_2 m = r(-2, "Multi-item purchases are not supported.");
    public static final c_2 n = r(-2, "Offer tokens are not supported.");
    public static final c_2 o = r(-2, "Product details are not supported.");

    private static c_2 r(int code, String message) {
        c_2 result = new c_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
