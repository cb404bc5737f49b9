/*
 * Rebuilds AnswerParcelable objects from a Parcel and allocates AnswerParcelable arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AnswerParcelable(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AnswerParcelable[i];
    }
}
