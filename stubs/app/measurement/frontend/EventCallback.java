// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served): the
// receiver of a measurement call's answer (a Bundle, or null when the call was skipped).
package app.measurement.frontend;

import android.os.Bundle;
import android.os.IInterface;

interface EventCallback extends IInterface {
    void onResult(Bundle result);
}
