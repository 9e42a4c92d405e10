// Stand-in for the ads SDK's LoadAdError under a made-up package name (ads.*).
package ads;

public class LoadAdError {
}
