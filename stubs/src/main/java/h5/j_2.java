// Stand-in for the ads SDK's LoadAdError (h5.j_2): the no-fill error every load ends with.
package h5;

public class j_2 {
}
