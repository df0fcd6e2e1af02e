package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Stateless singleton factory.
 */
public final class MlKitThreadPoolRegistrar implements h_2 {
   public static final MlKitThreadPoolRegistrar INSTANCE = new MlKitThreadPoolRegistrar();

   private MlKitThreadPoolRegistrar() {
   }

   @Override
   public final Object a(d_2 container) {
      // Creates a new pool on every call; the container argument is not used.
      return new MlKitThreadPool();
   }
}
