/*
 * Firebase component factory that gathers every RemoteModelManagerRegistration the container
 * holds, via setOf, and builds one RemoteModelManager over that set, so registrations such as
 * RemoteModelManagerRegistrar's reach it.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.Set;

public final class ModelSetRegistrar implements ComponentFactory {
   public static final ModelSetRegistrar INSTANCE = new ModelSetRegistrar();

   @Override
   public final Object create(ComponentContainer container) {
      Set set = container.setOf(RemoteModelManager.RemoteModelManagerRegistration.class);
      return new RemoteModelManager(set);
   }

   private ModelSetRegistrar() {
   }
}
