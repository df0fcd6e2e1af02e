/*
 * Firebase component factory that builds ML Kit's ModelFileHelper from the MlKitContext the
 * container supplies; the cast throws ClassCastException if the container returns another type.
 * INSTANCE is the shared factory.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

public final class ModelFileHelperRegistrar implements ComponentFactory {
   public static final ModelFileHelperRegistrar INSTANCE = new ModelFileHelperRegistrar();

   private ModelFileHelperRegistrar() {
   }

   @Override
   public final Object create(ComponentContainer container) {
      return new ModelFileHelper((MlKitContext)container.get(MlKitContext.class));
   }
}
