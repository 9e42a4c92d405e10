// Stand-in for Guava's SingletonImmutableList (c8.s): d_4 = iterator.
package c8;

import java.util.AbstractList;

public class s<E> extends AbstractList<E> {
    private final E element;

    /**
     * A null element is kept here, while Guava's constructor throws.
     */
    public s(E element) {
        this.element = element;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException();
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }

    public t_2<E> d_4() {
        return new p_2<>(element);
    }
}
