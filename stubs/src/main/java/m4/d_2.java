// Stand-in for MPAndroidChart's ILineDataSet under its obfuscated name (m4.d_2): b() turns value labels off.
package m4;

public interface d_2 {
    void b();
}
