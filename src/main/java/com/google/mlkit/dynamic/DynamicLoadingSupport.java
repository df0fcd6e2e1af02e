/*
 * Listens for split install progress and asks the ComponentLoader to discover components whenever
 * a split reaches the installed status.
 */
package com.google.mlkit.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.firebase.dynamicloading.ComponentLoader;

@KeepForSdk
class DynamicLoadingSupport implements SplitInstallStateUpdatedListener {
   private final ComponentLoader zza;

   @SuppressLint({"NonSdkVisibleApi"})
   DynamicLoadingSupport(Context context, ComponentLoader loader) {
      this.zza = loader;
      // Each constructed instance registers itself, so two instances would each call
      // discoverComponents on every install.
      SplitInstallManagerFactory.create(context).registerListener(this);
   }

   @KeepForSdk
   public void onStateUpdate(SplitInstallSessionState state) {
      // Only status 5 (INSTALLED) makes the loader discover components.
      if (state.status() == 5) {
         this.zza.discoverComponents();
      }

   }
}
