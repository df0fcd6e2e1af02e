/*
 * Keeps a shared static map keyed by class; assertNotRegistered returns normally only when the
 * argument's class is not yet a key.
 */
package json.adapter;

import com.google.android.gms.internal.auth.u_2;

import java.util.HashMap;

public abstract class TypeRegistry {
  public static HashMap registry = new HashMap<>();

  public static void assertNotRegistered(Object obj) {
    Class klass = obj.getClass();
    if (registry.containsKey(klass)) {
      u_2.j(registry.get(klass));
      throw null;
    }
  }
}
