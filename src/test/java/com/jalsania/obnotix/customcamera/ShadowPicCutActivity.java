package com.jalsania.obnotix.customcamera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The crop screen's class loads the native image library imgOper when it is first used; the test
 * machine has no such library, so its static initializer is skipped. The native calls themselves
 * then fail where the app makes them and the callers' own error paths run.
 */
@Implements(PicCutActivity.class)
public class ShadowPicCutActivity extends ShadowActivity {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
