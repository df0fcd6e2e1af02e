/*
 * Rebuilds four parcelable types from a Parcel, and the int type chosen at construction picks the
 * format: 0 gives zza, 1 gives FaceParcel, 2 gives zzf and any other value gives LandmarkParcel.
 * Every branch follows the same SafeParcelReader pattern. It reads the object header to learn
 * where the object ends, loops over field headers up to that position, dispatches on the field id
 * and skips unknown ids. It then checks that the end was reached exactly and builds the object
 * from the values it collected. newArray uses the same type mapping, so the arrays it returns
 * match the objects it parses.
 */
package app.face.parcel;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.face.internal.client.FaceParcel;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;
import com.google.android.gms.vision.face.internal.client.zza;
import com.google.android.gms.vision.face.internal.client.zzf;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FaceParcelCreator implements Parcelable.Creator
{
	/**
	 * Fixed for each instance; both createFromParcel and newArray switch on it, so one class can
	 * back several Parcelable types.
	 */
	public final int type;
	
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		int i = this.type;
		switch (i)
		{
			case 0:
			{
				// Returns the parcel position just past this object, and the loop must stop there
				// rather than at the end of the parcel, which may hold more data after it.
				int end = SafeParcelReader.validateObjectHeader(parcel);
				PointF[] points = null;
				// Fields missing from the parcel keep these defaults, so an object written without
				// field 2 comes back with null points, and without field 3 with 0.
				int intField3 = 0;
				while (parcel.dataPosition() < end)
				{
					// For example, a header of 0x00040003 is cast to char 3 and handled by case 3;
					// the upper bits are left for the reader calls to interpret.
					int header = parcel.readInt();
					// the field id is the low 16 bits of the header
					switch ((char) header)
					{
						default:
						{
							// Unknown ids are skipped by their recorded size, so parcels that
							// carry extra fields still parse.
							SafeParcelReader.skipUnknownField(parcel, header);
							continue;
						}
						case 2:
						{
							points = (PointF[]) SafeParcelReader.createTypedArray(parcel, header, PointF.CREATOR);
							continue;
						}
						case 3:
						{
							intField3 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
					}
				}
				// Fails unless the position landed exactly on end, which catches a field whose
				// size did not match what was read.
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new zza(points, intField3);
			}
			case 1:
			{
				int end = SafeParcelReader.validateObjectHeader(parcel);
				LandmarkParcel[] landmarks = null;
				zza[] pointSets = null;
				int intField1 = 0;
				int intField2 = 0;
				float floatField3 = 0.0f;
				float floatField4 = 0.0f;
				float floatField5 = 0.0f;
				float floatField6 = 0.0f;
				// When absent, fields 7, 8 and 14 default to Float.MAX_VALUE and field 15 defaults
				// to -1 rather than 0.
				float floatField7 = Float.MAX_VALUE;
				float floatField8 = Float.MAX_VALUE;
				float floatField14 = Float.MAX_VALUE;
				float floatField10 = 0.0f;
				float floatField11 = 0.0f;
				float floatField12 = 0.0f;
				float floatField15 = -1.0f;
				while (parcel.dataPosition() < end)
				{
					int header = parcel.readInt();
					switch ((char) header)
					{
						default:
						{
							SafeParcelReader.skipUnknownField(parcel, header);
							continue;
						}
						case 1:
						{
							intField1 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
						case 2:
						{
							intField2 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
						case 3:
						{
							floatField3 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 4:
						{
							floatField4 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 5:
						{
							floatField5 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 6:
						{
							floatField6 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 7:
						{
							floatField7 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 8:
						{
							floatField8 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 9:
						{
							// Each element of the nested typed array is read through the element
							// type's own CREATOR.
							landmarks = (LandmarkParcel[]) SafeParcelReader.createTypedArray(parcel, header, LandmarkParcel.CREATOR);
							continue;
						}
						case 10:
						{
							floatField10 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 11:
						{
							floatField11 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 12:
						{
							floatField12 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 13:
						{
							pointSets = (zza[]) SafeParcelReader.createTypedArray(parcel, header, zza.CREATOR);
							continue;
						}
						case 14:
						{
							floatField14 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 15:
						{
							floatField15 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				// The argument order differs from the field order: floatField14 goes ninth, before
				// landmarks, while fields 10 to 12 follow landmarks, so keep this order when
				// adding fields.
				return new FaceParcel(intField1, intField2, floatField3, floatField4, floatField5, floatField6, floatField7, floatField8, floatField14, landmarks, floatField10, floatField11, floatField12, pointSets, floatField15);
			}
			case 2:
			{
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int intField2 = 0;
				int intField3 = 0;
				int intField4 = 0;
				boolean booleanField5 = false;
				boolean booleanField6 = false;
				// Field 7 defaults to -1 when absent; the other fields default to 0 or false.
				float floatField7 = -1.0f;
				while (parcel.dataPosition() < end)
				{
					final int header = parcel.readInt();
					switch ((char) header)
					{
						default:
						{
							SafeParcelReader.skipUnknownField(parcel, header);
							continue;
						}
						case 2:
						{
							intField2 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
						case 3:
						{
							intField3 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
						case 4:
						{
							intField4 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
						case 5:
						{
							booleanField5 = SafeParcelReader.readBoolean(parcel, header);
							continue;
						}
						case 6:
						{
							booleanField6 = SafeParcelReader.readBoolean(parcel, header);
							continue;
						}
						case 7:
						{
							floatField7 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new zzf(intField2, intField3, intField4, booleanField5, booleanField6, floatField7);
			}
			default:
			{
				// Any type other than 0, 1 or 2, negatives included, reaches this branch and
				// parses a LandmarkParcel.
				final int end = SafeParcelReader.validateObjectHeader(parcel);
				int intField1 = 0;
				float floatField2 = 0.0f;
				float floatField3 = 0.0f;
				int intField4 = 0;
				while (parcel.dataPosition() < end)
				{
					int header = parcel.readInt();
					// Dispatch is by id, so listing case 4 before case 1 changes nothing.
					switch ((char) header)
					{
						default:
						{
							SafeParcelReader.skipUnknownField(parcel, header);
							continue;
						}
						case 4:
						{
							intField4 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
						case 1:
						{
							intField1 = SafeParcelReader.readInt(parcel, header);
							continue;
						}
						case 2:
						{
							floatField2 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
						case 3:
						{
							floatField3 = SafeParcelReader.readFloat(parcel, header);
							continue;
						}
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new LandmarkParcel(intField1, floatField2, floatField3, intField4);
			}
		}
	}
	@Override
	public final Object[] newArray(int size)
	{
		// Must mirror the mapping in createFromParcel, including the same default branch, so that
		// each array's element type matches the parsed objects.
		switch (this.type)
		{
			default:
				return new LandmarkParcel[size];
			case 0:
				return new zza[size];
			case 1:
				return new FaceParcel[size];
			case 2:
					return new zzf[size];
		}
	}
	
	public FaceParcelCreator(int type)
	{
		this.type = type;
	}
}
