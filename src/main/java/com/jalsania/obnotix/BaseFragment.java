package com.jalsania.obnotix;

import android.support.v4.app.Fragment;

/**
 * Base of the app's own fragments shown in the tab screen and the swipe-tab screens.
 */
public class BaseFragment extends Fragment {
}
