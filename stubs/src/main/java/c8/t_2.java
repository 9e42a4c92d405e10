// Stand-in for Guava's UnmodifiableIterator (c8.t_2).
package c8;

import java.util.Iterator;

public abstract class t_2<E> implements Iterator<E> {
}
