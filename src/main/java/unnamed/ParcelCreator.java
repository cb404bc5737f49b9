package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds FragmentTabHostSavedState instances when state is restored.
 */
final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The byte argument only selects which constructor is called. Its value is 0.
        return new FragmentTabHostSavedState(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FragmentTabHostSavedState[size];
    }
}
