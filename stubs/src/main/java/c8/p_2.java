// Stand-in for Guava's SingletonIterator (c8.p_2): b = the one element has been returned.
package c8;

import java.util.NoSuchElementException;

public class p_2<E> extends t_2<E> {
    public boolean b;
    private final E element;

    p_2(E element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !b;
    }

    @Override
    public E next() {
        if (b) {
            throw new NoSuchElementException();
        }
        b = true;
        return element;
    }
}
