/*
 * Carries the answer input view's audio path, text and visibility through Android's saving of view
 * state. writeToParcel writes the base state and then the three fields, and the Parcel constructor
 * reads them back in that order; CREATOR builds the instances when state is restored.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of the answer input view: the recorded audio path, the typed text and the view's
 * visibility, after the base state.
 */
public final class InputSavedState extends View.BaseSavedState {
	/**
	 * Android needs a public static field with exactly this name to rebuild the state from a
	 * Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ParcelCreator3();
	public String audioPath;
	public String content;
	public int visibility;

	public InputSavedState(Parcelable superState) {
		super(superState);
	}

	/**
	 * The byte parameter only separates this constructor's signature from the private Parcel one.
	 */
	InputSavedState(Parcel source, byte unused) {
		this(source);
	}

	/**
	 * Must read fields in the same order writeToParcel writes them.
	 */
	private InputSavedState(Parcel source) {
		super(source);
		this.audioPath = source.readString();
		this.content = source.readString();
		this.visibility = source.readInt();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.audioPath);
		dest.writeString(this.content);
		dest.writeInt(this.visibility);
	}
}
