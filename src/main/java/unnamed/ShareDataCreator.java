/*
 * Rebuilds a ShareData from a parceled Bundle through the Bundle-only constructor, leaving its
 * type at 0 and its bitmap unset.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareDataCreator implements Parcelable.Creator<ShareData> {

    ShareDataCreator() {
        super();
    }

    @Override
    public final ShareData createFromParcel(Parcel source) {
        return new ShareData(source.readBundle());
    }

    @Override
    public final ShareData[] newArray(int size) {
        return new ShareData[size];
    }

}
