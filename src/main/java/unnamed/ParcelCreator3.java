package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for InputSavedState. The byte argument only selects the constructor.
 */
final class ParcelCreator3 implements
		Parcelable.Creator {
	@Override
	public final Object createFromParcel(
			Parcel parcel) {
		return new InputSavedState(parcel,
				(byte) 0);
	}

	@Override
	public final Object[] newArray(
			int size) {
		return new InputSavedState[size];
	}
}
