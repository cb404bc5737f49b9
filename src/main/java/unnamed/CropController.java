/*
 * A touch handler that owns an ImageView's image matrix. Touches go through onTouch, which tracks
 * the two-finger turn itself and passes each event to a tap detector and a ScaleTouchDetector;
 * these call back onPan, onFling and onScale, which change suppMatrix. Every change ends in
 * applyMatrix. It composes the base fit, the user's zoom and moves, then the rotation about the
 * picture's mapped centre, and sets the result on the view. Layout changes trigger update, which
 * refits the picture and resets the user matrix.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Scroller;

/**
 * Puts zoom, pan, fling, double tap zoom and two-finger turning on an ImageView by driving its
 * image matrix. The picture is fitted into the view by the scale type (baseMatrix), zoomed and
 * moved by the user (suppMatrix), then turned by its rotation about the centre of where it lies.
 * Subclasses may override the hooks to follow or limit each change.
 */
public class CropController implements View.OnTouchListener, GestureListener, ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * About one frame at 60 frames per second; this is the delay between fling updates.
     */
    private static final long FRAME_DELAY = 16;

    final ImageView imageView;

    private final GestureDetector2 dragDetector;
    private final GestureDetector tapDetector;
    private final Scroller scroller;
    private final FlingRunnable flingRunnable = new FlingRunnable();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * A reused buffer for reading suppMatrix values, so no array is allocated on each call.
     */
    private final float[] matrixValues = new float[9];

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    /**
     * These bound the user's zoom in suppMatrix, not the total scale; minScale is enforced only
     * when the fingers lift.
     */
    private float minScale = 1.0f;
    private float maxScale = 3.0f;
    /**
     * Rotation of the picture in degrees, clockwise on screen.
     */
    private float degrees = 0.0f;
    private boolean gestureEnabled = true;
    private CropCallback cropCallback;

    /**
     * View bounds at the last refit; onGlobalLayout compares against them to skip layout passes
     * that changed nothing.
     */
    private int lastLeft;
    private int lastTop;
    private int lastRight;
    private int lastBottom;

    /**
     * Two-finger turn state: turning is true while a turn is live, lastTurnAngle holds the
     * previous finger angle, and turnRotation holds the total turn so far.
     */
    private boolean turning = false;
    private float lastTurnAngle;
    private float turnRotation;

    public CropController(ImageView imageView)
    {
        this.imageView = imageView;
        Context context = imageView.getContext();

        // The view's own scale type becomes the fitting rule; the view itself is switched to
        // MATRIX so that the matrix set here is the one drawn.
        if (imageView.getScaleType() != null && imageView.getScaleType() != ScaleType.MATRIX)
            scaleType = imageView.getScaleType();
        imageView.setScaleType(ScaleType.MATRIX);
        imageView.setOnTouchListener(this);

        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer != null)
            observer.addOnGlobalLayoutListener(this);

        // dragDetector reports pans, flings and scales to this object through its listener field.
        dragDetector = new ScaleTouchDetector(context);
        dragDetector.listener = this;
        tapDetector = new GestureDetector(context, new TapListener());
        scroller = new Scroller(context);

        // Fits a drawable that is already set. While the view still has zero size,
        // computeBaseMatrix leaves the identity matrix until the first layout calls update again.
        update();
    }

    public void setGestureEnabled(boolean gestureEnabled)
    {
        this.gestureEnabled = gestureEnabled;
    }

    /**
     * The picture is refitted at once, and the user's zoom and moves are dropped.
     */
    public void setScaleType(ScaleType scaleType)
    {
        this.scaleType = scaleType;
        update();
    }

    /**
     * Takes effect from the next gesture; the current zoom is not clamped.
     */
    public void setMaxScale(float maxScale)
    {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale)
    {
        this.minScale = minScale;
    }

    public void setCropCallback(CropCallback cropCallback)
    {
        this.cropCallback = cropCallback;
    }

    /**
     * The zoom the user has added on top of the fitted size; 1 is the fitted size.
     */
    public float getCurrentScale()
    {
        // Only the x scale is read; every change here scales both axes alike and keeps rotation
        // out of suppMatrix, so this value is the zoom.
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * The picture's own bounds, in its pixels.
     */
    public RectF getImageRect()
    {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return new RectF();
        return new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Where a rectangle of picture pixels lies in the view after fitting, zoom and moves; the
     * rotation is left out, so the result is the picture's size and centre before it is turned.
     */
    public RectF mapRect(RectF rect)
    {
        // Copying baseMatrix leaves it unchanged; postConcat applies suppMatrix after the fit, in
        // the same order applyMatrix uses.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        RectF mapped = new RectF();
        matrix.mapRect(mapped, rect);
        return mapped;
    }

    /**
     * Turns the picture to degrees and sets its zoom to scale about the view centre, dropping any
     * move.
     */
    public void applyRotation(int degrees, float scale)
    {
        this.degrees = degrees;
        suppMatrix.reset();
        // Scaling about the view centre starts from the identity, so a picture fitted at the
        // centre keeps its centre, e.g. at scale 2 it doubles in size in place.
        suppMatrix.postScale(scale, scale, imageView.getWidth() / 2.0f, imageView.getHeight() / 2.0f);
        applyMatrix();
    }

    /**
     * Turns the picture to degrees, keeping its zoom and position.
     */
    public void updateRotation(int degrees)
    {
        this.degrees = degrees;
        applyMatrix();
    }

    /**
     * Zooms by amount about the focus point, as a pinch does. Growing stops at the largest scale;
     * shrinking below the smallest one is undone when the fingers lift.
     */
    public void adjustZoom(float amount, float focusX, float focusY)
    {
        // The check uses the zoom before the step, so the last step can pass maxScale: at 2.9 with
        // maxScale 3, an amount of 1.1 gives 3.19, and after that only shrinking goes through.
        if (getCurrentScale() < maxScale || amount < 1.0f)
        {
            suppMatrix.postScale(amount, amount, focusX, focusY);
            applyMatrix();
        }
    }

    /**
     * Moves the picture by dx, dy.
     */
    public void onDrag(ImageView view, float dx, float dy)
    {
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Sets the zoom to scale, keeping the focus point where it is on screen.
     */
    public void onZoomImage(ImageView view, float scale, float focusX, float focusY)
    {
        // Dividing by the current zoom turns an absolute target into a relative factor: from 1.5
        // to 3 the factor is 2.
        float factor = scale / getCurrentScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * A two-finger turn went on by degreesDelta about the fingers' midpoint; rotation is the turn
     * so far in this gesture.
     */
    protected void onRotate(float averageX, float averageY, float degreesDelta, float rotation)
    {
        // Uses the centre before rotation, since mapRect leaves degrees out; applyMatrix turns
        // about that same centre.
        RectF rect = mapRect(getImageRect());
        float[] center = {rect.centerX(), rect.centerY()};
        // Turning about the midpoint carries the picture's centre round that point as well.
        Matrix turn = new Matrix();
        turn.setRotate(degreesDelta, averageX, averageY);
        turn.mapPoints(center);
        suppMatrix.postTranslate(center[0] - rect.centerX(), center[1] - rect.centerY());
        // The turn itself is kept in degrees, not in suppMatrix, which is why getCurrentScale can
        // read the zoom straight from it.
        this.degrees += degreesDelta;
        applyMatrix();
    }

    /**
     * A two-finger turn has ended: the picture settles at the nearest quarter turn.
     */
    protected void onReset()
    {
        // E.g. 100 degrees settles at 90 and 136 at 180; Math.round sends 45 to 90 and -45 to 0.
        float settled = Math.round(degrees / 90.0f) * 90.0f;
        if (settled != degrees)
        {
            degrees = settled;
            applyMatrix();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Returning false without a drawable lets the touch go elsewhere, and nothing is tracked.
        if (imageView.getDrawable() == null)
            return false;

        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Keeps a scrolling parent from taking the gesture away.
                ViewParent parent = v.getParent();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                // A new touch stops a running fling at once.
                cancelFling();
            } break;

            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // Only the second finger going down starts a turn; a third finger changes nothing.
                if (event.getPointerCount() == 2)
                {
                    turning = true;
                    lastTurnAngle = pointerAngle(event);
                    turnRotation = 0.0f;
                }
            } break;

            case MotionEvent.ACTION_MOVE:
            {
                if (turning && event.getPointerCount() >= 2)
                {
                    float angle = pointerAngle(event);
                    // E.g. going from 170 to -170 degrees gives a raw delta of -340, which becomes
                    // +20.
                    float delta = angle - lastTurnAngle;
                    // Crossing the -180/180 seam is a small turn, not a full one.
                    if (delta > 180.0f)
                        delta -= 360.0f;
                    else if (delta < -180.0f)
                        delta += 360.0f;
                    lastTurnAngle = angle;
                    turnRotation += delta;
                    // The centre of the turn is the midpoint of the first two pointers, recomputed
                    // on every move.
                    onRotate((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f, delta, turnRotation);
                }
            } break;

            case MotionEvent.ACTION_POINTER_UP:
            {
                // The count still includes the finger going up.
                if (turning && event.getPointerCount() <= 2)
                {
                    turning = false;
                    onReset();
                }
            } break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                if (turning)
                {
                    turning = false;
                    onReset();
                }
                // Undoes a pinch below minScale by zooming back about the picture's centre, e.g.
                // from 0.8 with minScale 1 the factor is 1.25.
                if (getCurrentScale() < minScale)
                {
                    RectF rect = mapRect(getImageRect());
                    onZoomImage(imageView, minScale, rect.centerX(), rect.centerY());
                }
            } break;

            default:
                break;
        }

        // The tap detector is skipped when gestures are disabled, but pans, pinches and the turn
        // still run.
        if (gestureEnabled)
            tapDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        // The event is always consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void onPan(float dx, float dy)
    {
        // While pinching, the focus point carries the picture; a pan on top would move it twice.
        if (!dragDetector.isScaling())
            onDrag(imageView, dx, dy);
    }

    @Override
    public void onFling(float lastX, float lastY, float vX, float vY)
    {
        // The velocities are truncated to int, since Scroller.fling takes whole numbers.
        flingRunnable.start((int) vX, (int) vY);
    }

    @Override
    public void onScale(float factor, float focusX, float focusY)
    {
        adjustZoom(factor, focusX, focusY);
    }

    /**
     * Refits the picture when the view has moved or changed size.
     */
    @Override
    public void onGlobalLayout()
    {
        int left = imageView.getLeft();
        int top = imageView.getTop();
        int right = imageView.getRight();
        int bottom = imageView.getBottom();
        // Comparing all four edges skips layout passes that change nothing; each of those would
        // otherwise reset the user's zoom.
        if (left != lastLeft || top != lastTop || right != lastRight || bottom != lastBottom)
        {
            lastLeft = left;
            lastTop = top;
            lastRight = right;
            lastBottom = bottom;
            update();
        }
    }

    /**
     * A single tap, once it is sure no second tap follows.
     */
    void onSingleTap()
    {
    }

    float getDegrees()
    {
        return degrees;
    }

    /**
     * Turns the picture without touching zoom or position; unlike update, it does not refit the
     * picture for a sideways turn.
     */
    void setDegrees(float degrees)
    {
        this.degrees = degrees;
        applyMatrix();
    }

    void cancelFling()
    {
        flingRunnable.cancel();
    }

    /**
     * Fits the picture anew, drops the user's zoom and moves, and tells the crop callback.
     */
    final void update()
    {
        // The base is refitted before applyMatrix composes it, and the callback runs last so it
        // sees the new layout.
        computeBaseMatrix();
        suppMatrix.reset();
        applyMatrix();
        if (cropCallback != null)
            cropCallback.onCropChanged();
    }

    private void computeBaseMatrix()
    {
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return;

        float viewWidth = imageView.getWidth();
        float viewHeight = imageView.getHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // The matrix stays the identity when the view is not laid out, the drawable has no
        // intrinsic size, or the scale type is MATRIX; the picture then draws at its own size from
        // the top-left corner.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0 || scaleType == ScaleType.MATRIX)
            return;

        // A picture lying on its side (a quarter or three-quarter turn) is fitted by its turned
        // size.
        boolean sideways = Math.round(degrees / 90.0f) % 2 != 0;
        float fitWidth = sideways ? drawableHeight : drawableWidth;
        float fitHeight = sideways ? drawableWidth : drawableHeight;
        float widthScale = viewWidth / fitWidth;
        float heightScale = viewHeight / fitHeight;

        float scale;
        switch (scaleType)
        {
            case CENTER:
                scale = 1.0f;
                break;
            case CENTER_CROP:
                scale = Math.max(widthScale, heightScale);
                break;
            case CENTER_INSIDE:
                // Never enlarges: a 200x100 picture in a 1000x1000 view stays at 1, while a
                // 2000x1000 one gets 0.5.
                scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                break;
            // FIT_XY and the FIT_ scale types all use the uniform fit here, so FIT_XY does not
            // stretch.
            default:
                scale = Math.min(widthScale, heightScale);
                break;
        }

        // The centre the fitted picture should have; turning happens about it.
        float centerX = viewWidth / 2.0f;
        float centerY = viewHeight / 2.0f;
        if (scaleType == ScaleType.FIT_START)
        {
            // FIT_START puts the fitted, turned box at the top-left corner, so its centre lies
            // half its scaled size from the origin.
            centerX = fitWidth * scale / 2.0f;
            centerY = fitHeight * scale / 2.0f;
        }
        else if (scaleType == ScaleType.FIT_END)
        {
            centerX = viewWidth - fitWidth * scale / 2.0f;
            centerY = viewHeight - fitHeight * scale / 2.0f;
        }

        baseMatrix.postScale(scale, scale);
        // Centres the unturned picture on that point using its own width and height; when it lies
        // sideways, the turn in applyMatrix about the same centre makes it fill the fitted box.
        baseMatrix.postTranslate(centerX - drawableWidth * scale / 2.0f, centerY - drawableHeight * scale / 2.0f);
    }

    private void applyMatrix()
    {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // Rotation comes last and turns about the centre after base fit and user matrix, so
        // turning never shifts the middle of the picture.
        if (degrees != 0.0f)
        {
            RectF rect = mapRect(getImageRect());
            drawMatrix.postRotate(degrees, rect.centerX(), rect.centerY());
        }
        imageView.setImageMatrix(drawMatrix);
    }

    private static float pointerAngle(MotionEvent event)
    {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        // The angle of the line from pointer 0 to pointer 1, from -180 to 180 degrees; y grows
        // downward, so a positive change is clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    private final class TapListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // Toggles between the smallest scale and halfway to the largest.
            float middle = (minScale + maxScale) / 2.0f;
            float target = getCurrentScale() < middle ? middle : minScale;
            onZoomImage(imageView, target, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            onSingleTap();
            return true;
        }
    }

    /**
     * Lets the picture run on after a fling, as far as its edges allow, through onDrag.
     */
    private final class FlingRunnable implements Runnable
    {
        private int lastX;
        private int lastY;

        void start(int velocityX, int velocityY)
        {
            cancel();
            // Uses drawMatrix, so the bounds include the rotation as well as the fit and zoom.
            Matrix matrix = new Matrix(drawMatrix);
            RectF rect = new RectF();
            matrix.mapRect(rect, getImageRect());
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();

            // The scroller runs opposite to the picture: a scroll of s moves it by -s, so it can
            // run until an edge of a picture larger than the view meets the view's edge.
            int minX = Math.min(0, Math.round(rect.left));
            // E.g. a 1500-wide picture at left -200 in a 1000-wide view gives minX -200 and maxX
            // 300. A scroll of 300 moves it left until its right edge meets the view's edge.
            int maxX = Math.max(0, Math.round(rect.right - viewWidth));
            int minY = Math.min(0, Math.round(rect.top));
            int maxY = Math.max(0, Math.round(rect.bottom - viewHeight));
            if (rect.width() <= viewWidth)
            {
                minX = 0;
                maxX = 0;
            }
            if (rect.height() <= viewHeight)
            {
                minY = 0;
                maxY = 0;
            }
            // When the picture fits inside the view on both axes there is nothing to run, so no
            // frames are posted.
            if (minX == maxX && minY == maxY)
                return;

            // Offsets restart at 0 for each fling; run moves the picture by the difference between
            // frames.
            lastX = 0;
            lastY = 0;
            scroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY);
            imageView.post(this);
        }

        void cancel()
        {
            scroller.forceFinished(true);
            imageView.removeCallbacks(this);
        }

        @Override
        public void run()
        {
            // A cancelled or finished scroller ends the chain of posted frames.
            if (scroller.isFinished())
                return;
            if (scroller.computeScrollOffset())
            {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                // Moves by lastX - x, the opposite of the scroll step, following the sign rule in
                // start.
                onDrag(imageView, lastX - x, lastY - y);
                lastX = x;
                lastY = y;
                // Reposts itself about every 16 ms until the scroller stops.
                imageView.postDelayed(this, FRAME_DELAY);
            }
        }
    }
}
