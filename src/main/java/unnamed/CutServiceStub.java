/*
 * Server side of the cut service. A concrete subclass supplies cutImage and detectBlur, and
 * onTransact unpacks each incoming Parcel, calls the matching method and writes the reply in the
 * layout that CutServiceProxy reads. asInterface decides whether a caller gets this object
 * directly or a proxy around a remote binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CutServiceStub extends Binder implements ICutService
{
    public CutServiceStub()
    {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, "com.jalsania.obnotix.customcamera.ICutService");
    }

    /**
     * Returns null for a null binder. A binder from the same process yields the local object with
     * no marshalling; any other binder is wrapped in a CutServiceProxy.
     */
    public static ICutService asInterface(IBinder object)
    {
        ICutService cutService;

        if (object == null)
            cutService = null;
        else
        {
            IInterface interfaceObj = object.queryLocalInterface("com.jalsania.obnotix.customcamera.ICutService");
            if ((interfaceObj != null) && (interfaceObj instanceof ICutService))
                cutService = (ICutService) interfaceObj;
            else
                cutService = new CutServiceProxy(object);
        }

        return cutService;
    }

    public IBinder asBinder()
    {
        return this;
    }

    /**
     * Codes 1 and 2 must stay the same as the codes the proxy sends for cutImage and detectBlur.
     */
    public boolean onTransact(int requestCode, Parcel requestData, Parcel replayData, int flag) throws RemoteException
    {
        boolean transactResult;

        switch (requestCode)
        {
            // Answers the framework's descriptor query with the interface name.
            case INTERFACE_TRANSACTION:
            {
                replayData.writeString("com.jalsania.obnotix.customcamera.ICutService");
                transactResult = true;
            } break;

            // cutImage
            case 1:
            {
                // enforceInterface throws a SecurityException when the caller's token does not
                // match, so no arguments are read from an invalid request.
                requestData.enforceInterface("com.jalsania.obnotix.customcamera.ICutService");

                // Java evaluates arguments from left to right, so the reads run in the same order
                // the proxy wrote the values.
                CutResult _result = this.cutImage(
                        requestData.readString(),
                        requestData.readInt(),
                        requestData.readInt(),
                        requestData.readInt(),
                        requestData.readInt(),
                        requestData.readInt(),
                        requestData.readInt(),
                        requestData.readFloat(),
                        requestData.readInt(),
                        requestData.readInt(),
                        requestData.readString()
                );

                // The reply is the exception header, then 1 or 0 for whether a result exists, then
                // the result itself.
                replayData.writeNoException();
                if (null != _result)
                {
                    replayData.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the object
                    // as a return value.
                    _result.writeToParcel(replayData, 1);
                }
                else
                    replayData.writeInt(0);

                transactResult = true;
            } break;

            // detectBlur
            case 2:
            {
                requestData.enforceInterface("com.jalsania.obnotix.customcamera.ICutService");

                CutConfig cutConfig = this.detectBlur();
                replayData.writeNoException();
                if (null != cutConfig)
                {
                    replayData.writeInt(1);
                    cutConfig.writeToParcel(replayData, 1);
                }
                else
                    replayData.writeInt(0);

                transactResult = true;
            } break;

            default:
            {
                // Any other code goes to Binder, which handles the framework's own codes and
                // returns false for unknown ones.
                transactResult = super.onTransact(requestCode, requestData, replayData, flag);
            } break;
        }

        return transactResult;
    }
}
