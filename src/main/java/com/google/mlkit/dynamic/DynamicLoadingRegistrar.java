package com.google.mlkit.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import loader.DynamicModuleProvider;

import java.util.Arrays;
import java.util.List;

@KeepForSdk
public class DynamicLoadingRegistrar implements ComponentRegistrar {
   public static final int zza = 0;

   @Override
   @NonNull
   public final List getComponents() {
      // Declares one DynamicLoadingSupport component. Its factory a_2.c pulls Context and
      // DynamicModuleProvider from the container, so both must stay listed as dependencies.
      Component.Builder builder = Component.a(DynamicLoadingSupport.class);
      builder.add(Dependency.f(Context.class));
      builder.add(Dependency.f(DynamicModuleProvider.class));
      builder.c();
      builder.factory(a_2.c);
      return Arrays.asList(new Component[]{builder.d()});
   }
}
