/*
 * Firebase component factory that creates a fresh MlKitThreadPool on each create call, taking
 * nothing from the container; other classes reach it through INSTANCE.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class MlKitThreadPoolRegistrar implements ComponentFactory {
   public static final MlKitThreadPoolRegistrar INSTANCE = new MlKitThreadPoolRegistrar();

   private MlKitThreadPoolRegistrar() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      return new MlKitThreadPool();
   }
}
