package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.sdkinternal.b_2;

/**
 * Stateless singleton factory.
 */
public final class MlKitExecutorRegistrar implements h_2 {
   public static final MlKitExecutorRegistrar INSTANCE = new MlKitExecutorRegistrar();

   private MlKitExecutorRegistrar() {
   }

   @Override
   public final Object a(d_2 container) {
      // Ignores the container entirely; the result comes only from b_2.a().
      return b_2.a();
   }
}
