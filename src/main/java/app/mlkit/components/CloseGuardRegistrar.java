package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.sdkinternal.CloseGuard;
import com.google.mlkit.common.sdkinternal.b_2;

/**
 * Stateless singleton factory.
 */
public final class CloseGuardRegistrar implements h_2 {
   public static final CloseGuardRegistrar INSTANCE = new CloseGuardRegistrar();

   private CloseGuardRegistrar() {
   }

   @Override
   public final Object a(d_2 container) {
      // The Factory wraps the b_2 from the container. The cast throws ClassCastException on any
      // other type.
      return new CloseGuard.Factory((b_2)container.a(b_2.class));
   }
}
