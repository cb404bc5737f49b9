/*
 * Drives the crop screen under Robolectric against a test server. Before every test an 800x600
 * picture of text is saved as the camera's temp file, and the cut service is bound in-process.
 * Helpers draw that picture sharp or blurred, start the screen with the camera's extras, set the
 * blur-check config and today's failure count, and replay drag gestures. Tests then read the crop
 * frame in screen coordinates, press confirm or cancel, and inspect the temp file, the activity
 * result, the dialogs shown and the stored preferences. The public static helpers can be called
 * from outside this class; tap() binds the service itself rather than relying on this class's
 * setup.
 */
package com.jalsania.obnotix.customcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.BlurConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfigManager;
import unnamed.CropResult;
import unnamed.DimenUtil;
import unnamed.PreferenceStore;

/**
 * The crop screen as the camera starts it (PicCutActivity.launchFrom: tip, blur check on, no
 * rotation), bound to the cut service: the photo with the crop frame, the cut written back, the
 * blur check (a sharp picture passes, a blurred one is questioned) and cancel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicCutActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before any setup or test.
        AppTestSupport.startServer();
    }

    @Before
    public void photoAndService() throws Exception {
        // the camera leaves an 800x600 shot of a question in the temp file
        save(question(true), DimenUtil.getTempFile(RuntimeEnvironment.getApplication()));
        // Binding is repeated before each test, after the photo is in place, so every screen
        // started in a test finds the service registered.
        bindCutService();
    }

    public static void save(Bitmap photo, File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // JPEG at quality 90 is lossy, so the tests compare only sizes, results and the blur
        // verdict, never exact pixels.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Binding reaches the app's own cut service. */
    private static void bindCutService() {
        Context app = RuntimeEnvironment.getApplication();
        // the device's heap limit, which the cut service sizes its decoding against
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // maxMemory() is in bytes; shifting right by 20 divides by 1,048,576 to get megabytes, the
        // unit of the memory class. For example, a 512 MiB heap gives 512.
        shadowOf(am).setMemoryClass((int) (Runtime.getRuntime().maxMemory() >> 20));
        CutService service = Robolectric.setupService(CutService.class);
        // Robolectric's bindService then hands this service's binder to any intent naming
        // CutService, so the activity talks to the instance created just above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, CutService.class), service.onBind(new Intent()));
    }

    /** An 800x600 photo of a written question, in focus or blurred. */
    public static Bitmap question(boolean sharp) {
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint ink = new Paint();
        ink.setTextSize(36);
        if (!sharp) {
            ink.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));
        }
        Canvas canvas = new Canvas(photo);
        // Eight lines of text with baselines at y = 90 + 60 * line (90, 150, ... 510), all inside
        // the 600-pixel height, starting at x = 60. Without the mask filter, the same text is
        // drawn with sharp edges.
        for (int line = 0; line < 8; line++) {
            canvas.drawText((line + 1) + ". 3x + " + (line + 2) + "y = 17, x - y = " + line, 60, 90 + 60 * line, ink);
        }
        return photo;
    }

    /** The crop screen as a caller started it; the user taps one of its buttons. */
    public static PicCutActivity tap(Intent crop, int button) {
        // Binding here lets this helper work without this class's @Before having run.
        bindCutService();
        PicCutActivity activity = Robolectric.buildActivity(PicCutActivity.class, crop).setup().get();
        // Settling before the click lets start-up work finish first; settling after it lets the
        // work started by the button complete before the caller inspects the activity.
        AppTestSupport.settle();
        activity.findViewById(button).performClick();
        AppTestSupport.settle();
        return activity;
    }

    private static PicCutActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicCutActivity.class);
        intent.putExtra("KEY_EXTRA_TIP", "只框选一道题");
        intent.putExtra("KEY_EXTRA_BLURING", true);
        intent.putExtra("KEY_ROTATION", 0f);
        PicCutActivity activity = Robolectric.buildActivity(PicCutActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static Bitmap tempPicture() {
        // After confirm, the cut is written back to the same temp file that held the photo, so
        // this returns the cut. BitmapFactory returns null if the file can't be decoded.
        return BitmapFactory.decodeFile(DimenUtil.getTempFile(RuntimeEnvironment.getApplication()).getPath());
    }

    public static void blurCheck(boolean on, int failedToday) {
        BlurConfig blur = new BlurConfig();
        blur.blurVerifySwitch = on;
        // With a threshold of 30 and a maximum of 3 failures, the test that starts at 3 failures
        // sits exactly at the limit.
        blur.blurThreshold = 30;
        blur.blurMaxFailedTime = 3;
        ConfigManager.getInstance().getConfig().blurConfig = blur;
        // The last success is stamped with the current time so that the failure count stored next
        // is read as today's count.
        PreferenceStore.getInstance().putLong("key_blur_last_success_time", System.currentTimeMillis());
        PreferenceStore.getInstance().putInt("key_blur_failed_times", failedToday);
    }

    @Test
    public void confirmCutsTheFramedPartOfTheFullSizePhoto() throws Exception {
        blurCheck(true, 0);
        PicCutActivity activity = start();
        AppTestSupport.show("pic-cut", activity);
        assertEquals("只框选一道题", ((TextView) activity.findViewById(R.id.cut_remind_font)).getText().toString());

        // The screen shows the photo at screen size (here 400x300) with a centred crop frame.
        CropResult crop = PicCutActivity.getCutView(activity).getCropResult();
        // The 800x600 original is shown at half size. The frame is centred, so x = (400 - width) /
        // 2; for example, a width of 300 gives x = 50.
        assertEquals(400, crop.scaleX);
        assertEquals(300, crop.scaleY);
        assertEquals(crop.scaleX, 2 * crop.x + crop.width);
        assertEquals(crop.scaleY, 2 * crop.y + crop.height);

        activity.findViewById(R.id.imageview_confirm).performClick();
        AppTestSupport.settle();

        // the frame is cut out of the 800x600 original, twice the size shown
        Bitmap cut = tempPicture();
        // The cut is taken from the full-size file at twice the frame size; for example, a 300x200
        // frame gives a 600x400 picture.
        assertEquals(2 * crop.width, cut.getWidth());
        assertEquals(2 * crop.height, cut.getHeight());
        // the sharp picture passes the blur check
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static void drag(View view, float fromX, float fromY, float dx, float dy) {
        // Sends one DOWN, ten MOVE events each a tenth further along, and an UP at the end, one
        // millisecond apart. For example, dy = 20 moves 2 px per step.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE,
                    fromX + dx * step / 10, fromY + dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, fromX + dx, fromY + dy, 0));
    }

    @Test
    public void draggingMovesTheFrameButNotPastThePictureEdge() throws Exception {
        PicCutActivity activity = start();
        PicCutView view = PicCutActivity.getCutView(activity);
        CropResult before = view.getCropResult();
        // The rect is copied so the frame's starting position survives the drags below.
        RectF frame = new RectF(PicCutView.getCropState(view).cropRect);

        drag(view, frame.centerX(), frame.centerY(), 0, 20);
        CropResult moved = view.getCropResult();
        assertTrue(moved.y > before.y);
        assertEquals(before.x, moved.x);
        assertEquals(before.height, moved.height);

        // Starts 20 px below the old centre, where the frame now roughly sits, and pulls 2000 px,
        // far past the 300 px picture. The frame must stop at the bottom edge without shrinking;
        // up to 2 px of rounding slack is allowed.
        drag(view, frame.centerX(), frame.centerY() + 20, 0, 2000);
        CropResult stopped = view.getCropResult();
        assertEquals(before.height, stopped.height);
        assertTrue(stopped.y + stopped.height <= stopped.scaleY);
        assertTrue(stopped.y + stopped.height >= stopped.scaleY - 2);
    }

    @Test
    public void draggingTheRightEdgeWidensTheFrame() throws Exception {
        PicCutActivity activity = start();
        PicCutView view = PicCutActivity.getCutView(activity);
        CropResult before = view.getCropResult();
        RectF frame = new RectF(PicCutView.getCropState(view).cropRect);

        // Grabs the frame's right edge and pulls it 30 px left. Only the width may change; the
        // left edge (x) and the height must stay where they were.
        drag(view, frame.right, frame.centerY(), -30, 0);

        CropResult narrower = view.getCropResult();
        assertTrue(narrower.width < before.width);
        assertEquals(before.x, narrower.x);
        assertEquals(before.height, narrower.height);
    }

    @Test
    public void blurredPictureAsksWhetherToShootAgain() throws Exception {
        blurCheck(true, 0);
        // The blurred picture overwrites the sharp one saved in setup.
        save(question(false), DimenUtil.getTempFile(RuntimeEnvironment.getApplication()));
        PicCutActivity activity = start();

        activity.findViewById(R.id.imageview_confirm).performClick();
        AppTestSupport.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the blur result dialog", dialog);
        assertTrue(dialog.isShowing());
        // A failed check raises today's stored failure count from 0 to 1.
        assertEquals(1, PreferenceStore.getInstance().getInt("key_blur_failed_times", 0));

        // Choosing the dialog's left button finishes the screen with RESULT_CANCELED.
        dialog.findViewById(R.id.mViewLeft).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterTodaysFailuresTheCutIsKeptWithoutAsking() throws Exception {
        // The count is already at blurMaxFailedTime (3), so a blurred picture must be kept without
        // the dialog.
        blurCheck(true, 3);
        save(question(false), DimenUtil.getTempFile(RuntimeEnvironment.getApplication()));
        PicCutActivity activity = start();
        // ShadowDialog remembers dialogs shown earlier, so only the ones shown after this point
        // are checked.
        int dialogsBefore = ShadowDialog.getShownDialogs().size();

        activity.findViewById(R.id.imageview_confirm).performClick();
        AppTestSupport.settle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNotNull(tempPicture());
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogsBefore, ShadowDialog.getShownDialogs().size())) {
            // The blur dialog is recognised by its mViewLeft button rather than by the number of
            // dialogs, since other dialogs may appear.
            assertNull("no blur result dialog", dialog.findViewById(R.id.mViewLeft));
        }
    }

    @Test
    public void aTempPictureThatCannotBeLoadedIsNotReportedAsCut() throws Exception {
        FileOutputStream out = new FileOutputStream(DimenUtil.getTempFile(RuntimeEnvironment.getApplication()));
        // Three bytes are not a decodable image, so the screen finishes as cancelled during
        // start-up, before any tap.
        out.write(new byte[] {1, 2, 3});
        out.close();

        PicCutActivity activity = start();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelAsksForAnotherShot() throws Exception {
        PicCutActivity activity = start();

        activity.findViewById(R.id.imageview_cancel).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Besides the cancelled result, cancel leaves a retry flag set to TRUE in the Core store.
        assertEquals(Boolean.TRUE, Core.getInstance().getStore().get("KEY_EXTRA_RETRY", Boolean.class));
    }

    @Test
    public void cropGuideIsOfferedOnTheFirstVisitOnly() throws Exception {
        PicCutActivity first = start();
        assertEquals(View.VISIBLE, first.findViewById(R.id.mViewGuide).getVisibility());
        // a tap plays the crop video; when it ends (here it can't be played) the guide goes away
        first.findViewById(R.id.mViewGuide).performClick();
        AppTestSupport.settle();
        assertEquals(View.GONE, first.findViewById(R.id.mViewGuide).getVisibility());

        // The second start is a new activity instance, so the guide being gone shows that the
        // first visit is remembered outside the activity.
        PicCutActivity second = start();
        assertEquals(View.GONE, second.findViewById(R.id.mViewGuide).getVisibility());
    }
}
