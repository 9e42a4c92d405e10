// Stand-in for MPAndroidChart's PercentFormatter under its obfuscated name (c.c.b.a.f.f): a marker; the plain pie chart draws no value labels.
package c.c.b.a.f;

public class f {
}
