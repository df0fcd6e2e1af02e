package app.mlkit.components;

import com.google.firebase.components.d_2;
import com.google.firebase.components.h_2;
import com.google.mlkit.common.model.g_2;

import java.util.Set;

/**
 * Stateless singleton factory.
 */
public final class ModelSetRegistrar implements h_2 {
   public static final ModelSetRegistrar INSTANCE = new ModelSetRegistrar();

   @Override
   public final Object a(d_2 container) {
      Set set = container.c();
      // Wraps whatever Set the container returns. The raw type means element types are not checked
      // here.
      return new g_2(set);
   }

   private ModelSetRegistrar() {
   }
}
