package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * Stateless singleton factory.
 */
public final class InternalModelRegistrar implements ComponentFactory {
   public static final InternalModelRegistrar INSTANCE = new InternalModelRegistrar();

   private InternalModelRegistrar() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      // zzg is ML Kit's internal custom-model manager, not the RemoteModelManager built in ModelSetRegistrar.
      return new zzg((MlKitContext)container.get(MlKitContext.class));
   }
}
