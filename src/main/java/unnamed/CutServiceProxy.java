/*
 * Client side of the cut service across a Binder boundary. Each call packs its arguments into a
 * pooled Parcel in a fixed order, sends them with a blocking transact, and then reads a reply laid
 * out as an exception header, an int presence flag and, when that flag is nonzero, the parcelable
 * result. The write order and the transaction codes must match what CutServiceStub.onTransact
 * reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class CutServiceProxy implements ICutService
{
    /**
     * This is the binder of the remote stub; every transaction goes through it.
     */
    private IBinder remote;

    CutServiceProxy(IBinder iBinder)
    {
        remote = iBinder;
    }

    public IBinder asBinder()
    {
        return remote;
    }

    /**
     * Returns null when the service answers with a presence flag of 0. A RemoteException is thrown
     * if the binder call fails.
     */
    public CutResult cutImage(
            String rawPicUrl,
            int l,
            int t,
            int w,
            int h,
            int requestWidth,
            int requestHeight,
            float ratio,
            int rotation,
            int requestCode,
            String tag
    ) throws RemoteException
    {
        CutResult replyData;

        // Both parcels come from a shared pool. They are recycled in the finally block, so they
        // return to the pool even when transact or readException throws.
        Parcel requestData = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean cutResult;
        try
        {
            // The stub checks this token with enforceInterface and rejects calls that carry a
            // different descriptor.
            requestData.writeInterfaceToken("com.jalsania.obnotix.customcamera.ICutService");
            // These writes must follow the stub's read order exactly. Swapping two int arguments
            // would not fail; the service would just receive the wrong values.
            requestData.writeString(rawPicUrl);
            requestData.writeInt(l);
            requestData.writeInt(t);
            requestData.writeInt(w);
            requestData.writeInt(h);
            requestData.writeInt(requestWidth);
            requestData.writeInt(requestHeight);
            requestData.writeFloat(ratio);
            requestData.writeInt(rotation);
            requestData.writeInt(requestCode);
            requestData.writeString(tag);
            // Code 1 is cutImage and must match the stub's switch. Flags 0 makes it a blocking
            // call with a reply.
            remote.transact(1, requestData, reply, 0);
            // If the service wrote an exception, it is rethrown here, before any result is read.
            reply.readException();

            // The stub writes 1 when a result follows and 0 when it is null.
            cutResult = reply.readInt() != 0;
            if (cutResult)
                replyData = CutResult.CREATOR.createFromParcel(reply);
            else
                replyData = null;
        }
        finally
        {
            reply.recycle();
            requestData.recycle();
        }

        return replyData;
    }

    /**
     * Sends no arguments besides the token, and returns null when the reply's presence flag is 0.
     */
    public CutConfig detectBlur()
            throws RemoteException
    {
        CutConfig cutConfig;
        Parcel requestData = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean result;

        try
        {
            requestData.writeInterfaceToken("com.jalsania.obnotix.customcamera.ICutService");
            // Code 2 is detectBlur.
            remote.transact(2, requestData, reply, 0);
            reply.readException();

            result = reply.readInt() != 0;
            if (result)
                cutConfig = CutConfig.CREATOR.createFromParcel(reply);
            else
                cutConfig = null;
        }
        finally
        {
            reply.recycle();
            requestData.recycle();
        }

        return cutConfig;
    }
}
