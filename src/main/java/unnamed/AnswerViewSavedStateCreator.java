/*
 * Rebuilds AnswerViewSavedState from a parcel for Android's Parcelable machinery, through the
 * constructor that takes an ignored byte.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class AnswerViewSavedStateCreator implements Parcelable.Creator<AnswerViewSavedState> {
  @Override
  public final AnswerViewSavedState createFromParcel(Parcel paramParcel) {
    return new AnswerViewSavedState(paramParcel, (byte) 0);
  }

  @Override
  public final AnswerViewSavedState[] newArray(int paramInt) {
    return new AnswerViewSavedState[paramInt];
  }
}
