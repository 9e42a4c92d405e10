// Stand-in for MPAndroidChart's ColorTemplate under an older obfuscated name (c.b.a.a.j.a_2).
package c.b.a.a.j;

public class a_2 extends c.c.b.a.k.a_2 {
}
