/*
 * Keeps one ShareData for each id in ShareTypes.ALL, all created by the constructor, and lets
 * callers copy text fields into all, some or one of them. Parceling flattens the entries into a
 * ShareDataStrings keyed by share type. ShareDataMapCreator reverses this by building a fresh,
 * populated map and filling it back in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ShareDataMap implements Parcelable {

    public static final Parcelable.Creator<ShareDataMap> CREATOR = new ShareDataMapCreator();

    /**
     * Package-visible so ShareDataMapCreator can fill entries after construction.
     */
    SparseArray<ShareData> shares;

    public ShareDataMap() {
        super();
        this.shares = new SparseArray<ShareData>();
        this.populate();
    }

    private void populate() {
        for (int id : ShareTypes.ALL) {
            this.shares.put(id, new ShareData(id));
        }
    }

    public final void updateShare(int id, ShareData src) {
        // The id must already be in the map, meaning it is in ShareTypes.ALL; otherwise get
        // returns null and the next line throws a NullPointerException.
        ShareData share = this.shares.get(id);
        // Only the four text fields are copied, so the entry keeps its own type and bitmap.
        share.setContent(src.getContent());
        share.setImageUrl(src.getImageUrl());
        share.setLink(src.getLink());
        share.setTitle(src.getTitle());
        this.shares.put(id, share);
    }

    public final void updateAll(ShareData share) {
        for (int id : ShareTypes.ALL) {
            updateShare(id, share);
        }
    }

    public final void updateSelected(int[] ids, ShareData share) {
        for (int id : ids) {
            updateShare(id, share);
        }
    }

    public final ShareData getShare(ShareTarget target) {
        int shareType = target.getShareType();
        // Null when the target's type is not one of ShareTypes.ALL.
        return this.shares.get(shareType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ShareDataStrings strings = new ShareDataStrings();

        for (int id : ShareTypes.ALL) {
            ShareData share = this.shares.get(id);

            strings.putImageUrl(id, share.getImageUrl());
            strings.putLink(id, share.getLink());
            strings.putContent(id, share.getContent());
            strings.putTitle(id, share.getTitle());
        }

        strings.writeToParcel(dest, flags);
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();

        for (int i = 0; i < this.shares.size(); ++i) {
            ShareData share = this.shares.valueAt(i);
            b.append(" ");
            b.append(share.toString());
        }

        return b.toString();
    }
}
