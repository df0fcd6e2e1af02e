/*
 * Creates threads through the default factory and renames each one to ScionFrontendApi, so every
 * thread this factory makes carries that same name.
 */
package app.measurement.frontend;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {
  private final ThreadFactory delegate = Executors.defaultThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread newThread = this.delegate.newThread(runnable);
    newThread.setName("ScionFrontendApi");
    return newThread;
  }
}
