package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.CloseGuard;
import com.google.mlkit.common.sdkinternal.Cleaner;

/**
 * Stateless singleton factory.
 */
public final class CloseGuardRegistrar implements ComponentFactory {
   public static final CloseGuardRegistrar INSTANCE = new CloseGuardRegistrar();

   private CloseGuardRegistrar() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      // The Factory wraps the Cleaner from the container. The cast throws ClassCastException on any
      // other type.
      return new CloseGuard.Factory((Cleaner)container.get(Cleaner.class));
   }
}
