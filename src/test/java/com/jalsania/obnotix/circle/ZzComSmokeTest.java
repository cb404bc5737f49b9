package com.jalsania.obnotix.circle;

import android.os.Looper;
import com.jalsania.obnotix.AppTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzComSmokeTest {
    private void check() throws Exception {
        java.lang.reflect.Field f = unnamed.Notifier.class.getDeclaredField("handler");
        f.setAccessible(true);
        android.os.Handler h = (android.os.Handler) f.get(unnamed.Notifier.getInstance());
        System.out.println("NOTIFIER looper same as main: " + (h.getLooper() == Looper.getMainLooper()) + " thread " + h.getLooper().getThread() + " main " + Looper.getMainLooper().getThread());
        final boolean[] got = {false};
        unnamed.Notifier.addObserver((o, a) -> got[0] = true);
        unnamed.Notifier.getInstance().postEvent(new unnamed.EventMessage(0));
        AppTestSupport.settle();
        System.out.println("NOTIFIER delivered: " + got[0]);
    }
    @Test public void a() throws Exception { check(); }
    @Test public void b() throws Exception { check(); }
}
