/*
 * Shows one image with rotation and saving like the other detail screens, plus a one-tap
 * brightness and contrast adjustment and two seek bars with their own listeners. onCreate loads
 * the image from Core, the cache or a download, and a download may first switch imagePath to the
 * URL resolved for mode 2. setBitmapToView records the bitmap the ImageView actually holds in
 * originalBitmap and enables saving; the process button toggles between that bitmap and an
 * adjusted copy, and a save writes originalBitmap. readyToSave is the busy flag shared by
 * setBitmapToView, the save click and finishSaving.
 */
package com.jalsania.obnotix.imagedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.util.widget.RoundProgressBar;
import com.ccxz.dadsa.R;

import java.io.File;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.ApplicationStatusManager;
import unnamed.BrightnessSeekBarListener;
import unnamed.ConfigManager;
import unnamed.ContrastSeekBarListener;
import unnamed.DisplayImageOptionsBuilder;
import unnamed.FileCache;
import unnamed.ImageAttacher;
import unnamed.ImageDisplayer;
import unnamed.ImageLoadCompleteListener;
import unnamed.ImageLoadListener4;
import unnamed.ImageLoadProgressListener;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.ProcessAnimationListener;
import unnamed.ImageDetailAttacherListener;
import unnamed.ProcessSaveCallback;
import unnamed.TransitionDirection;

public class ImageDetailAndProcessActivity extends BaseActivity implements View.OnClickListener {
    private String imagePath;

    private ImageAttacher attacher;
    private ImageView image;
    private RoundProgressBar progressBar;
    private boolean drawWhiteBackground;
    private View turnLeftButton;
    private View turnRightButton;
    /**
     * The bitmap the view held after setBitmapToView, or the one it showed just before the last
     * adjustment; the process button restores it and the save click writes it.
     */
    private Bitmap originalBitmap;
    private View processButton;
    private SeekBar contrastSeekBar;
    private SeekBar brightnessSeekBar;
    private TextView fontTextView;// 字体评级
    /**
     * True while the adjusted copy is on screen, so the next process tap restores originalBitmap
     * instead of adjusting again.
     */
    private boolean processed;

    /**
     * When true, downloadImage replaces imagePath with the URL resolved for mode 2 before loading.
     */
    private boolean downloadImage2;
    private View saveButton;
    /**
     * True means a save may not start: no bitmap has been shown yet, or a save is running.
     * setBitmapToView and finishSaving set it back to false.
     */
    private boolean readyToSave = true;

    /**
     * The listener object is built with this activity but not kept in a field, so whatever it does
     * happens through its constructor.
     */
    public ImageDetailAndProcessActivity() {
        new ProcessAnimationListener( this );
    }

    public static ImageView getImage( ImageDetailAndProcessActivity activity ) {
        return activity.image;
    }

    public static RoundProgressBar getProgressBar( ImageDetailAndProcessActivity activity ) {
        return activity.progressBar;
    }

    public static View getTurnLeftButton( ImageDetailAndProcessActivity activity ) {
        return activity.turnLeftButton;
    }

    public static View getTurnRightButton( ImageDetailAndProcessActivity activity ) {
        return activity.turnRightButton;
    }

    public static Bitmap getOriginalBitmap( ImageDetailAndProcessActivity activity ) {
        return activity.originalBitmap;
    }

    public static SeekBar getBrightnessSeekBar( ImageDetailAndProcessActivity activity ) {
        return activity.brightnessSeekBar;
    }

    public static SeekBar getContrastSeekBar( ImageDetailAndProcessActivity activity ) {
        return activity.contrastSeekBar;
    }

    public static TextView getFontTextView( ImageDetailAndProcessActivity activity ) {
        return activity.fontTextView;
    }

    /**
     * Clears the busy flag so the next save tap starts a new save; the boolean argument is not
     * read.
     */
    public static void finishSaving( ImageDetailAndProcessActivity activity, boolean saving ) {
        activity.readyToSave = false;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        enterDirection = TransitionDirection.NONE;
        exitDirection = TransitionDirection.NONE;
        // Reset before super.onCreate so the first process tap adjusts the image rather than
        // restoring it.
        processed = false;
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );

        super.onCreate( savedInstanceState );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        setContentView( R.layout.activity_image_detail_process );

        image = ( ImageView ) findViewById( R.id.image );
        progressBar = ( RoundProgressBar ) findViewById( R.id.progressBar_image_detail );
        turnLeftButton = findViewById( R.id.button_turn_left );
        turnRightButton = findViewById( R.id.button_turn_right );

        processButton = findViewById( R.id.processImage );
        brightnessSeekBar = ( SeekBar ) findViewById( R.id.brightNess );

        contrastSeekBar = ( SeekBar ) findViewById( R.id.contrast );
        fontTextView = ( TextView ) findViewById( R.id.mfontTextView );

        saveButton = findViewById( R.id.mViewSave ); // save button
        turnLeftButton.setOnClickListener( this );
        turnRightButton.setOnClickListener( this );
        processButton.setOnClickListener( this );
        saveButton.setOnClickListener( this );

        // Each seek bar gets its own listener object bound to this activity.
        contrastSeekBar.setOnSeekBarChangeListener( new ContrastSeekBarListener( this ) );
        brightnessSeekBar.setOnSeekBarChangeListener( new BrightnessSeekBarListener( this ) );

        imagePath = getIntent().getStringExtra( "IMAGE_PATH" );
        downloadImage2 = getIntent().getBooleanExtra( "IS_DOWNLOAD_IMAGE_2", false );
        drawWhiteBackground = getIntent().getBooleanExtra( "KEY_IS_DRAW_WHITE_BACKGROUND", false );

