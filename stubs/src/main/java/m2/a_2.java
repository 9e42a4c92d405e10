// Stand-in for Play billing's AcknowledgePurchaseParams (m2.a_2): a = purchase token.
package m2;

public class a_2 {
    public String a;
}
