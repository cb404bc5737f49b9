/*
 * Saved view state that carries the current tab's name through a Parcel, alongside the parent
 * view's saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class FragmentTabHostSavedState extends View.BaseSavedState {
	public String currentTab;
	public static final Parcelable.Creator<FragmentTabHostSavedState> CREATOR = new  ParcelCreator();

	/**
	 * Gives code in this package a way to reach the private Parcel constructor; the byte argument
	 * only tells the overloads apart.
	 */
	FragmentTabHostSavedState(Parcel source, byte unused) {
		this(source);
	}

	public FragmentTabHostSavedState(Parcelable superState) {
		super(superState);
	}

	private FragmentTabHostSavedState(Parcel source) {
		// Fields must be read in the order writeToParcel wrote them: the parent state first, then
		// currentTab.
		super(source);
		this.currentTab = source.readString();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.currentTab);
	}

	@Override
	public final String toString() {
		return "FragmentTabHost.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " curTab=" + this.currentTab + "}";
	}
}
