// Stand-in for an AppMeasurement SDK internal (play-services-measurement-sdk-api, not served): the
// parcel helpers of the measurement calls (a Parcelable after a presence marker, an interface as
// its binder).
package app.measurement.frontend;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

final class ParcelUtils {
    /** Written before a Parcelable that is present. */
    static final int marker = 1;

    private ParcelUtils() {
    }

    static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(marker);
            value.writeToParcel(parcel, 0);
        }
    }

    static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
