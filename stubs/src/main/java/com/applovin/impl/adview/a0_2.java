// Stand-in for an R8-outlined string helper under an SDK name (com.applovin.impl.adview.a0_2): a appends a number and a suffix.
package com.applovin.impl.adview;

public class a0_2 {
    public static String a(StringBuilder sb, int n, String suffix) {
        sb.append(n);
        sb.append(suffix);
        return sb.toString();
    }
}
