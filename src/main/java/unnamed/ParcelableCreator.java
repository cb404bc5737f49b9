/*
 * Rebuilds FragmentState objects from a Parcel and allocates FragmentState arrays, as Android's
 * Parcelable unmarshalling requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.Creator} 构造
 */
final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new FragmentState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FragmentState[size];
    }
}
