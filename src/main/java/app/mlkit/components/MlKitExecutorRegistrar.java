/*
 * Firebase component factory producing ML Kit's Cleaner, with a new one for each create call; the
 * private constructor means other classes use the shared INSTANCE.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;

public final class MlKitExecutorRegistrar implements ComponentFactory {
   public static final MlKitExecutorRegistrar INSTANCE = new MlKitExecutorRegistrar();

   private MlKitExecutorRegistrar() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      // Ignores the container entirely; the result comes only from Cleaner.create().
      return Cleaner.create();
   }
}
