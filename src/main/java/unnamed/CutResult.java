/*
 * Parcelable result of an image cut: whether it failed and the sample size used to decode the
 * source. It is written in one fixed order, and DecodeResultCreator rebuilds it through the
 * package-private Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CutResult implements Parcelable  {
    
    public boolean failed;
    /** 图片采样大小 */
    private int sampleSize;
    
    /**
     * 
     * @param failed
     * @param sampleSize
     *            已经由服务计算完成
     */
    public CutResult(boolean failed, int sampleSize) {
        this.failed = failed;
        this.sampleSize = sampleSize;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: failed as one byte, then sampleSize.
        dest.writeByte(failed ? (byte) 1 : (byte) 0);
        dest.writeInt(sampleSize);
    }
    
    public static final Parcelable.Creator<CutResult> CREATOR = new DecodeResultCreator();

    CutResult(Parcel source) {
        // Any byte other than 1 reads as false; writeToParcel writes only 0 or 1.
        this.failed = source.readByte() == 1;
        this.sampleSize = source.readInt();
    }

}
