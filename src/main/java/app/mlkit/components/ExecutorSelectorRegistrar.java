package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Stateless singleton factory.
 */
public final class ExecutorSelectorRegistrar implements h_2 {
   public static final ExecutorSelectorRegistrar INSTANCE = new ExecutorSelectorRegistrar();

   private ExecutorSelectorRegistrar() {
   }

   @Override
   public final Object a(d_2 container) {
      // Unlike the other registrars, passes the container result through uncast. ExecutorSelector
      // receives it exactly as returned.
      return new ExecutorSelector(container.b(MlKitThreadPool.class));
   }
}
