/*
 * A Provider whose delegate starts as a placeholder returning null. b installs the real delegate
 * once and drops the stored handler, and get forwards to whichever delegate is current.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

final class z_2 implements Provider {
  private static final Deferred.DeferredHandler c = p -> {};
  /**
   * b compares against this placeholder by identity to tell whether a real delegate has been set
   * yet.
   */
  private static final Provider d = () -> null;
  public static final int e = 0;
  private Deferred.DeferredHandler a;
  private volatile Provider b;

  private z_2(Deferred.DeferredHandler initializer, Provider delegate) {
    this.a = initializer;
    this.b = delegate;
  }

  final void b(Provider delegate) {
    Deferred.DeferredHandler initializer;
    if (this.b == d) {
      synchronized (this) {
        initializer = this.a;
        this.a = null;
        this.b = delegate;
      }
      // the stored handler takes no action on the new provider
      return;
    } else {
      // A second call finds a delegate other than d and fails here.
      throw new IllegalStateException("provide() can be called only once.");
    }
  }

  static z_2 a() {
    return new z_2(c, d);
  }

  @Override
  public Object get() {
    return this.b.get();
  }
}
