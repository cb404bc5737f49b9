/*
 * Rebuilds IndexSavedState from a parcel through its package-private constructor, whose byte
 * argument is ignored, and creates typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of IndexSavedState
 */
final class IndexSavedStateCreator implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel normal)
  {
    return new IndexSavedState(normal, (byte) 0);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new IndexSavedState[size];
  }
}
