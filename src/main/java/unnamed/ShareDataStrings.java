/*
 * Stores four string fields, each in its own SparseArray keyed by share type, and parcels them as
 * four sections in the order contents, links, image URLs, titles. The Parcel constructor reads the
 * sections back in that same order, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

final class ShareDataStrings implements Parcelable {

    public static final Parcelable.Creator<ShareDataStrings> CREATOR = new ShareDataStringsCreator();

    private SparseArray<String> contents;
    private SparseArray<String> links;
    private SparseArray<String> imageUrls;
    private SparseArray<String> titles;

    public ShareDataStrings() {
        super();
        this.contents = new SparseArray<String>();
        this.links = new SparseArray<String>();
        this.imageUrls = new SparseArray<String>();
        this.titles = new SparseArray<String>();
    }

    /**
     * Each section is an int count followed by that many (int key, String value) pairs; for
     * example, contents {1:"a", 3:"b"} arrives as 2, 1, "a", 3, "b".
     */
    public ShareDataStrings(Parcel source) {
        this();

        int contentLen = source.readInt();
        for (int i = 0; i < contentLen; ++i)
            this.putContent(source.readInt(), source.readString());

        int linkLen = source.readInt();
        for (int i = 0; i < linkLen; ++i)
            this.putLink(source.readInt(), source.readString());

        int imageUrlLen = source.readInt();
        for (int i = 0; i < imageUrlLen; ++i)
            this.putImageUrl(source.readInt(), source.readString());

        int titleLen = source.readInt();
        for (int i = 0; i < titleLen; ++i)
            this.putTitle(source.readInt(), source.readString());
    }

    public final void putContent(int shareType, String content) {
        // A repeated shareType overwrites the earlier value, and a null value is still stored
        // under its key and counted in the size.
        this.contents.put(shareType, content);
    }

    public final void putLink(int shareType, String link) {
        this.links.put(shareType, link);
    }

    public final void putImageUrl(int shareType, String imageUrl) {
        this.imageUrls.put(shareType, imageUrl);
    }

    public final void putTitle(int shareType, String title) {
        this.titles.put(shareType, title);
    }

    public final String getContent(int shareType) {
        // Returns null if the type was never put.
        return this.contents.get(shareType);
    }

    public final String getLink(int shareType) {
        return this.links.get(shareType);
    }

    public final String getImageUrl(int shareType) {
        return this.imageUrls.get(shareType);
    }

    public final String getTitle(int shareType) {
        return this.titles.get(shareType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The count comes first so the reader knows how many pairs to consume before the next
        // section starts.
        dest.writeInt(this.contents.size());
        // keyAt walks keys in ascending order, so each section is written sorted by share type
        // whatever the insertion order was.
        for (int i = 0; i < this.contents.size(); ++i) {
            dest.writeInt(this.contents.keyAt(i));
            dest.writeString(this.contents.valueAt(i));
        }

        dest.writeInt(this.links.size());
        for (int i = 0; i < this.links.size(); ++i) {
            dest.writeInt(this.links.keyAt(i));
            dest.writeString(this.links.valueAt(i));
        }

        dest.writeInt(this.imageUrls.size());
        for (int i = 0; i < this.imageUrls.size(); ++i) {
            dest.writeInt(this.imageUrls.keyAt(i));
            dest.writeString(this.imageUrls.valueAt(i));
        }

        dest.writeInt(this.titles.size());
        for (int i = 0; i < this.titles.size(); ++i) {
            dest.writeInt(this.titles.keyAt(i));
            dest.writeString(this.titles.valueAt(i));
        }
    }

}
