/*
 * Restores a ShareDataMap from the layout that ShareDataMap.writeToParcel produces: it reads a
 * ShareDataStrings, builds a populated map and copies each type's four strings into the matching
 * entry.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareDataMapCreator implements Parcelable.Creator<ShareDataMap> {

    ShareDataMapCreator() {
        super();
    }

    @Override
    public final ShareDataMap createFromParcel(Parcel source) {
        ShareDataStrings strings = new ShareDataStrings(source);
        ShareDataMap map = new ShareDataMap();

        // Types in the parcel but not in ShareTypes.ALL are ignored, and missing ones get null
        // fields.
        for (int id : ShareTypes.ALL) {

            ShareData share = map.shares.get(id);
            share.setContent(strings.getContent(id));
            share.setImageUrl(strings.getImageUrl(id));
            share.setLink(strings.getLink(id));
            share.setTitle(strings.getTitle(id));
        }

        return map;
    }

    @Override
    public final ShareDataMap[] newArray(int size) {
        return new ShareDataMap[size];
    }

}
