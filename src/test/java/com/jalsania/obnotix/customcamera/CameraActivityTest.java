/*
 * Drives the camera screen under Robolectric with native graphics, started with the extras the
 * photo flow sends: an output file URI and the shooting and cropping tips. Whether the shooting
 * guide shows first depends on a shared-preferences flag, so most tests set it beforehand with
 * markGuided. The camera opens only once the preview surface's callbacks fire, which
 * cameraWithPreview does by hand; the Camera is then read from the controller so its shadow can
 * fake focus and the JPEG reply. The shot travels through DimenUtil's temp file to the crop
 * screen, driven with PicCutActivityTest's helpers, and the crop's result is fed back to the
 * fragment's onActivityResult.
 */
package com.jalsania.obnotix.customcamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CameraController;
import unnamed.ConfigManager;
import unnamed.DimenUtil;

/**
 * The camera screen as the photo flow starts it (output file, shooting and cropping tips): the
 * first-visit guide, the preview on the device's camera, focusing, the shot handed to the crop
 * screen and the cropped photo written to the caller's file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for all tests in the class.
        AppTestSupport.startServer();
    }

    private static File outFile() {
        // The caller's target file; after a crop its bytes must match the temp file's.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo_out.jpg");
    }

    /** The extras PhotoActivity puts when it opens the app's own camera. */
    private static CameraActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        // Passed as a file URI under OUTFILE; the no-output-file test leaves it out to reach the
        // error result.
        intent.putExtra("OUTFILE", Uri.fromFile(outFile()));
        intent.putExtra("KEY_EXTRA_CAMERA_TIP", "对准题目拍照");
        intent.putExtra("KEY_EXTRA_CROP_TIP", "只框选一道题");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static void markGuided() {
        // Writes the same flag the guide test sees set after a visit, so start() goes straight to
        // the camera; commit() writes it before returning.
        RuntimeEnvironment.getApplication().getSharedPreferences("key_question_share_preferences_shoot_guide",
                Context.MODE_PRIVATE).edit().putBoolean("key_question_is_shoot_guided", true).commit();
    }

    private static Fragment shown(CameraActivity activity) {
        // The fragment in the container tells which step is showing: the guide, the camera or the
        // old camera.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The camera fragment with its preview surface created, as the window system does it. */
    private static CameraFragment cameraWithPreview(CameraActivity activity) {
        CameraFragment fragment = (CameraFragment) shown(activity);
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.camera_preview);
        // Robolectric never creates the surface itself, so surfaceCreated is called on every
        // registered callback; they are copied to an array first so a callback that changes the
        // list cannot disturb the walk.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        AppTestSupport.settle();
        return fragment;
    }

    private static Camera camera(CameraFragment fragment) {
        CameraController controller = CameraFragment.getCameraManager(fragment);
        // This is the Camera the shadow tracks, so the preview, focus and picture calls the screen
        // makes on it can be inspected.
        return ReflectionHelpers.getField(controller, "camera");
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at view coordinates x and y with no matching up; the tests show a
        // down alone is enough to request focus.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
        AppTestSupport.settle();
    }

    @Test
    public void firstVisitShowsTheShootingGuideThenTheCamera() throws Exception {
        CameraActivity activity = start();
        assertTrue(shown(activity) instanceof CameraShootGuide);

        // A tap plays the guide video; when it can't be played the guide closes all the same.
        activity.findViewById(R.id.cameraShootGuideFrameLayout).performClick();
        AppTestSupport.settle();

        assertTrue(shown(activity) instanceof CameraFragment);
        // The guide marks itself as seen in preferences, so the next start skips it.
        assertTrue(activity.getSharedPreferences("key_question_share_preferences_shoot_guide", Context.MODE_PRIVATE)
                .getBoolean("key_question_is_shoot_guided", false));
    }

    @Test
    public void focusedShotGoesToTheCropScreenAndTheCropComesBackAsTheResult() throws Exception {
        markGuided();
        CameraActivity activity = start();
        CameraFragment fragment = cameraWithPreview(activity);
        AppTestSupport.show("camera", activity);
        // The camera tip from the intent is shown over the preview.
        assertEquals("对准题目拍照", ((TextView) activity.findViewById(R.id.textview_remind_font)).getText().toString());
        Camera camera = camera(fragment);
        assertTrue(shadowOf(camera).isPreviewing());

        // tap to focus in the middle of the preview; the camera reports it sharp
        View preview = activity.findViewById(R.id.camera_preview);
        // The centre of the preview is far from the edges, so focus is requested;
        // touchesNearTheEdgeDoNotFocus covers a touch near the edge.
        touch(preview, preview.getWidth() / 2f, preview.getHeight() / 2f);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // Reporting success is what lets the shutter take a picture; without it the shutter only
        // warns, as shutterBeforeFocusWarnsAndTakesNoPicture shows.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        AppTestSupport.settle();

        activity.findViewById(R.id.imageview_photograph).performClick();
        // The picture request leaves its JPEG callback in the Camera's mJpegCallback field;
        // calling it with bytes plays the camera's reply.
        Camera.PictureCallback jpeg = ReflectionHelpers.getField(camera, "mJpegCallback");
        ByteArrayOutputStream shot = new ByteArrayOutputStream();
        // A question picture from the crop tests, compressed as JPEG at quality 90, is what the
        // camera returns.
        PicCutActivityTest.question(true).compress(Bitmap.CompressFormat.JPEG, 90, shot);
        jpeg.onPictureTaken(shot.toByteArray(), camera);
        AppTestSupport.settle();

        // The shot's bytes are written unchanged to the temp file before the crop screen starts.
        assertArrayEquals(shot.toByteArray(), Files.readAllBytes(DimenUtil.getTempFile(activity).toPath()));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicCutActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("只框选一道题", crop.getStringExtra("KEY_EXTRA_TIP"));
        // KEY_EXTRA_BLURING is set true on the crop intent for shots from this screen.
        assertTrue(crop.getBooleanExtra("KEY_EXTRA_BLURING", false));

        // the crop screen cuts the framed part into the temp file; it is copied to the caller's file
        PicCutActivity cut = PicCutActivityTest.tap(crop, R.id.imageview_confirm);
        // The crop result is fed back under request code 1 with no data intent; the cut travels in
        // the temp file, not the intent.
        fragment.onActivityResult(1, shadowOf(cut).getResultCode(), null);
        // The written output decodes as an image under 800 px wide.
        assertTrue(BitmapFactory.decodeFile(outFile().getPath()).getWidth() < 800);
        assertArrayEquals(Files.readAllBytes(DimenUtil.getTempFile(activity).toPath()), Files.readAllBytes(outFile().toPath()));
        // After writing the output the screen returns OK and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shutterBeforeFocusWarnsAndTakesNoPicture() throws Exception {
        markGuided();
        CameraActivity activity = start();
        Camera camera = camera(cameraWithPreview(activity));

        // The shutter is pressed with no focus reported yet.
        activity.findViewById(R.id.imageview_photograph).performClick();
        AppTestSupport.settle();

        assertEquals("对焦失败，\n请调整对焦距离",
                ((TextView) activity.findViewById(R.id.textview_remind_font)).getText().toString());
        // mJpegCallback stays null, so no picture was requested.
        assertEquals(null, ReflectionHelpers.getField(camera, "mJpegCallback"));
    }

    @Test
    public void aShotWithNoOutputFileEndsWithTheErrorResult() throws Exception {
        markGuided();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        intent.putExtra("KEY_EXTRA_CAMERA_TIP", "对准题目拍照");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        AppTestSupport.settle();
        CameraFragment fragment = (CameraFragment) shown(activity);
        // A cut already sits in the temp file, so only the missing output file can make the result
        // fail.
        PicCutActivityTest.save(PicCutActivityTest.question(true), DimenUtil.getTempFile(activity));

        // the crop screen comes back with its cut, but the caller named no file to write it to
        fragment.onActivityResult(1, Activity.RESULT_OK, null);

        // The error path returns -10000, which is neither OK nor CANCELED.
        assertEquals(-10000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchesNearTheEdgeDoNotFocus() throws Exception {
        markGuided();
        CameraActivity activity = start();
        Camera camera = camera(cameraWithPreview(activity));
        View preview = activity.findViewById(R.id.camera_preview);

        // A touch 10 px from the left edge, at mid height.
        touch(preview, 10, preview.getHeight() / 2f);

        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
    }

    @Test
    public void closeCancels() throws Exception {
        markGuided();
        CameraActivity activity = start();
        cameraWithPreview(activity);

        // Close cancels even though a preview is running; no picture was taken.
        activity.findViewById(R.id.camera_activity_close).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverChoiceOfTheOldCameraShowsIt() throws Exception {
        markGuided();
        // The config is a shared singleton, so the flag is reset in finally to keep it out of
        // other tests.
        ConfigManager.getInstance().getConfig().CameraConfig.isUserOldCamera = true;
        try {
            CameraActivity activity = start();
            assertTrue(shown(activity) instanceof OldCameraFragment);
            // The old camera shows the same tip from the intent.
            assertEquals("对准题目拍照", ((TextView) activity.findViewById(R.id.textview_remind_font)).getText().toString());
        } finally {
            ConfigManager.getInstance().getConfig().CameraConfig.isUserOldCamera = false;
        }
    }
}
