// Stand-in for a Play Core internal (not served): the reflective accessor of one field of one
// object, of the given type, that the app's copy ArrayFieldAppender extends.
package oblanex.protocol;

import java.lang.reflect.Field;

public class ObjectFieldAccessor {
    private final Object instance;
    private final Field field;

    ObjectFieldAccessor(Class<?> type, Object instance, Field field) {
        if (!type.isAssignableFrom(field.getType())) {
            throw new IllegalArgumentException(field + " does not hold " + type.getName());
        }
        field.setAccessible(true);
        this.instance = instance;
        this.field = field;
    }

    public final Field getField() {
        return field;
    }

    public final Object getValue() {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void setValue(Object value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
