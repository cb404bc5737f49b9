/*
 * Shows one image with rotation like the plain detail screen, and adds delete, save to disk and an
 * optional camera prompt. onCreate loads the image from Core, the cache or a download, and
 * setBitmapToView keeps the shown bitmap in savedBitmap and enables saving. Rotation taps add up
 * in rotationAngle, which returnResult reports both as an activity result and as event 31 through
 * Notifier when the user goes back; delete reports result 52525 and event 30 and closes.
 * readyToSave is a busy flag shared by setBitmapToView, the save click and finishSaving, so one
 * save runs at a time.
 */
package com.jalsania.obnotix.imagedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.util.widget.RoundProgressBar;
import com.ccxz.dadsa.R;

import java.io.File;

import unnamed.AppUtils;
import unnamed.ApplicationStatusManager;
import unnamed.Analytics;
import unnamed.DeleteSaveCallback;
import unnamed.DisplayImageOptionsBuilder;
import unnamed.EventMessage;
import unnamed.FileCache;
import unnamed.ImageAttacher;
import unnamed.ImageDeleteFinishListener;
import unnamed.ImageDetailAndDeleteAnimationListener;
import unnamed.ImageDetailAndDeleteProgressListener;
import unnamed.ImageDetailAndDeleteSimpleLoadListener;
import unnamed.ImageDetailAndDeleteToastLoadListener;
import unnamed.ImageDisplayer;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.Notifier;
import unnamed.TransitionDirection;

public class ImageDetailAndDeleteActivity extends BaseActivity implements View.OnClickListener {
    private String imagePath;

    private ImageAttacher attacher;
    private ImageView image;
    private RoundProgressBar progressBar;
    private boolean drawWhiteBackground;
    private View turnLeftButton;
    private View turnRightButton;
    private View deleteButton;
    private View cameraPrompt;
    /**
     * Running total in degrees of the rotations counted in onClick; it is never wrapped, so four
     * right turns give 360, not 0.
     */
    private float rotationAngle = 0f;
    /**
     * The bitmap a save writes: the white-backed copy when drawWhiteBackground is on, otherwise
     * the source bitmap itself.
     */
    private Bitmap savedBitmap = null;
    /**
     * True means a save may not start: no bitmap has been shown yet, or a save is running.
     * setBitmapToView and finishSaving set it back to false.
     */
    private boolean readyToSave = true;
    private View saveButton;
    private boolean showCameraPrompt = false;

    /**
     * The listener object is built with this activity but not kept in a field, so whatever it does
     * happens through its constructor.
     */
    public ImageDetailAndDeleteActivity() {
        new ImageDetailAndDeleteAnimationListener( this );
    }

    public static ImageView getImage( ImageDetailAndDeleteActivity activity ) {
        return activity.image;
    }

    public static RoundProgressBar getProgressBar( ImageDetailAndDeleteActivity activity ) {
        return activity.progressBar;
    }

    public static View getTurnLeftButton( ImageDetailAndDeleteActivity activity ) {
        return activity.turnLeftButton;
    }

    public static View getTurnRightButton( ImageDetailAndDeleteActivity activity ) {
        return activity.turnRightButton;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // Set before super.onCreate so the base class already sees NONE when its own onCreate
        // runs.
        enterDirection = TransitionDirection.NONE;
        exitDirection = TransitionDirection.NONE;
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );

        super.onCreate( savedInstanceState );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        setContentView( R.layout.activity_image_detail_delete );

        image = ( ImageView ) findViewById( R.id.image );
        progressBar = ( RoundProgressBar ) findViewById( R.id.progressBar_image_detail );
        turnLeftButton = findViewById( R.id.button_turn_left );
        turnRightButton = findViewById( R.id.button_turn_right );
        deleteButton = findViewById( R.id.button_delete );
        cameraPrompt = findViewById( R.id.camera_prompt );
        saveButton = findViewById( R.id.mViewSave ); // save Button

