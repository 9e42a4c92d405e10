// Stand-in for obfuscated AndroidX DocumentFile (z0.a_2): a(name) finds a child by display name.
package z0;

public abstract class a_2 {
    public abstract a_2 a(String displayName);
}
