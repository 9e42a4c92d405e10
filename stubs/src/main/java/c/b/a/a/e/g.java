// Stand-in for MPAndroidChart's PercentFormatter under an older obfuscated name (c.b.a.a.e.g).
package c.b.a.a.e;

public class g extends c.c.b.a.f.f {
}
