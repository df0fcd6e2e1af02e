package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

/**
 * Stateless, so the single shared INSTANCE is enough; each call to a builds a fresh
 * ModelFileHelper.
 */
public final class ModelFileHelperRegistrar implements h_2 {
   public static final ModelFileHelperRegistrar INSTANCE = new ModelFileHelperRegistrar();

   private ModelFileHelperRegistrar() {
   }

   @Override
   public final Object a(d_2 container) {
      // The cast throws ClassCastException if the container returns anything other than an
      // MlKitContext.
      return new ModelFileHelper((MlKitContext)container.a(MlKitContext.class));
   }
}
