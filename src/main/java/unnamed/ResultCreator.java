/*
 * Parcelable creator that rebuilds a CutConfig from a Parcel and makes CutConfig arrays, so
 * results can cross a binder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return new CutConfig(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new CutConfig[size];
        }
    }
