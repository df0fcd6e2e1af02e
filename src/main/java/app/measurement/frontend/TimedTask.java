/*
 * Base for queued binder calls. The constructor stamps wall-clock and elapsed times from the
 * owning service's clock, and run calls execute unless the service is disabled. If the service is
 * disabled, or if execute throws, onSkipped runs so subclasses can answer waiting callbacks. A
 * thrown exception first goes to handleException together with reportErrors.
 */
package app.measurement.frontend;

import android.os.RemoteException;

abstract class TimedTask implements Runnable {
  final long createdAtElapsed;
  final long createdAtMillis;
  final MeasurementService owner;
  final boolean reportErrors;

  abstract void execute() throws RemoteException;

  @Override // java.lang.Runnable
  public final void run() {
    MeasurementService measurementService = this.owner;
    // A disabled service skips execute entirely and goes straight to onSkipped, with no error
    // handling.
    if (MeasurementService.isDisabled(measurementService)) {
      onSkipped();
      return;
    }
    try {
      execute();
    } catch (Exception e) {
      // The exception is handled before onSkipped, so a callback's null result follows the error
      // report.
      MeasurementService.handleException(measurementService, e, false, this.reportErrors);
      onSkipped();
    }
  }

  protected void onSkipped() {
  }

  TimedTask(MeasurementService measurementService, boolean z) {
    this.owner = measurementService;
    // Both times are fixed at construction, so a task that waits in a queue still reports when it
    // was created, not when it ran.
    this.createdAtMillis = measurementService.clock.currentTimeMillis();
    this.createdAtElapsed = measurementService.clock.elapsedRealtime();
    this.reportErrors = z;
  }
}
