/*
 * Saved view state carrying one int index on top of the parent state, restored through
 * IndexSavedStateCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class IndexSavedState extends View.BaseSavedState
{
  public static final Parcelable.Creator<IndexSavedState> CREATOR = new IndexSavedStateCreator();
  public int index;

  public IndexSavedState(Parcelable superState)
  {
    super(superState);
  }

  IndexSavedState(Parcel in, byte unused)
  {
    this(in);
  }

  private IndexSavedState(Parcel in)
  {
    super(in);
    // Read after super(in) so the order matches writeToParcel, which writes the parent state first
    // and the index last.
    this.index = in.readInt();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags)
  {
    super.writeToParcel(out, flags);
    out.writeInt(this.index);
  }
}