        // The process button is shown only when the config's useMagicStick is on; the seek bars
        // are left as the layout defines them.
        if ( !ConfigManager.getInstance().getConfig().useMagicStick ) {
            processButton.setVisibility( View.GONE );
        } else {
            processButton.setVisibility( View.VISIBLE );
        }

        // With no path, a bitmap from Core is used only when the BITMAP extra is true, otherwise
        // the activity closes; the current time in milliseconds becomes imagePath so a later save
        // has a file name.
        if ( TextUtils.isEmpty( imagePath ) ) {
            boolean fromSource = getIntent().getBooleanExtra( "BITMAP", false );
            imagePath = System.currentTimeMillis() + "";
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
            // to downloadImage with a progress listener.
            if ( ImageDisplayer.isCached( imagePath, ImageDisplayer.defaultMode ) ) {
                ImageLoader loader = ImageLoader.getInstance();
                String url = ImageDisplayer.resolveUrl( imagePath, ImageDisplayer.defaultMode, false );
                DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
                builder.cacheInMemory = true;
                builder.cacheOnDisk = true;
                loader.loadImage( url, builder.build(), new ImageLoadCompleteListener( this ) );
            } else {
                downloadImage();
            }
        }
    }

    public final void downloadImage() {
        // imagePath itself is overwritten, so the save click later builds its file name from the
        // resolved URL, not from the extra.
        if ( downloadImage2 ) {
            imagePath = ImageDisplayer.resolveUrl( imagePath, 2, true );
        }
        ImageLoader loader = ImageLoader.getInstance();
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        loader.loadImage( imagePath, null, builder.build(),
            new ImageLoadListener4( this ), new ImageLoadProgressListener( this ) );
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
        attacher.setListener( new ImageDetailAttacherListener( this ) );
        progressBar.setVisibility( View.GONE );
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

    public static void initAttacher( ImageDetailAndProcessActivity activity ) {
        activity.setupAttacher();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
    }

    public static void setBitmap( ImageDetailAndProcessActivity activity, ImageView view, Bitmap bitmap ) {
        activity.setBitmapToView( view, bitmap );
    }

    /**
     * With drawWhiteBackground on, paints the bitmap over an opaque white ARGB_8888 bitmap of the
     * same size so transparent pixels turn white; otherwise the bitmap is set unchanged.
     */
    private void setBitmapToView( ImageView image2, Bitmap bitmap ) {
        if ( drawWhiteBackground && image2 != null && bitmap != null ) {
            Bitmap finalBitmap = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( finalBitmap );
            canvas.drawARGB( 255, 255, 255, 255 );
            canvas.drawBitmap( bitmap, new Matrix(), null );
            image2.setImageBitmap( finalBitmap );
        } else {
            image2.setImageBitmap( bitmap );
        }

        // Reads the bitmap back from the view so originalBitmap is the white-backed copy when one
        // was made; the cast relies on setImageBitmap having wrapped it in a BitmapDrawable.
        originalBitmap = ( ( BitmapDrawable ) image.getDrawable() ).getBitmap();

        readyToSave = false;
    }

    @Override
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.button_turn_left:
                if ( attacher != null ) {
                    attacher.rotate( -90 );
                }
                break;
            case R.id.button_turn_right:
                if ( attacher != null ) {
                    attacher.rotate( 90 );
                }
                break;
            case R.id.mViewSave: { // image save to disk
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
                            // The name is AppUtils.toFileName of imagePath plus ".jpg"; the saving
                            // toast shows only for a new file, but an existing file is still
                            // passed to saveBitmap.
                            File file = new File( appDir, AppUtils.toFileName( imagePath ) + ".jpg" );
                            if ( !file.exists() ) {
                                String toast = getString( R.string.text_image_saving ) + file.getAbsolutePath();
                                Toast.makeText( getApplicationContext(), toast, Toast.LENGTH_LONG ).show();
                            }
                            // Writes originalBitmap, which is the unadjusted bitmap even while the
                            // adjusted copy is on screen.
                            ImageUtils.saveBitmap( originalBitmap, file, new ProcessSaveCallback( this ) );
                        }
                    } else if ( originalBitmap != null ) {
                        // Reached only while a save is running; before any image is shown
                        // originalBitmap is null, so such a tap shows nothing.
                        FileCache.showToast( R.string.text_image_saving_waiting, Toast.LENGTH_SHORT );
                    }
                }

                // Sent on every save tap, including the ones ignored above.
                Analytics.onEvent( ( Context ) this, "4301", ( String ) null );
            }
            break;

            case R.id.processImage:
                // Restores the bitmap kept before adjusting; processed goes false even when none
                // was kept.
                if ( processed ) {// 原图显示
                    if ( originalBitmap != null ) {
                        image.setImageBitmap( originalBitmap );
                    }
                    processed = false;
                } else {// 处理图片
                    // Captures whatever the view shows now as originalBitmap, then shows a copy
                    // made by adjustBrightnessContrast with the fixed arguments 160 and 80; with
                    // no drawable or no bitmap the tap does nothing.
                    BitmapDrawable bmpDrawable = ( BitmapDrawable ) image.getDrawable();
                    if ( bmpDrawable != null && bmpDrawable.getBitmap() != null ) {
                        originalBitmap = bmpDrawable.getBitmap();
                        try {
                            Bitmap afterAdjustBitMap = ImageUtils.adjustBrightnessContrast( originalBitmap, 160f, 80f );
                            image.setImageBitmap( afterAdjustBitMap );
                            processed = true;
                        } catch ( OutOfMemoryError e ) { // 调用失败 则显示原图
                            e.printStackTrace();
                            image.setImageBitmap( originalBitmap );
                        }
                    }

                }
                break;

            default:
                break;
        }
    }
}
