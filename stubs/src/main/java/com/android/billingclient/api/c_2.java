// Stand-in for Play billing's BillingResult (c_2): a = response code, b = debug message.
package com.android.billingclient.api;

public class c_2 {
    public int a;
    public String b;
}
