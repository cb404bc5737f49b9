/*
 * Parcelable creator that rebuilds a SearchResult through its Parcel constructor and allocates
 * typed SearchResult arrays for unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalsania.obnotix.network.entity.SearchResult;

public final class SearchResultCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new SearchResult(parcel);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new SearchResult[size];
	}
	
}
