/*
 * Parcelable holder that carries a single Bundle; writeToParcel and the parcel constructor write
 * and read only that bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AnswerParcelable implements Parcelable {

    /**
     * Android finds CREATOR by this exact field name when it rebuilds this class from a Parcel.
     */
    public static final Parcelable.Creator<AnswerParcelable> CREATOR = new ParcelCreator2();
    final Bundle bundle;

    AnswerParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    AnswerParcelable(Parcel parcel, ClassLoader classLoader) {
        this.bundle = parcel.readBundle();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(bundle);
    }

}
