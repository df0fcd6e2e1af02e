package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.google.mlkit.common.model.RemoteModelManager;

/**
 * Stateless singleton factory.
 */
public final class RemoteModelManagerRegistrar implements ComponentFactory {
   public static final RemoteModelManagerRegistrar INSTANCE = new RemoteModelManagerRegistrar();

   private RemoteModelManagerRegistrar() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      // Pairs the CustomRemoteModel type with the internal zzg manager from the container. The container's
      // result is passed through uncast.
      return new RemoteModelManager.RemoteModelManagerRegistration(CustomRemoteModel.class, (com.google.firebase.inject.Provider) container.getProvider(zzg.class));
   }
}
