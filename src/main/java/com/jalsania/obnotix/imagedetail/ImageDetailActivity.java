/*
 * Shows one image full screen with fade transitions and the screen kept on, and lets the user
 * rotate it left or right by 90 degrees. onCreate picks the source: a bitmap held by Core when no
 * path is given, a cached copy when ImageDisplayer reports one, or a download with progress
 * otherwise. Once a bitmap is in the view, setupAttacher wraps the ImageView in an ImageAttacher
 * and hides the progress bar, and the rotate buttons do nothing before that. Public static helpers
 * hand private fields and methods to other classes, and onDestroy releases the attacher.
 */
package com.jalsania.obnotix.imagedetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.util.widget.RoundProgressBar;
import com.ccxz.dadsa.R;

import unnamed.DisplayImageOptionsBuilder;
import unnamed.ImageAttacher;
import unnamed.ImageDetailAnimationListener;
import unnamed.ImageDetailAttacherListener;
import unnamed.ImageDetailProgressListener;
import unnamed.ImageDetailSimpleLoadListener;
import unnamed.ImageDetailToastLoadListener;
import unnamed.ImageDisplayer;
import unnamed.ImageLoader;
import unnamed.TransitionDirection;

public class ImageDetailActivity extends BaseActivity implements View.OnClickListener {
    private String imagePath;

    private ImageAttacher attacher;
    private ImageView image;
    private RoundProgressBar progressBar;
    private boolean drawWhiteBackground;
    private View turnLeftButton;
    private View turnRightButton;

    /**
     * The listener object is built with this activity but not kept in a field, so whatever it does
     * happens through its constructor.
     */
    public ImageDetailActivity() {
        new ImageDetailAnimationListener( this );
    }

    public static ImageView getImage( ImageDetailActivity activity ) {
        return activity.image;
    }

    public static RoundProgressBar getProgressBar( ImageDetailActivity activity ) {
        return activity.progressBar;
    }

    public static View getTurnLeftButton( ImageDetailActivity activity ) {
        return activity.turnLeftButton;
    }

    public static View getTurnRightButton( ImageDetailActivity activity ) {
        return activity.turnRightButton;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // Set before super.onCreate so the base class already sees NONE when its own onCreate
        // runs, and the fade pair takes the place of the window transition.
        enterDirection = TransitionDirection.NONE;
        exitDirection = TransitionDirection.NONE;
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );

        super.onCreate( savedInstanceState );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        setContentView( R.layout.activity_image_detail );

        image = ( ImageView ) findViewById( R.id.image );
        progressBar = ( RoundProgressBar ) findViewById( R.id.progressBar_image_detail );
        turnLeftButton = findViewById( R.id.button_turn_left );
        turnRightButton = findViewById( R.id.button_turn_right );

        turnLeftButton.setOnClickListener( this );
        turnRightButton.setOnClickListener( this );

        imagePath = getIntent().getStringExtra( "IMAGE_PATH" );
        drawWhiteBackground = getIntent().getBooleanExtra( "KEY_IS_DRAW_WHITE_BACKGROUND", false );
        // An empty or missing path means the image comes from memory: it is used only when the
        // BITMAP extra is true and Core returns a non-null bitmap, otherwise the activity closes
        // at once.
        if ( TextUtils.isEmpty( imagePath ) ) {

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
            // to downloadImage, which passes the raw path and adds a progress listener.
            if ( ImageDisplayer.isCached( imagePath, ImageDisplayer.defaultMode ) ) {
                ImageLoader loader = ImageLoader.getInstance();
                String url = ImageDisplayer.resolveUrl( imagePath, ImageDisplayer.defaultMode, false );
                DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
                builder.cacheInMemory = true;
                builder.cacheOnDisk = true;
                loader.loadImage( url, builder.build(), new ImageDetailSimpleLoadListener( this ) );
            } else {
                downloadImage();
            }
        }

    }

    /**
     * Loads imagePath with memory and disk caching on; both listeners receive this activity.
     */
    public final void downloadImage() {
        ImageLoader loader = ImageLoader.getInstance();
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder();
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        loader.loadImage( imagePath, null, builder.build(),
            new ImageDetailToastLoadListener( this ), new ImageDetailProgressListener( this ) );
    }

    /**
     * Releasing the previous attacher first keeps a second call from leaving an old one bound to
     * the same ImageView; hiding the progress bar marks the image as ready.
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
        // attacher is still null when no image was ever set up, for example when onCreate called
        // finish(), so the guard is needed.
        if ( attacher != null ) {
            attacher.release();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static void initAttacher( ImageDetailActivity activity ) {
        activity.setupAttacher();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
    }

    public static void setBitmap( ImageDetailActivity activity, ImageView view, Bitmap bitmap ) {
        activity.setBitmapToView( view, bitmap );
    }

    /**
     * With drawWhiteBackground on, copies the bitmap onto an opaque white ARGB_8888 bitmap of the
     * same size, so transparent pixels show white: a 200x100 PNG with a clear background becomes a
     * 200x100 image on white. Otherwise, or when either argument is null, the bitmap is set
     * unchanged.
     */
    private void setBitmapToView( ImageView image2, Bitmap bitmap ) {
        if ( drawWhiteBackground && image2 != null && bitmap != null ) {
            Bitmap finalBitmap = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( finalBitmap );
            canvas.drawARGB( 255, 255, 255, 255 );
            // An identity Matrix draws the source at the origin with no scaling, so it covers the
            // new bitmap exactly.
            canvas.drawBitmap( bitmap, new Matrix(), null );
            image2.setImageBitmap( finalBitmap );
        } else {
            image2.setImageBitmap( bitmap );
        }
    }

    @Override
    public void onClick( View view ) {
        // Rotation is skipped while attacher is null, that is before any image has been set up.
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
            default:
                break;
        }
    }
}
