// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served): the
// activity-lifecycle side of the measurement frontend; the app's copy of its tasks reads its
// service.
package app.measurement.frontend;

final class ServiceContext {
    final MeasurementService service;

    ServiceContext(MeasurementService service) {
        this.service = service;
    }
}
