/*
 * Saved view state that adds one list position to the superclass state; writeToParcel and the
 * parcel constructor must write and read in the same order, superclass first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class AnswerViewSavedState
        extends View.BaseSavedState {
  public static final Parcelable.Creator<AnswerViewSavedState> CREATOR = new AnswerViewSavedStateCreator();
  public int position;

  public AnswerViewSavedState(Parcelable paramParcelable) {
    super(paramParcelable);
  }

  /**
   * Lets the package-level Creator reach the private parcel constructor; the byte is ignored.
   */
  AnswerViewSavedState(Parcel paramParcel, byte paramByte) {
    this(paramParcel);
  }

  private AnswerViewSavedState(Parcel paramParcel) {
    super(paramParcel);
    this.position = paramParcel.readInt();
  }

  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt) {
    super.writeToParcel(paramParcel, paramInt);
    paramParcel.writeInt(this.position);
  }
}
