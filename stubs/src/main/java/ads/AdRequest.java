// Stand-in for the ads SDK's AdRequest.Builder under a made-up package name (h5.e_2.a_2).
package ads;

public class AdRequest {
    public static class Builder extends h5.e_2.a_2 {
    }
}
