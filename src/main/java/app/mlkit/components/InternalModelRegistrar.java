package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.internal.model.g_2;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * Stateless singleton factory.
 */
public final class InternalModelRegistrar implements h_2 {
   public static final InternalModelRegistrar INSTANCE = new InternalModelRegistrar();

   private InternalModelRegistrar() {
   }

   @Override
   public final Object a(d_2 container) {
      // This g_2 is the internal.model one, not model.g_2 built in ModelSetRegistrar.
      return new g_2((MlKitContext)container.a(MlKitContext.class));
   }
}
