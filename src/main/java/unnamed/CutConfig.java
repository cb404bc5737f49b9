/*
 * Carries the numbers of one blur check across a process boundary. writeToParcel flattens two long
 * timings and five ints in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR is the entry point Android uses to rebuild the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of the blur check on the last cut image, sent back from the cut service.
 */
public final class CutConfig implements Parcelable {

    /** 拷贝像素耗时(毫秒) */
    public long copyTime;
    /** 模糊检测耗时(毫秒) */
    public long detectTime;
    /** 图片的清晰度, 越大越清晰 */
    public int blurSize;
    public int byteLength;
    public int argbLength;
    public int height;
    public int width;

    /**
     * The no-argument constructor leaves every value at 0 for the sender to fill in.
     */
    public CutConfig() {
    }

    CutConfig(Parcel source) {
        // Read order must match writeToParcel.
        this.copyTime = source.readLong();
        this.detectTime = source.readLong();
        this.blurSize = source.readInt();
        this.byteLength = source.readInt();
        this.argbLength = source.readInt();
        this.height = source.readInt();
        this.width = source.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps values by position only, so swapping two writes of the same type would
        // silently give each field the other's value on the reading side.
        dest.writeLong(copyTime);
        dest.writeLong(detectTime);
        dest.writeInt(blurSize);
        dest.writeInt(byteLength);
        dest.writeInt(argbLength);
        dest.writeInt(height);
        dest.writeInt(width);
    }

    /**
     * Android's Parcelable framework looks up this static field by name to rebuild instances.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CutConfig> CREATOR = new ResultCreator();

    @Override
    public String toString() {
        return "CutConfig [blurSize=" + blurSize + ", copyTime=" + copyTime + ", detectTime=" + detectTime
                + ", byteLength=" + byteLength + ", argbLength=" + argbLength + ", size=" + width + "x" + height + "]";
    }
}
