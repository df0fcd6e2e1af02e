/*
 * Replaces an array-typed field of an object with a larger copy, adding list elements after the
 * existing ones or collection elements before them. The field is read through getValue and written
 * through setValue, which are inherited from the accessor base class.
 */
package oblanex.protocol;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ArrayFieldAppender extends ObjectFieldAccessor {
  ArrayFieldAppender(Class<?> componentType, Object instance, Field field) {
    // The superclass receives the array class built from componentType as the field's expected
    // type; for example, String.class gives String[].class.
    super(Array.newInstance(componentType, 0).getClass(), instance, field);
  }

  /** Stores a copy of the field's array with the list's elements added at the end. */
  public final void appendList(List<?> list) {
    Object[] array = (Object[]) getValue();

    // A null field counts as empty, so the new array holds only the added elements.
    int offset = (array == null) ? 0 : array.length;
    Object[] replacement =
        (Object[]) Array.newInstance(getField().getType().getComponentType(), offset + list.size());
    if (array != null) {
      System.arraycopy(array, 0, replacement, 0, array.length);
    }

    Iterator<?> iterator = list.iterator();
    while (iterator.hasNext()) {
      replacement[offset] = iterator.next();
      ++offset;
    }

    setValue(replacement);
  }

  /** Stores a copy of the field's array with the collection's elements placed before the old ones. */
  public final void appendCollection(Collection<?> collection) {
    Object[] array = (Object[]) getValue();

    int offset = (array == null) ? 0 : array.length;
    Object[] replacement =
        (Object[]) Array.newInstance(getField().getType().getComponentType(), offset + collection.size());
    if (array != null) {
      // Old elements shift right by the collection size, leaving the front slots for the new
      // elements; for example, old [a, b] and collection [x] give [x, a, b].
      System.arraycopy(array, 0, replacement, collection.size(), array.length);
    }

    int i = 0;
    Iterator<?> iterator = collection.iterator();
    while (iterator.hasNext()) {
      replacement[i] = iterator.next();
      ++i;
    }

    setValue(replacement);
  }
}
