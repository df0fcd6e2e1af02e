package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.internal.model.g_2;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.model.a_2;

/**
 * Stateless singleton factory.
 */
public final class RemoteModelManagerRegistrar implements h_2 {
   public static final RemoteModelManagerRegistrar INSTANCE = new RemoteModelManagerRegistrar();

   private RemoteModelManagerRegistrar() {
   }

   @Override
   public final Object a(d_2 container) {
      // Pairs the a_2 model type with the internal.model g_2 from the container. The container's
      // result is passed through uncast.
      return new RemoteModelManager.RemoteModelManagerRegistration(a_2.class, container.b(g_2.class));
   }
}
