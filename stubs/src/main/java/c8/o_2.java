// Stand-in for a Guava collections constant (c8.o_2.c), read and unused by the caller.
package c8;

public class o_2 {
    public static int c;
}
