/*
 * Drives photo capture, gallery picking and cropping for a host Activity, then turns each returned
 * result into a Bitmap. setAction or startCamera picks a temp file in saveDir and starts a camera,
 * gallery or custom-camera activity. The host must pass its results to onActivityResult, which
 * uses cropType and the request code to decode a file, read the returned "data" bitmap, or start a
 * second crop activity whose result comes back through the same method. All steps share the fields
 * photoFile, cropFile, cropType and the aspect settings, which saveState and restoreState carry
 * across Activity recreation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.customcamera.CameraActivity;
import com.jalsania.obnotix.customcamera.PicCutActivity;

import java.io.File;

public final class CameraManager {

    /**
     * Saved and restored with the other state; nothing else in this class reads it.
     */
    public String cameraHtmlTip;

    // Request codes passed to startActivityForResult
    private static interface Requests {
        /**
         * CAPTURE and 1001 (the custom camera started by startCamera) are handled by the same
         * branch of onActivityResult.
         */
        public static final int CAPTURE = 1005;
        public static final int CROP = 1003;
        public static final int CUTPHOTO = 1006;
        public static final int GALLERY = 1002;
        public static final int SYSTEM_CAMERA = 1004;
    }

    /**
     * Chooses how results are handled: 0 and 3 decode the photo directly, 1 crops into cropFile, 2
     * crops and returns the bitmap in the result intent.
     */
    public int cropType;

    public Activity activity;
    /**
     * Temp file the camera writes to; replaced with a fresh timestamped name before each capture.
     */
    public File photoFile;
    /**
     * Folder for all temp images; clearDirectory empties it before each new capture.
     */
    public File saveDir;

    /**
     * Crop output target, always "temp.data" in saveDir, set by applyCropExtras before any crop
     * intent is sent.
     */
    private File cropFile;

    /**
     * 1 starts a camera capture and 2 opens the gallery; launchAction ignores any other value.
     */
    private int action;

    /**
     * True when no aspect ratio is forced; setAspectRatio clears it only when both sides are
     * positive.
     */
    private boolean freeTransform;
    private int aspectX;
    private int aspectY;

    /**
     * Shown as a long toast just before the system crop screen opens, if it is not empty.
     */
    private String tipsOnCrop;
    public boolean needBlurring = false;

    /**
     * When true, captures are cropped in PicCutActivity and not the system crop intent.
     */
    public boolean useCustomCrop = false;

    public String cropHtmlTip = null;

    /**
     * Bundle keys; saveState and restoreState must use the same names or restored fields fall back
     * to Bundle defaults.
     */
    private static final String KEY_AXIS_X = "AspectX";
    private static final String KEY_AXIS_Y = "AspectY";
    private static final String KEY_CAMERA_HTML_TIP = "KEY_CAMERA_HTML_TIP";

    private static final String KEY_CROP_FILE = "CropFile";
    private static final String KEY_CROP_HTML_TIP = "KEY_CROP_HTML_TIP";
    private static final String KEY_CROP_TYPE = "CropType";
    private static final String KEY_FREE_TRANSFORM = "FreeTransform";
    private static final String KEY_NEED_BLURING = "KEY_NEED_BLURING";
    private static final String KEY_PHOTO_FILE = "PhotoFile";

    private static final String KEY_TIPS_ON_CROP = "TipsOnCropKey";
    private static final String KEY_USE_CUSTOM_CROP = "KEY_USE_CUSTOM_CROP";

    /**
     * Creates the folder if it is missing, otherwise deletes its direct children; File.delete
     * fails on a non-empty subfolder, so such entries remain.
     */
    public static final void clearDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
            return;
        }
        File[] list = dir.listFiles();
        if (list == null)
            return;

        if (list.length == 0)
            return;

        for (File file : list) {
            file.delete();
        }
    }

    /**
     * Removes the MediaStore rows that buildCropIntent inserted under its fixed title, so each
     * crop does not leave a gallery entry behind.
     */
    private void deleteCropTemp() {
        activity.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "title='jalsania_crop_title'", null);
    }

    private static Bitmap extractBitmap(Intent intent) {
        if (intent != null) {
            return (Bitmap) intent.getParcelableExtra("data");
        }
        return null;
    }

    /**
     * Name comes from the current millisecond, e.g. "temp1700000000000.dat"; two calls in the same
     * millisecond give the same name.
     */
    @SuppressLint("SimpleDateFormat")
    public static String generateFileName() {
        return "temp" + System.currentTimeMillis() + ".dat";
    }

    public CameraManager(Activity activity) {
        this.needBlurring = false;
        this.useCustomCrop = false;
        this.tipsOnCrop = "";
        this.cropHtmlTip = null;
        this.cameraHtmlTip = null;
        this.activity = activity;
        this.aspectX = 0;
        this.aspectY = 0;
        this.freeTransform = true;
        this.saveDir = AppUtils.getStorageDir(this.activity,
                "DCIM/Camera/obnotix");
        if (!this.saveDir.exists()) {
            this.saveDir.mkdirs();
        }
    }

    /**
     * Returns null when the result was not RESULT_OK, when a crop activity was started (its result
     * arrives in a later call), or when the request code is unknown.
     */
    public final Bitmap onActivityResult(int requestCode, int resultCode,
            Intent imageReturnedIntent) {
        Bitmap photo = null;
        // Tracking is switched off before each external activity is started and switched back on
        // here when any result arrives.
        Analytics.setTracking(true);
        if (Activity.RESULT_OK != resultCode) {
            return photo;
        }
        String fileName;
        switch (requestCode) {

            case Requests.CAPTURE:
            case 1001:
                // Types 0 and 3 skip cropping, so the captured file is decoded straight away with
                // the 512 size argument.
                if (this.cropType == 0 || this.cropType == 3) {
                    photo = AppUtils.decodeBitmap(
                            this.photoFile.getAbsolutePath(), 512);
                } else {
                    try {
                        if (useCustomCrop) {
                            DimenUtil.saveSelectedPath(photoFile.getAbsolutePath());
                            // The custom cropper reads the photo path saved above; its result
                            // comes back as CUTPHOTO and is read from DimenUtil's temp file.
                            PicCutActivity.launch(activity, 1006, needBlurring,
                                    cropHtmlTip, 0);

                        } else {
                            if (!TextUtils.isEmpty(this.tipsOnCrop)) {
                                Toast.makeText(Core.getInstance(),
                                        this.tipsOnCrop, Toast.LENGTH_LONG)
                                        .show();
                            }
                            // Type 1 is answered with CROP (read back from cropFile); any other
                            // type is answered with SYSTEM_CAMERA (bitmap in the "data" extra).
                            int requestCode2 = this.cropType == 1 ? 1003
                                    : 1004;
                            Intent intent = buildCropIntent();
                            Analytics.setTracking(false);
                            this.activity.startActivityForResult(intent,
                                    requestCode2);
                        }
                    } catch (ActivityNotFoundException e) {
                        // With no crop activity installed, the uncropped photo is returned
                        // instead.
                        photo = AppUtils.decodeBitmap(
                                this.photoFile.getAbsolutePath(), 512);
                    }
                }
                break;

            case Requests.GALLERY:
                if (this.cropType == 0) {
                    fileName = new String();
                    if (imageReturnedIntent == null) {
                        fileName = this.saveDir.toString();
                        photo = AppUtils.decodeBitmap(fileName, 512);
                        break;
                    }

                    // Some pickers put the image URI in the action string and not in the data
                    // field, so that is parsed as a fallback.
                    Uri originalUri = imageReturnedIntent.getData();
                    if (originalUri == null) {
                        originalUri = Uri
                                .parse(imageReturnedIntent.getAction());
                    }

                    String[] proj = { "_data" };

                    Cursor cursor = this.activity.managedQuery(originalUri,
                            proj, null, null, null);

                    // fileName stays empty when the cursor is null, lacks the "_data" column or
                    // has no rows; that empty path then goes to decodeBitmap.
                    int columnIndex = cursor == null ? -1 : cursor.getColumnIndex("_data");
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        fileName = cursor.getString(columnIndex);
                    }

                    photo = AppUtils.decodeBitmap(fileName, 512);
                } else if (this.cropType == 2) {
                    // Type 2 asked the picker for "return-data", so the bitmap arrives inside the
                    // intent.
                    photo = extractBitmap(imageReturnedIntent);
                } else if (this.cropType == 1) {
                    photo = AppUtils.decodeBitmap(
                            this.cropFile.toString(), 512);
                }
                break;

            case Requests.CROP:
                // The system crop has finished with the MediaStore copy, so it is removed before
                // reading cropFile.
                deleteCropTemp();
                photo = AppUtils.decodeBitmap(this.cropFile.toString(),
                        512);
                break;

            case Requests.SYSTEM_CAMERA:
                deleteCropTemp();
                photo = extractBitmap(imageReturnedIntent);
                break;

            case Requests.CUTPHOTO:
                photo = AppUtils.decodeBitmap(DimenUtil.getTempFile(
                        activity).getAbsolutePath(), 512);
                break;
        }
        return photo;
    }

    /**
     * Reads what saveState wrote; missing ints and booleans read as 0 and false, and the two files
     * are kept only when the bundle holds them, since saveState skips null files.
     */
    public final void restoreState(Bundle savedInstanceState) {
        this.cropType = savedInstanceState.getInt(KEY_CROP_TYPE);
        this.freeTransform = savedInstanceState.getBoolean(KEY_FREE_TRANSFORM);
        this.aspectX = savedInstanceState.getInt(KEY_AXIS_X);
        this.aspectY = savedInstanceState.getInt(KEY_AXIS_Y);
        this.tipsOnCrop = savedInstanceState.getString(KEY_TIPS_ON_CROP);
        File photoFile = (File) savedInstanceState
                .getSerializable(KEY_PHOTO_FILE);
        File cropFile = (File) savedInstanceState.getSerializable(KEY_CROP_FILE);
        this.cropHtmlTip = savedInstanceState.getString(KEY_CROP_HTML_TIP);
        useCustomCrop = savedInstanceState.getBoolean(KEY_USE_CUSTOM_CROP);
        needBlurring = savedInstanceState.getBoolean(KEY_NEED_BLURING);
        cameraHtmlTip = savedInstanceState.getString(KEY_CAMERA_HTML_TIP);

        if (photoFile != null) {
            this.photoFile = photoFile;
        }
        if (cropFile != null) {
            this.cropFile = cropFile;
        }
    }

    /**
     * Call from the host's onSaveInstanceState so photoFile and the crop settings survive while
     * the camera or gallery app has the foreground.
     */
    public final void saveState(Bundle outState) {
        outState.putInt(KEY_CROP_TYPE, this.cropType);
        outState.putBoolean(KEY_FREE_TRANSFORM, this.freeTransform);
        outState.putInt(KEY_AXIS_X, this.aspectX);
        outState.putInt(KEY_AXIS_Y, this.aspectY);
        outState.putString(KEY_TIPS_ON_CROP, this.tipsOnCrop);
        outState.putString(KEY_CROP_HTML_TIP, this.cropHtmlTip);
        outState.putBoolean(KEY_NEED_BLURING, this.needBlurring);
        outState.putBoolean(KEY_USE_CUSTOM_CROP, this.useCustomCrop);
        outState.putSerializable(KEY_CAMERA_HTML_TIP, this.cameraHtmlTip);
        if (this.photoFile != null) {
            outState.putSerializable(KEY_PHOTO_FILE, this.photoFile);
        }
        if (this.cropFile != null) {
            outState.putSerializable(KEY_CROP_FILE, this.cropFile);
        }
    }

    /**
     * Starts the chosen flow at once, using the current cropType and aspect settings.
     */
    public final void setAction(int action) {
        this.action = action;
        launchAction();
    }

    /**
     * Example: (4, 3) fixes the ratio at 4:3; (0, 0) or any non-positive side turns free transform
     * back on and leaves the old values in place.
     */
    public final void setAspectRatio(int x, int y) {
        if (x > 0 && y > 0) {
            this.freeTransform = false;
            this.aspectX = x;
            this.aspectY = y;
            return;
        }
        this.freeTransform = true;
    }

    /**
     * Also inserts a decoded copy of photoFile into MediaStore under a fixed title; deleteCropTemp
     * removes it after the crop. If that fails, a toast is shown and the error is reported, but
     * the intent is still built on photoFile's file URI.
     */
    private Intent buildCropIntent() {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        try {
            Bitmap photo = AppUtils.decodeBitmap(
                    this.photoFile.getAbsolutePath(), 512);
            String uriStr = MediaStore.Images.Media.insertImage(Core.getInstance().getContentResolver(), photo,
                    "jalsania_crop_title", null);
            Log.i("CameraManager", "uriStr=" + uriStr);
            if (uriStr != null) {
                Uri.parse(uriStr);
            }
        } catch (Exception e) {
            Toast.makeText(Core.getInstance(), "存储卡已满/未挂载",
                    Toast.LENGTH_LONG).show();
            ExceptionReporter.report(e, null);
            e.printStackTrace();
        }

        cropIntent.setDataAndType(Uri.fromFile(this.photoFile), "image/**");
        applyCropExtras(cropIntent);
        return cropIntent;
    }

    /**
     * Type 1 writes the crop to cropFile and returns no data. Type 2 returns the bitmap in the
     * result with its longer side at 256; other types add only the cropFile assignment.
     */
    private void applyCropExtras(Intent intent) {
        this.cropFile = new File(this.saveDir, "temp.data");
        switch (this.cropType) {
            case 1:
                intent.putExtra("crop", "true");
                if (!this.freeTransform) {
                    intent.putExtra("aspectX", this.aspectX);
                    intent.putExtra("aspectY", this.aspectY);
                }
                intent.putExtra("scale", true);
                intent.putExtra("noFaceDetection", false);
                intent.putExtra("output", Uri.fromFile(this.cropFile));
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat",
                        Bitmap.CompressFormat.JPEG.toString());
                return;
            case 2:
                intent.putExtra("crop", "true");
                int outputX;
                int outputY;
                if (this.aspectX <= 0 || this.aspectY <= 0) {
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 256);
                    intent.putExtra("outputY", 256);
                } else {
                    intent.putExtra("aspectX", this.aspectX);
                    intent.putExtra("aspectY", this.aspectY);
                    // Example: aspect 4:3 gives outputX 256, outputY (3/4)*256 = 192; 3:4 gives
                    // 192 by 256; equal sides take the else branch and give 256 by 256.
                    if (this.aspectX > this.aspectY) {
                        outputX = 256;
                        outputY = (int) ((((float) this.aspectY) / ((float) this.aspectX)) * 256.0f);
                    } else {
                        outputY = 256;
                        outputX = (int) ((((float) this.aspectX) / ((float) this.aspectY)) * 256.0f);
                    }
                    intent.putExtra("outputX", outputX);
                    intent.putExtra("outputY", outputY);
                }
                intent.putExtra("noFaceDetection", false);
                intent.putExtra("return-data", true);
                return;
            default:
        }
    }

    /**
     * val is not read; the tip is stored for the crop toast and a camera capture is started.
     */
    public final void setTipsAndAction(int val,
            String tips) {

        this.tipsOnCrop = tips;
        setAction(1);
    }

    /**
     * Type 3 makes the result decode directly with no crop; request code 1001 is handled together
     * with CAPTURE.
     */
    public final void startCamera() {
        this.cropType = 3;
        clearDirectory(this.saveDir);
        this.photoFile = new File(this.saveDir, generateFileName());
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("OUTFILE", Uri.fromFile(photoFile));
        activity.startActivityForResult(intent,
                1001);
    }

    /**
     * The arguments are not used: the capture always crops to cropFile with free transform.
     */
    public final void startCaptureCrop(int aspectX, int aspectY) {
        this.action = 1;
        this.cropType = 1;
        setAspectRatio(0, 0);
        launchAction();
    }

    private void launchAction() {
        switch (this.action) {

            case 1:
                Intent intent;
                // Old temp files are removed first so saveDir keeps only the current capture.
                clearDirectory(this.saveDir);
                this.photoFile = new File(this.saveDir, generateFileName());
                intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
                intent.putExtra("output", Uri.fromFile(this.photoFile));
                Analytics.setTracking(false);
                try {
                    this.activity.startActivityForResult(intent,
                            Requests.CAPTURE);
                    break;
                } catch (Exception e) {
                    ExceptionReporter.report(e, null);
                    break;
                }

            case 2:
                intent = new Intent("android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // With cropType 0 the picker returns a plain URI; otherwise crop extras ask it to
                // crop, and applyCropExtras sets cropFile for type 1.
                if (this.cropType != 0) {
                    applyCropExtras(intent);
                }
                Analytics.setTracking(false);
                try {
                    this.activity.startActivityForResult(intent,
                            Requests.GALLERY);
                } catch (Exception e) {
                    // Reached when no app handles the pick intent; a long toast is shown and
                    // nothing is returned.
                    Toast.makeText(activity,
                            "你的系统里没有图库，请使用拍照提问~~",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
        }
    }
}
