/*
 * Holds the shareable text (content, image URL, title, link) for one share type in a Bundle, plus
 * an int type and an optional Bitmap that exist only in memory. Parceling writes just the Bundle,
 * and ShareDataCreator rebuilds from it, so a parceled copy comes back with shareType 0 and a null
 * bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content to share for one share type; the text fields live in a Bundle,
 * which is the only part written to a Parcel.
 */
public final class ShareData implements Parcelable {

    public static final Parcelable.Creator<ShareData> CREATOR = new ShareDataCreator();

    /**
     * Not parceled, so callers that need the type after a round trip must set it again.
     */
    private int shareType;
    /**
     * Must be non-null: every text getter and setter dereferences it, so ShareData(null) fails on
     * first use.
     */
    private Bundle bundle;
    private Bitmap bitmap;

    public ShareData() {
        this(new Bundle());
    }

    public ShareData(int shareType) {
        this(new Bundle());
        this.shareType = shareType;
    }

    public ShareData(Bundle bundle) {
        this.bundle = bundle;
    }

    public ShareData(Bundle bundle, int shareType) {
        this(bundle);
        this.shareType = shareType;
    }

    public final int getShareType() {
        return shareType;
    }

    public final void setShareType(int n) {
        shareType = n;
    }

    public final String getContent() {
        // Returns null when the key was never set.
        return bundle.getString("KEY_CONTENT");
    }

    public final void setContent(String content) {
        bundle.putString("KEY_CONTENT", content);
    }

    public final String getImageUrl() {
        return bundle.getString("KEY_IMAGE_URL");
    }

    public final void setImageUrl(String imageUrl) {
        bundle.putString("KEY_IMAGE_URL", imageUrl);
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final String getTitle() {
        return bundle.getString("KEY_TITLE");
    }

    public final void setTitle(String title) {
        bundle.putString("KEY_TITLE", title);
    }

    public final String getLink() {
        return bundle.getString("KEY_LINK");
    }

    public final void setLink(String link) {
        bundle.putString("KEY_LINK", link);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The Bundle is the whole parceled state, and createFromParcel mirrors this with
        // readBundle.
        dest.writeBundle(bundle);
    }

    @Override
    public final String toString() {
        return "ShareData [shareType=" + shareType + ", bundle=" + bundle
                + ", bitmap=" + bitmap + "]";
    }

}
