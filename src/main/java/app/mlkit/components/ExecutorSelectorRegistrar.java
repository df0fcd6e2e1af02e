/*
 * Firebase component factory that builds ML Kit's ExecutorSelector from the container's Provider
 * of MlKitThreadPool; passing the Provider means the pool is not fetched here. Other classes use
 * the shared INSTANCE.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

public final class ExecutorSelectorRegistrar implements ComponentFactory {
   public static final ExecutorSelectorRegistrar INSTANCE = new ExecutorSelectorRegistrar();

   private ExecutorSelectorRegistrar() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      return new ExecutorSelector(container.getProvider(MlKitThreadPool.class));
   }
}
