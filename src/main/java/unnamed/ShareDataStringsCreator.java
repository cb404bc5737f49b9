/*
 * Rebuilds ShareDataStrings read from a Parcel and makes arrays of them for Android's Parcelable
 * machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareDataStringsCreator implements Parcelable.Creator<ShareDataStrings> {

    ShareDataStringsCreator() {
        super();
    }

    @Override
    public final ShareDataStrings createFromParcel(Parcel source) {
        // Reading order is set by the ShareDataStrings constructor.
        return new ShareDataStrings(source);
    }

    @Override
    public final ShareDataStrings[] newArray(int size) {
        return new ShareDataStrings[size];
    }

}
