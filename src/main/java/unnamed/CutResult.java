package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CutResult implements Parcelable  {
    
    public boolean success;
    /** 图片采样大小 */
    private int sampleSize;
    
    /**
     * 
     * @param success
     * @param sampleSize
     *            已经由服务计算完成
     */
    public CutResult(boolean success, int sampleSize) {
        this.success = success;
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
        // Write order must match the Parcel constructor: success as one byte, then sampleSize.
        dest.writeByte(success ? (byte) 1 : (byte) 0);
        dest.writeInt(sampleSize);
    }
    
    /**
     * Android's Parcelable framework looks up this static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<CutResult> CREATOR = new DecodeResultCreator();

    CutResult(Parcel source) {
        // Only the byte 1 reads back as true.
        this.success = source.readByte() == 1;
        this.sampleSize = source.readInt();
    }

}
