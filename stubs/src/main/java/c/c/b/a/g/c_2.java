// Stand-in for MPAndroidChart's Highlight under its obfuscated name (c.c.b.a.g.c_2): type only.
package c.c.b.a.g;

public class c_2 {
}
