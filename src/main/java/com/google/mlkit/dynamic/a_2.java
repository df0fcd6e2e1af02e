/*
 * Stateless factory that builds a DynamicLoadingSupport from the container's Context and
 * ComponentLoader; the private constructor leaves the shared instance c as the only one.
 */
package com.google.mlkit.dynamic;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import com.google.firebase.dynamicloading.ComponentLoader;

public final class a_2 implements ComponentFactory {
   public static final a_2 c = new a_2();

   @Override
   public final Object create(ComponentContainer container) {
      return new DynamicLoadingSupport((Context)container.get(Context.class), (ComponentLoader)container.get(ComponentLoader.class));
   }

   private a_2() {
   }
}
