// Stand-in for MPAndroidChart's Entry under its obfuscated name (i4.f_2): a point x, y.
package i4;

public class f_2 {
    public float x, y;

    public f_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
