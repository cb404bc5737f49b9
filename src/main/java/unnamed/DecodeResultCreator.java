/*
 * Parcelable.Creator for CutResult that delegates to its Parcel constructor and allocates arrays
 * of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class DecodeResultCreator implements Parcelable.Creator<CutResult> {
    @Override
    public CutResult createFromParcel(Parcel source) {
        return new CutResult(source);
    }

    @Override
    public CutResult[] newArray(int size) {
        return new CutResult[size];
    }
}
