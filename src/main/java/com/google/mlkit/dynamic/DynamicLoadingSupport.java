package com.google.mlkit.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.components.n_2;

import loader.DynamicModuleProvider;

import modules.ModuleManager;
import modules.ModuleState;
import modules.StateListener;

@KeepForSdk
class DynamicLoadingSupport implements StateListener {
   private final DynamicModuleProvider zza;

   @SuppressLint({"NonSdkVisibleApi"})
   DynamicLoadingSupport(Context context, DynamicModuleProvider loader) {
      this.zza = loader;
      // Registers in the constructor, and this class never removes the listener.
      ModuleManager.getInstance(context).getStateManager().addListener(this);
   }

   @KeepForSdk
   public void onStateUpdate(ModuleState state) {
      // Only state value 5 reaches f(). The cast requires the provider to be an n_2.
      if (state.getState() == 5) {
         ((n_2)this.zza).f();
      }

   }

   @Override
   @KeepForSdk
   public final void onStateUpdate(Object state) {
      // Untyped listener entry point; a state that is not a ModuleState throws ClassCastException.
      onStateUpdate((ModuleState)state);
   }
}
