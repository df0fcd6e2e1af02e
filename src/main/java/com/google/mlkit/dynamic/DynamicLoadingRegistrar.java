package com.google.mlkit.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import com.google.firebase.dynamicloading.ComponentLoader;

import java.util.Arrays;
import java.util.List;

@KeepForSdk
public class DynamicLoadingRegistrar implements ComponentRegistrar {
   public static final int zza = 0;

   @Override
   @NonNull
   public final List getComponents() {
      // Declares one DynamicLoadingSupport component. Its factory a_2.c pulls Context and
      // ComponentLoader from the container, so both must stay listed as dependencies.
      Component.Builder builder = Component.builder(DynamicLoadingSupport.class);
      builder.add(Dependency.required(Context.class));
      builder.add(Dependency.required(ComponentLoader.class));
      builder.eagerInDefaultApp();
      builder.factory(a_2.c);
      return Arrays.asList(new Component[]{builder.build()});
   }
}
