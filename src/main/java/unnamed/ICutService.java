/*
 * Binder-style interface whose calls may throw RemoteException: one crops an image file and
 * returns a CutResult, the other returns blur metrics as a CutConfig.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICutService extends IInterface {
    /** 裁切图片 */
    CutResult cutImage(String srcPath, int srcWidth, int srcHeight, int left, int top, int visualWidth, int visualHeight, float rotate,
            int mRotation, int width, String orgenUrl) throws RemoteException;
    
    /** 检测图片是否模糊 */
    CutConfig detectBlur() throws RemoteException;
}
