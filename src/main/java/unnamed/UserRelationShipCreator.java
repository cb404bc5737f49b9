/*
 * Parcelable creator that rebuilds UserRelationShip objects through their Parcel constructor and
 * makes typed UserRelationShip arrays for unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.obnotix.network.entity.UserRelationShip;

public final class UserRelationShipCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new UserRelationShip(parcel);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new UserRelationShip[size];
	}
	
}
