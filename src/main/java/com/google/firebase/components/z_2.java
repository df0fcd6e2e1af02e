package com.google.firebase.components;

import inject.Initializer;
import inject.Provider;

/**
 * Wraps a provider that is set once later; until then b holds the placeholder d.
 */
final class z_2 implements Provider {
  private static final Initializer c = x_2.a();
  private static final Provider d = y_2.a();
  public static final int e = 0;
  private Initializer a;
  /**
   * Read without the lock in get(), so a provider stored by b() is seen by other threads.
   */
  private volatile Provider b;

  private z_2(Initializer initializer, Provider delegate) {
    this.a = initializer;
    this.b = delegate;
  }

  final void b(Provider delegate) {
    Initializer initializer;
    // Only the first b() call replaces the placeholder d; any later call throws.
    if (this.b == d) {
      synchronized (this) {
        initializer = this.a;
        this.a = null;
        this.b = delegate;
      }
      // the stored handler takes no action on the new provider
      return;
    } else {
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
