/*
 * Reads a field by name through reflection, searching the object's class and then each superclass.
 */
package host;

import java.lang.reflect.Field;

/** Reads what a stand-in view was given (its value is drawn, not held in a child view). */
public final class Views {
    private Views() {
    }

    public static Object field(Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only one class's own fields, so the loop climbs the chain, and the
        // nearest declaration wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
