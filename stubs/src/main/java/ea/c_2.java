// Stand-in for Play billing's log-event builder (ea.c_2): l = failed call, m = call started.
package ea;

public class c_2 {
    public static String l(int reason, int operation, com.android.billingclient.api.c_2 result) {
        return "operation " + operation + " failed (" + reason + "): " + result.a + " " + result.b;
    }

    public static String m(int operation) {
        return "operation " + operation + " started";
    }
}
