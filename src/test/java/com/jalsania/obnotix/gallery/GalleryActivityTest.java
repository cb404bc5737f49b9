/*
 * Checks the in-app picture picker. A fake media store lists three pictures written under the
 * external files directory, which the picker groups into a Camera folder of two and a Screenshots
 * folder of one. Tapping a folder swaps the folder grid for that folder's picture grid. Picking a
 * picture copies it to a temp file and starts the crop screen, and a successful crop result copies
 * the temp file to the caller's output file and finishes. The back key in a folder returns to the
 * folder grid.
 */
package com.jalsania.obnotix.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ccxz.dadsa.R;
import com.jalsania.obnotix.AppTestSupport;
import com.jalsania.obnotix.ReadOnlyProvider;
import com.jalsania.obnotix.customcamera.PicCutActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DimenUtil;

/**
 * The app's own picture picker: the device's pictures grouped by folder, a folder's pictures, a
 * picture handed to the crop screen and the crop written to the caller's file.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The device's media store, holding the pictures the test puts on the "sd card". */
    public static class MediaStoreProvider extends ReadOnlyProvider {
        /**
         * Static because Robolectric builds the provider itself; each test's setup replaces the
         * rows before registering it.
         */
        static MatrixCursor rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same cursor is returned on every query, so it is rewound first; otherwise a
            // second query would start past the last row.
            rows.moveToPosition(-1);
            return rows;
        }
    }

    /**
     * Kept so its bytes can be compared with what the picker copies.
     */
    private File camera1;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void pictures() throws Exception {
        // The external files directory stands in as the sd card root that the picture paths live
        // under.
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The picker reads each picture's id, file path and display name from these columns.
        MediaStoreProvider.rows = new MatrixCursor(new String[] {
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
        camera1 = picture(new File(root, "DCIM/Camera/a.jpg"), 1);
        MediaStoreProvider.rows.addRow(new Object[] {1, camera1.getPath(), "a.jpg"});
        MediaStoreProvider.rows.addRow(new Object[] {2, picture(new File(root, "Pictures/Screenshots/s.jpg"), 2).getPath(), "s.jpg"});
        // Interleaving the folders checks that grouping is by parent directory, not by row order:
        // Camera gets 2 pictures and Screenshots 1.
        MediaStoreProvider.rows.addRow(new Object[] {3, picture(new File(root, "DCIM/Camera/b.jpg"), 3).getPath(), "b.jpg"});
        // Registers under the media store's authority so the picker's queries reach these rows.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }

    private static File picture(File file, int content) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The third byte differs per picture, so copies can be told apart byte by byte.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) content});
        out.close();
        return file;
    }

    private static File outFile() {
        // The caller's output file, where the finished crop must end up.
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
    }

    private static GalleryActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        // The picker receives the output location as a file Uri under KEY_EXTRA_OUTFILE.
        intent.putExtra("KEY_EXTRA_OUTFILE", Uri.fromFile(outFile()));
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    private static View cell(GridView grid, int position) {
        // A null convert view makes the adapter build a fresh cell, so its texts can be read
        // without laying out the grid.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.mTextViewTitle)).getText().toString();
    }

    private static GalleryActivity openCameraFolder() {
        GalleryActivity activity = start();
        GridView folders = (GridView) activity.findViewById(R.id.mGridViewPhoto);
        // Position 0 is the Camera folder, as the first test asserts.
        folders.performItemClick(cell(folders, 0), 0, 0);
        return activity;
    }

    @Test
    public void foldersShowThenAPictureIsCroppedIntoTheCallersFile() throws Exception {
        GalleryActivity activity = start();
        GridView folders = (GridView) activity.findViewById(R.id.mGridViewPhoto);
        assertEquals(2, folders.getAdapter().getCount());
        // Each folder cell shows its picture count, then its folder name.
        assertEquals("[2, Camera]", AppTestSupport.texts(cell(folders, 0)).toString());
        assertEquals("[1, Screenshots]", AppTestSupport.texts(cell(folders, 1)).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mGridViewPhotoPick).getVisibility());

        folders.performItemClick(cell(folders, 0), 0, 0);
        GridView photos = (GridView) activity.findViewById(R.id.mGridViewPhotoPick);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals("Camera", title(activity));
        assertEquals(2, photos.getAdapter().getCount());

        photos.performItemClick(cell(photos, 0), 0, 0);
        // Picking copies the picture into the temp file before the crop screen starts.
        assertArrayEquals(Files.readAllBytes(camera1.toPath()), Files.readAllBytes(DimenUtil.getTempFile(activity).toPath()));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicCutActivity.class.getName(), crop.getComponent().getClassName());

        // the crop screen leaves its cut in the temp file
        FileOutputStream cut = new FileOutputStream(DimenUtil.getTempFile(activity));
        cut.write(new byte[] {7, 7});
        cut.close();
        // An OK result from the crop makes the picker copy the temp file to the output file, set
        // OK and finish.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        assertArrayEquals(new byte[] {7, 7}, Files.readAllBytes(outFile().toPath()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromAFolderReturnsToTheFolders() throws Exception {
        GalleryActivity activity = openCameraFolder();

        // Back inside a folder shows the folder grid again under the picker's own title and does
        // not finish the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.mGridViewPhoto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mGridViewPhotoPick).getVisibility());
        assertEquals("自制图库", title(activity));
        assertFalse(activity.isFinishing());
    }
}
