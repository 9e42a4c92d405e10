// Stand-in for the ads SDK's AdRequest and Builder under made-up names (h5.e_2 / h5.e_2.a_2).
package ads;

public class AdRequestHolder extends h5.e_2 {
    public AdRequestHolder(AdRequestBuilder builder) {
        super(builder);
    }

    public static class AdRequestBuilder extends h5.e_2.a_2 {
    }
}