        turnLeftButton.setOnClickListener( this );
        turnRightButton.setOnClickListener( this );
        deleteButton.setOnClickListener( this );
        saveButton.setOnClickListener( this );

        imagePath = getIntent().getStringExtra( "IMAGE_PATH" );
        // The camera prompt depends only on this extra, read once here and applied after the image
        // source is chosen.
        showCameraPrompt = getIntent().getBooleanExtra( "IS_SHOW_CAMERA_PROMPT", false );
        drawWhiteBackground = getIntent().getBooleanExtra( "KEY_IS_DRAW_WHITE_BACKGROUND", false );
        if ( TextUtils.isEmpty( imagePath ) ) {
            // With no path, the current time in milliseconds becomes imagePath so a later save
            // still has a name to build the file from.
            imagePath = System.currentTimeMillis() + "";

            boolean fromSource = getIntent().getBooleanExtra( "BITMAP", false );
            Bitmap bitmap = null;
            if ( fromSource ) {
                bitmap = Core.getInstance().getBitmap();
            }
            if ( bitmap != null ) {
                setBitmapToView( image, bitmap );
                setupAttacher();
            } else {
                finish();
            }
        } else {
            // A cached image is loaded from the URL resolved for defaultMode; an uncached one goes
            // to downloadImage with the raw path and a progress listener.
            if ( ImageDisplayer.isCached( imagePath, ImageDisplayer.defaultMode ) ) {
                ImageLoader loader = ImageLoader.getInstance();
                String url = ImageDisplayer.resolveUrl( imagePath, ImageDisplayer.defaultMode, false );
                DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
                builder.cacheInMemory = true;
                builder.cacheOnDisk = true;
                loader.loadImage( url, builder.build(), new ImageDetailAndDeleteSimpleLoadListener( this ) );
            } else {
                downloadImage();
            }
        }

