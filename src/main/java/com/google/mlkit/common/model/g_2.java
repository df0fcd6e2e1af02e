/*
 * Routes remote-model operations to a manager chosen by the model's runtime class. The constructor
 * builds a map from class to Provider using the registrations. Each method looks up the Provider,
 * calls get to obtain a RemoteModelManagerInterface and forwards the call to it. Only the download
 * path returns a failed Task for an unregistered class.
 */
package com.google.mlkit.common.model;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import com.google.firebase.inject.Provider;
import com.google.mlkit.common.MlKitException;

import java.util.HashMap;
import java.util.Set;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class g_2 {
   private final HashMap a = new HashMap();

   public g_2(Set modelManagerRegistrations) {
      for (RemoteModelManager.RemoteModelManagerRegistration registration : (Set<RemoteModelManager.RemoteModelManagerRegistration>) modelManagerRegistrations) {
         // zzb is the key, later matched against model.getClass(), so only an exact class matches.
         // If two registrations give the same key, the one iterated last replaces the earlier.
         this.a.put(registration.zzb(), registration.zza());
      }
   }

   public final Task a(RemoteModel model) {
      Preconditions.checkNotNull(model, "RemoteModel cannot be null");
      Class modelClass = model.getClass();
      // If the class is not registered, the lookup yields null and checkNotNull throws at once
      // rather than returning a failed Task.
      return ((RemoteModelManagerInterface)Preconditions.checkNotNull((Provider)this.a.get(modelClass)).get()).deleteDownloadedModel(model);
   }

   public final Task b(RemoteModel model, DownloadConditions conditions) {
      Preconditions.checkNotNull(model, "RemoteModel cannot be null");
      Preconditions.checkNotNull(conditions, "DownloadConditions cannot be null");
      HashMap managers = this.a;
      if (managers.containsKey(model.getClass())) {
         return ((RemoteModelManagerInterface)Preconditions.checkNotNull((Provider)managers.get(model.getClass())).get()).download(model, conditions);
      } else {
         String simpleName = model.getClass().getSimpleName();
         // 70 is exactly the length of the two fixed text pieces, so a simple name of 7 characters
         // gives a capacity of 77 with no regrowth.
         int capacity = simpleName.length() + 70;
         String message = new StringBuilder(capacity).append("Feature model '").append(simpleName).append("' doesn't have a corresponding modelmanager registered.").toString();
         return Tasks.forException(new MlKitException(message, MlKitException.INVALID_ARGUMENT));
      }
   }

   public final Task c(Class modelClass) {
      return ((RemoteModelManagerInterface)Preconditions.checkNotNull((Provider)this.a.get(modelClass)).get()).getDownloadedModels();
   }
}
