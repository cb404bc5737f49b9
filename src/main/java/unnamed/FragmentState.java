/*
 * Captures a Fragment's class name and configuration so they can be written to a Parcel and the
 * Fragment rebuilt later. A state is made either from a live Fragment or from a Parcel, and
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * instantiate builds the Fragment from the stored class name and arguments, copies the saved
 * fields back, and caches the result. The Fragment constructor leaves savedFragmentState null; it
 * is filled from a Parcel or by package code.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

final class FragmentState implements Parcelable {
    public static final Parcelable.Creator<FragmentState> CREATOR = new ParcelableCreator();
    /**
     * This is the cached result of instantiate; once it is set, later calls return it unchanged
     * and ignore their arguments.
     */
    Fragment fragment;
    private String className;
    private int index;
    private boolean fromLayout;
    private int fragmentId;
    private int containerId;
    private String tag;
    private boolean retainInstance;
    private boolean detached;
    private Bundle arguments;
    Bundle savedFragmentState;

    public FragmentState(Fragment fragment) {
        this.className = fragment.getClass().getName();
        this.index = fragment.index;
        this.fromLayout = fragment.fromLayout;
        this.fragmentId = fragment.fragmentId;
        this.containerId = fragment.containerId;
        this.tag = fragment.tag;
        this.retainInstance = fragment.retainInstance;
        this.detached = fragment.detached;
        // Only the reference to the arguments Bundle is stored, so later changes to that Bundle
        // show up here.
        this.arguments = fragment.arguments;
    }

    public FragmentState(Parcel fragmentState) {
        this.className = fragmentState.readString();
        this.index = fragmentState.readInt();
        // Booleans are stored as ints: 0 reads as false and any other value as true, matching the
        // 1 or 0 written by writeToParcel.
        boolean flag = true;
        if (fragmentState.readInt() == 0) {
            flag = false;
        }
        this.fromLayout = flag;
        this.fragmentId = fragmentState.readInt();
        this.containerId = fragmentState.readInt();
        this.tag = fragmentState.readString();
        flag = true;
        if ((fragmentState.readInt()) == 0) {
            flag = false;
        }
        this.retainInstance = flag;
        flag = true;
        if ((fragmentState.readInt())  == 0) {
            flag = false;
        }
        this.detached = flag;
        this.arguments = fragmentState.readBundle();
        this.savedFragmentState = fragmentState.readBundle();
    }

    public final Fragment instantiate(FragmentActivity activity,
                                          Fragment parentFragment) {
        Fragment f = this.fragment;
        if (f != null) {
            return this.fragment;
        }
        // Class loaders are set on the Bundles before their contents are read, so Parcelable
        // values of app classes inside them can be unmarshalled.
        if (this.arguments != null) {
            this.arguments.setClassLoader(activity.getClassLoader());
        }
        this.fragment = Fragment.instantiate(activity, this
                .className, this.arguments);
        if (this.savedFragmentState != null) {
            this.savedFragmentState.setClassLoader(activity.getClassLoader
                    ());
            this.fragment.savedFragmentState = this.savedFragmentState;
        }
        this.fragment.setIndex(this.index, parentFragment);
        Fragment f_ = this.fragment;
        f_.fromLayout = this.fromLayout;
        f_ = this.fragment;
        // Every rebuilt fragment is flagged as restored; the other fields are copied straight from
        // this state.
        f_.restored = true;
        f_ = this.fragment;
        f_.fragmentId = this.fragmentId;
        f_ = this.fragment;
        f_.containerId = this.containerId;
        f_ = this.fragment;
        f_.tag = this.tag;
        f_ = this.fragment;
        f_.retainInstance = this.retainInstance;
        f_ = this.fragment;
        f_.detached = this.detached;
        f_ = this.fragment;
        // The fragment manager comes from the host activity passed in, not from parentFragment.
        f_.fragmentManager = activity.mFragments;
        return this.fragment;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the read order in the Parcel constructor; changing one without
        // the other misreads every field after the change. The cached fragment is not written.
        parcel.writeString(this.className);
        parcel.writeInt(this.index);
        parcel.writeInt(this.fromLayout ? 1 : 0);
        parcel.writeInt(this.fragmentId);
        parcel.writeInt(this.containerId);
        parcel.writeString(this.tag);
        parcel.writeInt(this.retainInstance ? 1 : 0);
        parcel.writeInt(this.detached ? 1 : 0);
        parcel.writeBundle(this.arguments);
        parcel.writeBundle(this.savedFragmentState);
    }
}