        if ( showCameraPrompt ) {
            cameraPrompt.setVisibility( View.VISIBLE );
        } else {
            cameraPrompt.setVisibility( View.GONE );
        }

    }

    public final void downloadImage() {
        ImageLoader loader = ImageLoader.getInstance();
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        loader.loadImage( imagePath, null, builder.build(),
            new ImageDetailAndDeleteToastLoadListener( this ), new ImageDetailAndDeleteProgressListener( this ) );
    }

    public static void initAttacher( ImageDetailAndDeleteActivity activity ) {
        activity.setupAttacher();
    }

    /**
     * Releases any earlier attacher before binding a new one to the same ImageView, then hides the
     * progress bar, which also re-enables the save click.
     */
    private void setupAttacher() {
        if ( attacher != null ) {
            attacher.release();
        }
        attacher = new ImageAttacher( image );
        attacher.setListener( new ImageDeleteFinishListener( this ) );
        progressBar.setVisibility( View.GONE );
    }

    public static void deliverResult( ImageDetailAndDeleteActivity activity ) {
        activity.returnResult();
    }

    /**
     * Sets result code 676186 with ROTATION_ANGLE as a float, commits the attacher's rotation,
     * then posts event 31 carrying the same angle, so callers reading the result and subscribers
     * to Notifier see one value.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra( "ROTATION_ANGLE", rotationAngle );
        setResult( 676186, intent );
        // the attacher only exists once an image has been shown
        if ( attacher != null ) {
            attacher.commitRotation();
        }

        EventMessage message = new EventMessage( 31, Float.valueOf( this.rotationAngle ) );
        Notifier.getInstance().postEvent( message );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( attacher != null ) {
            attacher.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // returnResult runs before super.onBackPressed so the result is set while the activity is
        // still finishing normally.
        returnResult();
        super.onBackPressed();
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
    }

    @Override
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.button_turn_left:
                if ( attacher != null ) {
                    // rotationAngle moves only when rotate returns false; a true return leaves the
                    // total unchanged. Two right taps that both return false give 180.
                    if ( attacher.rotate( -90 ) == false ) {
                        rotationAngle -= 90f;
                    }
                }
                break;
            case R.id.button_turn_right:
                if ( attacher != null ) {
                    if ( attacher.rotate( 90 ) == false ) {
                        rotationAngle += 90f;
                    }
                }
                break;
            case R.id.button_delete:
                // Sets result 52525 with no extras, posts event 30 and closes; no file is removed
                // in this class.
                setResult( 52525 );
                EventMessage message = new EventMessage( 30 );
                Notifier.getInstance().postEvent( message );
                finish();
                break;
            case R.id.mViewSave: // image save to disk
            {
                // Taps are ignored while the progress bar is visible, which is while the image is
                // still loading.
                if ( progressBar.getVisibility() != View.VISIBLE ) {
                    if ( !readyToSave ) { // readySaveMark
                        // Set before the disk work so a second tap during the save reaches the
                        // waiting toast instead of starting another save.
                        readyToSave = true;

                        ApplicationStatusManager.getInstance();
                        File appDir = ApplicationStatusManager.getAppDir();
                        if ( appDir == null ) { // no sdcard
                            FileCache.showToast( R.string.text_save_error_no_sdcard, Toast.LENGTH_SHORT );
                            // Cleared again so the user can retry once storage is available.
                            readyToSave = false;
                        } else {
                            Log.i( "imageSaving", "mImagePath = " + imagePath );

                            // The name is AppUtils.toFileName of imagePath plus ".jpg"; the saving
                            // toast shows only for a new file, but an existing file is still
                            // passed to saveBitmap.
                            File file = new File( appDir, AppUtils.toFileName( imagePath ) + ".jpg" );
                            if ( !file.exists() ) {
                                String toast = getString( R.string.text_image_saving ) + file.getAbsolutePath();
                                Toast.makeText( getApplicationContext(), toast, Toast.LENGTH_LONG )
                                    .show();
                            }
                            ImageUtils.saveBitmap( savedBitmap, file, new DeleteSaveCallback(
                                this ) );
                        }
                    } else if ( savedBitmap != null ) {
                        // Reached only while a save is running; before any image is shown
                        // savedBitmap is null, so such a tap shows nothing.
                        FileCache.showToast( R.string.text_image_saving_waiting, Toast.LENGTH_SHORT );
                    }
                }

                // Sent on every save tap, including the ones ignored above.
                Analytics.onEvent( ( Context ) this, "4301", ( String ) null );
            }
            break;

            default:
                break;
        }
    }

    public static void setBitmap( ImageDetailAndDeleteActivity activity, ImageView view, Bitmap bitmap ) {
        activity.setBitmapToView( view, bitmap );
    }

    /**
     * With drawWhiteBackground on, paints the bitmap over an opaque white ARGB_8888 bitmap of the
     * same size, so transparent pixels turn white; whichever bitmap the view gets is also kept in
     * savedBitmap.
     */
    private void setBitmapToView( ImageView image2, Bitmap bitmap ) {
        if ( drawWhiteBackground && image2 != null && bitmap != null ) {
            Bitmap finalBitmap = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( finalBitmap );
            canvas.drawARGB( 255, 255, 255, 255 );
            canvas.drawBitmap( bitmap, new Matrix(), null );
            image2.setImageBitmap( finalBitmap );

            savedBitmap = finalBitmap;
        } else {
            image2.setImageBitmap( bitmap );

            savedBitmap = bitmap;
        }

        // Every shown bitmap, the first included, re-enables saving.
        readyToSave = false;
    }

    /**
     * Clears the busy flag so the next save tap starts a new save; the boolean argument is not
     * read.
     */
    public static void finishSaving( ImageDetailAndDeleteActivity activity, boolean saving ) {
        activity.readyToSave = false;
    }
}
