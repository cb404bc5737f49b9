/*
 * Shows a bitmap in an ImageView with a crop box drawn over it, and lets the user move and resize
 * the box and move or scale the image frame, which may be tilted by a small slant angle. The
 * shared cropState holds three shapes: frame, a possibly rotated box sized to the mapped image;
 * cropRect, the axis-aligned crop box; and imageRect, the layout area. handleTouch, applyZoom and
 * applyTranslate each build a candidate copy and commit it through trySetCropState only if
 * cropRect stays inside both frame and imageRect. initView must run before any of them, since it
 * builds the controller, reads the bitmap size and lays out the first cropState. getCropResult
 * then maps cropRect back to bitmap pixels.
 */
package com.jalsania.obnotix.customcamera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CropCallback;
import unnamed.CropController;
import unnamed.CropFlags;
import unnamed.CropPointHolder;
import unnamed.CropResult;
import unnamed.CropSnapshot;
import unnamed.DimenUtil;
import unnamed.DragMode;
import unnamed.PicCutTouchListener;
import unnamed.Point2;
import unnamed.RotationTransform;
import unnamed.Segment;
import unnamed.Translation;

/**
 * Registers itself with the controller as its CropCallback in initView, so controller changes
 * arrive in onCropChanged.
 */
public class PicCutView extends ImageView implements CropCallback {

    /**
     * Stays null until initView, so setSlantCorrection, onCropChanged and layoutCropFrame all
     * depend on initView having run.
     */
    private CropController controller;
    /**
     * Chooses the branch in handleTouch: DRAG moves cropRect, ZOOM moves the flagged edges, and
     * any other value, including null, is ignored.
     */
    private DragMode touchMode;

    /**
     * Null until layoutCropFrame first runs; onDraw and every edit method dereference it.
     * trySetCropState updates this object in place, while layoutCropFrame replaces it with a new
     * one.
     */
    private CropSnapshot cropState;
    /**
     * Tells the ZOOM branch which crop edges follow the finger; when both left and right (or top
     * and bottom) are set, left (or top) picks the anchor.
     */
    private CropFlags edgeFlags = new CropFlags();
    /**
     * DRAG measures movement from this point, not from lastPoint, so it must be set when the
     * gesture starts.
     */
    private Point2 downPoint;
    private Point2 lastPoint;

    /**
     * Small dp offsets that onDraw uses to nudge the corner bitmaps against the crop border; all
     * four are converted to pixels in initView.
     */
    private int frameInsetRight;
    private int frameInsetTop;
    private int frameInsetX;
    private int frameInsetY;
    /**
     * Bitmap pixel height, read in initView; layoutCropFrame caps the initial crop height at 40%
     * of it.
     */
    private int imageHeight;
    private Paint borderPaint = new Paint();
    private Paint maskPaint = new Paint();
    /**
     * Replaced in initView by the larger side of the corner bitmap. It sets the minimum crop size
     * during resize and the margin kept from the layout area's edges.
     */
    private int cornerBitmapSize = 40;
    private Paint bitmapPaint = new Paint();
    /**
     * Shorter and longer screen sides, so the layout area in layoutCropFrame is landscape shaped
     * whatever the current orientation.
     */
    private int screenMinSize;
    private int screenMaxSize;
    private Paint highlightPaint = new Paint();
    /**
     * Only passed through to CropResult; no geometry in this view reads it.
     */
    private float imageRotation = 0;
    /**
     * 20dp in pixels, subtracted so the right and bottom corner bitmaps sit inside the crop box.
     */
    private int handleSize;
    private int imageWidth;
    /**
     * Kept strictly between -45 and 45 by setSlantCorrection. The edit methods rotate by its
     * negation around the imageRect center to undo the frame's tilt.
     */
    private int slantCorrection = 0;
    private List<Object> pendingOps = new ArrayList<>();

    /**
     * The DRAG branch adds this to the touch offset without a null check, so it must be set before
     * any DRAG event.
     */
    private Translation startOffset = null;

    public void setImageRotation(float imageRotation) {
        this.imageRotation = imageRotation;
    }

    public PicCutView(Context context) {
        this(context, null);
    }

    public PicCutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setTouchMode(PicCutView view, DragMode touchMode) {
        view.touchMode = touchMode;
    }

    public static DragMode getTouchMode(PicCutView view) {
        return view.touchMode;
    }

    public static void setEdgeFlags(PicCutView view, CropFlags edgeFlags) {
        view.edgeFlags = edgeFlags;
    }

    public static CropFlags getEdgeFlags(PicCutView view) {
        return view.edgeFlags;
    }

    public static Paint getMaskPaint(PicCutView view) {
        return view.maskPaint;
    }

    public static void setDownPoint(PicCutView view, Point2 downPoint) {
        view.downPoint = downPoint;
    }

    public static Point2 getDownPoint(PicCutView view) {
        return view.downPoint;
    }

    public static void setLastPoint(PicCutView view, Point2 lastPoint) {
        view.lastPoint = lastPoint;
    }

    public static Point2 getLastPoint(PicCutView view) {
        return view.lastPoint;
    }

    public static CropSnapshot getCropState(PicCutView view) {
        return view.cropState;
    }

    public static int getCornerBitmapSize(PicCutView view) {
        return view.cornerBitmapSize;
    }

    public static void setStartOffset(PicCutView view, Translation startOffset) {
        view.startOffset = startOffset;
    }

    /**
     * Call order matters here: the paints and dp sizes come first, then the controller, then the
     * bitmap and screen sizes, and layoutCropFrame runs last because it needs the controller, the
     * screen sizes and cornerBitmapSize.
     */
    public final void initView(Activity activity) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeMiter(6);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAlpha(250);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(200);
        bitmapPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeMiter(6);
        highlightPaint.setStrokeWidth(5);
        highlightPaint.setAlpha(250);
        handleSize = AppUtils.dpToPx(20, activity);
        frameInsetX = AppUtils.dpToPx(2, activity);
        frameInsetY = AppUtils.dpToPx(1, activity);
        frameInsetRight = AppUtils.dpToPx(1, activity);
        frameInsetTop = AppUtils.dpToPx(2, activity);
        // Receives this view twice, as view and as callback; setCropCallback below registers it
        // again.
        controller = new PicCutTouchListener(this, this);
        controller.setGestureEnabled(false);
        controller.setScaleType(ScaleType.CENTER_INSIDE);
        controller.setMaxScale(5);
        controller.setMinScale(1);
        controller.setCropCallback(this);
        // getImageBitmap casts the drawable to BitmapDrawable, so a bitmap image must already be
        // set on the view.
        imageHeight = getImageBitmap().getHeight();
        imageWidth = getImageBitmap().getWidth();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.cut_frame_right_bottom);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        this.cornerBitmapSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        this.screenMinSize = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
        this.screenMaxSize = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
        // Builds the first cropState with no slant.
        layoutCropFrame(0);
    }

    /**
     * Claims every event so the gesture keeps reaching this view, but does no handling itself; all
     * touch geometry lives in handleTouch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Loads the drawable on each call and draws its bitmap with (left, top) as the bitmap's
     * top-left corner.
     */
    private void drawFrameCorner(Canvas canvas, int id, float left, float top) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(id);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        canvas.drawBitmap(bitmap, left, top, this.bitmapPaint);
    }

    /**
     * DRAG moves cropRect by the offset from downPoint, while ZOOM moves only the edges named in
     * edgeFlags toward the touch. Each change is limited first by the frame and then by imageRect,
     * and is committed through trySetCropState.
     */
    public static void handleTouch(PicCutView picCutView, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Point2 point2 = new Point2(x, y);
        if (picCutView.touchMode == DragMode.DRAG) {
            float moveX = event.getX() - picCutView.downPoint.x;
            float moveY = event.getY() - picCutView.downPoint.y;
            Translation translation = new Translation(moveX, moveY);
            // Rotating by minus the slant around the imageRect center lines the frame up with the
            // axes, so its bounds can be compared edge by edge with the crop box.
            int i = -picCutView.slantCorrection;
            float centerX = picCutView.cropState.imageRect.centerX();
            float centerY = picCutView.cropState.imageRect.centerY();
            RotationTransform rotation = new RotationTransform(i, centerX, centerY);
            CropPointHolder holder = rotation.transform(picCutView.cropState.frame);
            CropPointHolder rotatedRect = rotation.transform(picCutView.cropState.cropRect);

            picCutView.pendingOps.clear();

            Translation translatetoFrameCenter = picCutView.startOffset;
            CropSnapshot cropState = picCutView.cropState;
            float centerX2 = cropState.cropRect.centerX();
            float centerY2 = cropState.cropRect.centerY();
            // Vector from the crop center to the down point; added to startOffset, its sign tells
            // which side of the box the touch began on.
            Translation translateToTouchCenter = Translation.between(new Point2(centerX2, centerY2), picCutView.downPoint);
            float dx = translatetoFrameCenter.dx + translateToTouchCenter.dx;
            float dy = translatetoFrameCenter.dy + translateToTouchCenter.dy;
            Translation offsetSum = new Translation(dx, dy);
            Translation rotatedOffset = rotation.transform(offsetSum);
            Translation rotatedTranslation = rotation.transform(translation);
            // Frame edge minus crop edge for each side. Left and top are zero or less and right
            // and bottom zero or more while the box is inside, so they give the allowed move range
            // per axis.
            float[] distances = computeEdgeInsets(rotatedRect, holder.toRect());
            // Touches outside the crop rect may only move towards the touch side
            if (!picCutView.cropState.cropRect.contains(point2.x, point2.y)) {
                // For example, with dx > 0 the left bound becomes at least 0, so the clamped dx
                // falls in [0, distances[2]] and the box can only move right.
                if (rotatedOffset.dx > 0.0f) {
                    distances[0] = max(0.0f, distances[0]);
                } else if (rotatedOffset.dx < 0.0f) {
                    distances[2] = min(0.0f, distances[2]);
                }
                if (rotatedOffset.dy > 0.0f) {
                    distances[1] = max(0.0f, distances[1]);
                } else if (rotatedOffset.dy < 0.0f) {
                    distances[3] = min(0.0f, distances[3]);
                }
            }
            // Clamping in the unrotated space keeps the crop box inside the tilted frame.
            Translation clampedTranslation = new Translation(
                    clampBetween(distances[0], distances[2], rotatedTranslation.dx),
                    clampBetween(distances[1], distances[3], rotatedTranslation.dy));
            float centerX3 = picCutView.cropState.imageRect.centerX();
            float centerY3 = picCutView.cropState.imageRect.centerY();
            // Turns the clamped move back into screen axes by rotating through the slant again.
            Translation unrotatedTranslation = new RotationTransform(-i, centerX3, centerY3).transform(clampedTranslation);
            // Second limit, against imageRect: with imageRect.bottom 800 and cropRect.bottom 780,
            // dy can be at most 20.
            unrotatedTranslation.dy = min(unrotatedTranslation.dy, picCutView.cropState.imageRect.bottom - picCutView.cropState.cropRect.bottom);
            unrotatedTranslation.dy = max(unrotatedTranslation.dy, picCutView.cropState.imageRect.top - picCutView.cropState.cropRect.top);
            unrotatedTranslation.dx = min(unrotatedTranslation.dx, picCutView.cropState.imageRect.right - picCutView.cropState.cropRect.right);
            unrotatedTranslation.dx = max(unrotatedTranslation.dx, picCutView.cropState.imageRect.left - picCutView.cropState.cropRect.left);
            // Only cropRect changes in the copy; frame and imageRect stay as they are.
            CropSnapshot snapshot = new CropSnapshot(picCutView.cropState);
            float newLeft = snapshot.cropRect.left + unrotatedTranslation.dx;
            float newTop = snapshot.cropRect.top + unrotatedTranslation.dy;
            float newRight = snapshot.cropRect.right + unrotatedTranslation.dx;
            float newBottom = snapshot.cropRect.bottom + unrotatedTranslation.dy;
            snapshot.cropRect = new RectF(newLeft, newTop, newRight, newBottom);
            // Either way the method returns; a rejected move simply leaves cropState untouched.
            if (picCutView.trySetCropState(snapshot)) {
                return;
            }
            return;
        } else if (picCutView.touchMode == DragMode.ZOOM) {
            // Anchors on the flagged edge itself, for example rect.left when the left flag is set,
            // so each shift equals the distance from that edge to the touch.
            CropFlags edgeFlags = picCutView.edgeFlags;
            CropSnapshot zoomState = picCutView.cropState;
            CropSnapshot zoomSnapshot = new CropSnapshot(zoomState);
            RectF rect = zoomState.cropRect;
            float anchorX = rect.centerX();
            float anchorY = rect.centerY();
            if (edgeFlags.hasLeft()) {
                anchorX = rect.left;
            } else if (edgeFlags.hasRight()) {
                anchorX = rect.right;
            }
            if (edgeFlags.hasTop()) {
                anchorY = rect.top;
            } else if (edgeFlags.hasBottom()) {
                anchorY = rect.bottom;
            }
            Point2 origin = new Point2(anchorX, anchorY);
            float leftShift = edgeFlags.hasLeft() ? point2.x - origin.x : 0.0f;
            float rightShift = edgeFlags.hasRight() ? point2.x - origin.x : 0.0f;
            RectF copy = new RectF(rect);
            CropPointHolder frame = zoomState.frame;
            // Room between each crop edge and the tilted frame. When the box is not inside the
            // frame, all values are 0, and the max and min below then allow only inward moves.
            float[] horizontalInsets = computeOverlapInsets(copy, frame);
            // For example, leftShift -50 with only 30 units of room (insets[0] -30) gives -30, so
            // the edge stops at the frame.
            float min_x = max(leftShift, horizontalInsets[0]);
            float max_x = min(rightShift, horizontalInsets[2]);
            Translation horizontalShift = new Translation(min_x + max_x, 0.0f);
            // The horizontal change is applied first so that the vertical room is measured against
            // the already widened box, since a tilted frame's room above and below depends on the
            // box's width.
            RectF horizontallyShifted = horizontalShift.applyToRect(copy, edgeFlags);
            float topShift = edgeFlags.hasTop() ? point2.y - origin.y : 0.0f;
            float bottomShift = edgeFlags.hasBottom() ? point2.y - origin.y : 0.0f;
            float[] verticalInsets = computeOverlapInsets(horizontallyShifted, frame);
            float min_y = max(topShift, verticalInsets[1]);
            float max_y = min(bottomShift, verticalInsets[3]);
            Translation shift = new Translation(min_x + max_x, min_y + max_y);
            shift.applyToRect(horizontallyShifted, edgeFlags);
            // The final rectangle is built from the snapshot's untouched cropRect using the
            // combined shift and the same flags.
            RectF resized = shift.applyToRect(zoomSnapshot.cropRect, edgeFlags);
            // Keep the crop rect larger than two corner handles
            if (resized.bottom - resized.top > picCutView.cornerBitmapSize * 2
                    && resized.right - resized.left > picCutView.cornerBitmapSize * 2) {
                // With cornerBitmapSize 40, both sides must exceed 80; otherwise the snapshot
                // keeps the old cropRect and the commit below just re-stores it.
                zoomSnapshot.cropRect = resized;
            }
            if (picCutView.trySetCropState(zoomSnapshot)) {
                return;
            }
            return;
        } else {
            return;
        }
    }

    /**
     * Scales the frame about the focus point. When shrinking, the scale is first raised just
     * enough for the frame to still cover cropRect on all four sides.
     */
    public final void applyZoom(Point2 focus, float scale) {
        // Scales of 1 or more skip the bound; trySetCropState still rejects any frame that no
        // longer holds cropRect.
        if (scale < 1.0f) {
            int i = -this.slantCorrection;
            float centerX = this.cropState.imageRect.centerX();
            float centerY = this.cropState.imageRect.centerY();
            RotationTransform rotation = new RotationTransform(i, centerX, centerY);
            RectF frame = rotation.transform(this.cropState.frame).toRect();
            CropPointHolder cropRect = rotation.transform(this.cropState.cropRect);
            Point2 rotatedFocus = rotation.transform(focus);
            float[] distances = computeEdgeInsets(cropRect, frame);
            if (frame.left < rotatedFocus.x) {
                // Smallest scale keeping this edge beyond the crop edge: with frame.left 100 units
                // left of focus and inset -20, scale may not go below 1 - 20/100, a bound taken
                // by max.
                scale = max(scale, 1.0f - distances[0] / (frame.left - rotatedFocus.x));
            }
            if (frame.top < rotatedFocus.y) {
                scale = max(scale, 1.0f - distances[1] / (frame.top - rotatedFocus.y));
            }
            if (frame.right > rotatedFocus.x) {
                scale = max(scale, 1.0f - distances[2] / (frame.right - rotatedFocus.x));
            }
            if (frame.bottom > rotatedFocus.y) {
                scale = max(scale, 1.0f - distances[3] / (frame.bottom - rotatedFocus.y));
            }
        }
        CropSnapshot snapshot = new CropSnapshot(this.cropState);
        CropPointHolder currentFrame = this.cropState.frame;
        // The new center is focus + scale × (center − focus); with focus (0,0), center (100,0) and
        // scale 0.5 it lands at (50,0), and width and height are halved while the angle is kept.
        Translation toCenter = Translation.between(focus, currentFrame.center);
        Translation scaledToCenter = new Translation(toCenter.dx * scale, toCenter.dy * scale);
        Point2 newCenter = scaledToCenter.translate(focus);
        snapshot.frame = new CropPointHolder(newCenter, currentFrame.angle, currentFrame.width * scale, currentFrame.height * scale);
        // The result is not used; a rejected zoom leaves the frame as it was.
        if (trySetCropState(snapshot)) {
        }
    }

    /**
     * Moves the frame, not the crop box. The translation is clamped in the unrotated space using
     * the same frame-to-crop insets as a drag, and then rotated back.
     */
    public final void applyTranslate(Translation translation) {
        int i = -this.slantCorrection;
        float centerX = this.cropState.imageRect.centerX();
        float centerY = this.cropState.imageRect.centerY();
        RotationTransform rotation = new RotationTransform(i, centerX, centerY);
        CropPointHolder holder = rotation.transform(this.cropState.frame);
        CropPointHolder rotatedRect = rotation.transform(this.cropState.cropRect);

        this.pendingOps.clear();

        Translation rotatedTranslation = rotation.transform(translation);
        float[] distances = computeEdgeInsets(rotatedRect, holder.toRect());
        Translation clampedTranslation = new Translation(
                clampBetween(distances[0], distances[2], rotatedTranslation.dx),
                clampBetween(distances[1], distances[3], rotatedTranslation.dy));

        float centerX2 = this.cropState.imageRect.centerX();
        float centerY2 = this.cropState.imageRect.centerY();
        Translation unrotatedTranslation = new RotationTransform(-i, centerX2, centerY2).transform(clampedTranslation);
        CropSnapshot snapshot = new CropSnapshot(this.cropState);
        CropPointHolder frame = snapshot.frame;
        // Only the frame center moves; its angle and size are copied unchanged.
        Point2 newCenter = unrotatedTranslation.translate(frame.center);
        snapshot.frame = new CropPointHolder(newCenter, frame.angle, frame.width, frame.height);
        if (trySetCropState(snapshot)) {
            return;
        }
        return;
    }

    /**
     * Commits the candidate only if cropRect lies inside both frame and imageRect. The
     * non-short-circuit & runs both checks. Fields are copied into the existing cropState, so
     * anyone holding it through getCropState sees the change.
     */
    private boolean trySetCropState(CropSnapshot candidate) {
        boolean isCropContained = candidate.frame.contains(candidate.cropRect) & candidate.imageRect.contains(candidate.cropRect);
        if (isCropContained) {
            this.cropState.frame = candidate.frame;
            this.cropState.cropRect = candidate.cropRect;
            this.cropState.imageRect = candidate.imageRect;
        }
        return isCropContained;
    }

    /**
     * Returns {left, top, right, bottom}, each as the rectangle's edge minus the holder's edge.
     * For example, a crop left of 50 in a frame left of 0 gives -50, and a crop right of 300 in a
     * frame right of 400 gives 100.
     */
    private static float[] computeEdgeInsets(CropPointHolder cropPointHolder, RectF rectF) {
        if (cropPointHolder == null || rectF == null) {
            throw new NullPointerException();
        }
        return new float[]
                {
                        rectF.left - cropPointHolder.getLeft(),
                        rectF.top - cropPointHolder.getTop(),
                        rectF.right - cropPointHolder.getRight(),
                        rectF.bottom - cropPointHolder.getBottom()
                };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.highlightPaint.setColor(Color.WHITE);
        // Needs cropState, so initView must run before the first draw.
        canvas.drawRect(cropState.cropRect, this.borderPaint);
        RectF rect = this.cropState.cropRect;
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, this.borderPaint);
        // The left corners sit flush with the border, while the right and bottom ones are shifted
        // back by handleSize so each bitmap stays inside the box.
        drawFrameCorner(canvas, R.drawable.cut_frame_left_bottom, rect.left - this.frameInsetX, (rect.bottom - this.handleSize) + this.frameInsetY);
        drawFrameCorner(canvas, R.drawable.cut_frame_left_top, rect.left - this.frameInsetX, rect.top - this.frameInsetY);
        drawFrameCorner(canvas, R.drawable.cut_frame_right_bottom, (rect.right + this.frameInsetRight) - this.handleSize, (rect.bottom + this.frameInsetY) - this.handleSize);
        drawFrameCorner(canvas, R.drawable.cut_frame_right_top, (rect.right + this.frameInsetRight) - this.handleSize, rect.top - this.frameInsetTop);
        RectF imageRect = this.cropState.imageRect;
        // Four dimming bands: the full-width ones above and below, and side bands only between the
        // crop top and bottom, so they tile imageRect outside the box without overlapping and the
        // alpha stays even.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, rect.top, this.maskPaint);
        canvas.drawRect(imageRect.left, rect.bottom, imageRect.right, imageRect.bottom, this.maskPaint);
        canvas.drawRect(imageRect.left, rect.top, rect.left, rect.bottom, this.maskPaint);
        canvas.drawRect(rect.right, rect.top, imageRect.right, rect.bottom, this.maskPaint);
    }

    /**
     * Maps cropRect from screen space into bitmap pixels. The local cropRect here is the frame's
     * bounding box, and cropperFrame is a bitmap-sized box rotated by the slant, so their size
     * ratios give the display scale per axis.
     */
    public final CropResult getCropResult() {
        CropPointHolder frame = this.cropState.frame;
        RectF cropRect = new RectF(frame.getLeft(), frame.getTop(), frame.getRight(), frame.getBottom());
        RectF imageRect = this.cropState.imageRect;
        Point2 center = new Point2(imageRect.centerX(), imageRect.centerY());
        CropPointHolder cropperFrame = new CropPointHolder(
                center, this.slantCorrection, getImageBitmap().getWidth(), getImageBitmap().getHeight());
        RectF cropRectInImageSpace = new RectF(this.cropState.cropRect);
        float height = cropRectInImageSpace.height();
        float width = cropRectInImageSpace.width();
        float cropperHeight = cropperFrame.getBottom() - cropperFrame.getTop();
        float cropWidth = cropperFrame.getRight() - cropperFrame.getLeft();
        // For example, a frame bounding width of 500 against a bitmap bounding width of 1000 gives
        // a ratio of 0.5, so every screen length is doubled.
        float verticalRatio = cropRect.height() / cropperHeight;
        float horizontalRatio = cropRect.width() / cropWidth;
        // Makes the box relative to the frame's top-left corner: a crop left of 150 with a frame
        // left of 100 becomes 50, and with ratio 0.5 that gives posX 100.
        setRectFLeft(cropRectInImageSpace, cropRectInImageSpace.left - cropRect.left);
        setRectFTop(cropRectInImageSpace, cropRectInImageSpace.top - cropRect.top);
        // Right and bottom are rebuilt from the saved width and height after left and top have
        // moved, so the size is kept.
        setRectFRight(cropRectInImageSpace, cropRectInImageSpace.left + width);
        setRectFBottom(cropRectInImageSpace, cropRectInImageSpace.top + height);
        // Casting to int truncates toward zero, so a fractional pixel position or size is dropped.
        int posX = (int) (cropRectInImageSpace.left / horizontalRatio);
        int posY = (int) (cropRectInImageSpace.top / verticalRatio);
        int w = (int) (width / horizontalRatio);
        int h = (int) (height / verticalRatio);
        return new CropResult(this, posX, posY, w, h, (int) cropWidth, (int) cropperHeight, this.imageRotation, this.slantCorrection);
    }

    /**
     * Assumes the drawable is a BitmapDrawable; any other drawable type throws on the cast.
     */
    private Bitmap getImageBitmap() {
        return ((BitmapDrawable) getDrawable()).getBitmap();
    }

    /**
     * Reports the slant angle instead of the View's own rotation, so callers of getRotation on
     * this view get the slant correction.
     */
    @Override
    public float getRotation() {
        return slantCorrection;
    }

    /**
     * Angles outside the open range (-45, 45) reset the slant to 0; for example, 50 becomes 0,
     * which still re-lays out the frame if the previous slant was not 0. Needs initView, since the
     * controller is used.
     */
    public void setSlantCorrection(int angle) {
        int previous = this.slantCorrection;
        if (angle < 45 && angle > -45) {
            this.slantCorrection = angle;
        } else {
            this.slantCorrection = 0;
        }
        // Going from zero to zero touches neither the controller nor the crop layout, so the
        // current layout is kept.
        if (this.slantCorrection != 0 || previous != 0) {
            // Rebuilding the layout replaces cropState, so any earlier crop edits are reset.
            controller.applyRotation(this.slantCorrection, 1.0f);
            layoutCropFrame(this.slantCorrection);
        }
    }

    /**
     * Builds a fresh cropState centered in a landscape area that is the long screen side minus
     * 70dp wide and the short side tall. The frame takes the mapped image size at the given angle,
     * and the crop box is grown outward from the center.
     */
    private void layoutCropFrame(int angle) {
        RectF localRect = new RectF(0, 0, this.screenMaxSize - AppUtils.dpToPx(70), this.screenMinSize);
        RectF imageRect = controller.mapRect(controller.getImageRect());
        Point2 center = new Point2(localRect.centerX(), localRect.centerY());
        CropPointHolder frame = new CropPointHolder(center, angle, imageRect.width(), imageRect.height());
        // Starts from an 80×80 square at the center to find how far left and right the tilted
        // frame reaches.
        RectF smallRect = new RectF(
                localRect.centerX() - 40,
                localRect.centerY() - 40,
                localRect.centerX() + 40,
                localRect.centerY() + 40);
        float[] horizontalInsets = computeOverlapInsets(smallRect, frame);

        // The half-width is the smallest of the left room (negated because it is 0 or less), the
        // right room, 40% of the bitmap width, and half the area width minus cornerBitmapSize. If
        // the square is not inside the frame, the room is 0 and so is the width.
        float cropWidth = min(-horizontalInsets[0],
                horizontalInsets[2],
                (this.imageWidth * 0.8f) / 2.0f,
                (localRect.width() / 2.0f) - this.cornerBitmapSize);
        // A zero-height line at the center, as wide as the chosen crop, measures the vertical room
        // for that width.
        float[] verticalInsets = computeOverlapInsets(new RectF(
                localRect.centerX() - cropWidth,
                localRect.centerY(),
                localRect.centerX() + cropWidth,
                localRect.centerY()), frame);

        // For example, with an area of 1000×600, cornerBitmapSize 40, a 2000×1000 bitmap and ample
        // frame room, the half-width is min(800, 460) = 460 and the half-height is min(200, 260) =
        // 200, giving a centered 920×400 box.
        float cropHeight = min(-verticalInsets[1],
                verticalInsets[3],
                (this.imageHeight * 0.4f) / 2.0f,
                (localRect.height() / 2.0f) - this.cornerBitmapSize);
        RectF cropRect = new RectF(
                localRect.centerX() - cropWidth,
                localRect.centerY() - cropHeight,
                localRect.centerX() + cropWidth,
                localRect.centerY() + cropHeight);
        this.cropState = new CropSnapshot(frame, cropRect, localRect);
    }

    /**
     * Finds how far the rectangle can grow before hitting the holder's outline: {left room at 0 or
     * below, top room at 0 or below, right room at 0 or above, bottom room at 0 or above}. Returns
     * all zeros when the rectangle is not inside.
     */
    private static float[] computeOverlapInsets(RectF rectF, CropPointHolder cropPointHolder) {
        float[] insets;
        if (cropPointHolder.contains(rectF)) {
            insets = new float[4];
            // Starting values mean no limit, so a side that no outline edge crosses stays
            // unbounded.
            insets[0] = -Float.MAX_VALUE;
            insets[1] = -Float.MAX_VALUE;
            insets[2] = Float.MAX_VALUE;
            insets[3] = Float.MAX_VALUE;
            List<Segment> segments = new ArrayList<>(4);
            Point2[] corners = cropPointHolder.getCorners();
            // Joins consecutive corners, and the closing segment from the last corner back to the
            // first completes the four sides.
            for (int i = 1; i < 4; i++) {
                segments.add(new Segment(corners[i - 1], corners[i]));
            }
            segments.add(new Segment(corners[3], corners[0]));
            for (Segment segment : segments) {
                // A null means the segment does not cross that line, and it is skipped. Keeping
                // the max of the negative values on the left, and the min on the right, picks the
                // crossing nearest the rectangle; a crossing at x=20 with a left edge at 50 offers
                // -30.
                Point2 intersection = segment.atY(rectF.top);
                if (intersection != null) {
                    if (intersection.x <= rectF.left) {
                        insets[0] = max(insets[0], intersection.x - rectF.left);
                    }
                    if (intersection.x >= rectF.right) {
                        insets[2] = min(insets[2], intersection.x - rectF.right);
                    }
                }
                intersection = segment.atY(rectF.bottom);
                if (intersection != null) {
                    if (intersection.x <= rectF.left) {
                        insets[0] = max(insets[0], intersection.x - rectF.left);
                    }
                    if (intersection.x >= rectF.right) {
                        insets[2] = min(insets[2], intersection.x - rectF.right);
                    }
                }
                intersection = segment.atX(rectF.left);
                if (intersection != null) {
                    if (intersection.y <= rectF.top) {
                        insets[1] = max(insets[1], intersection.y - rectF.top);
                    }
                    if (intersection.y >= rectF.bottom) {
                        insets[3] = min(insets[3], intersection.y - rectF.bottom);
                    }
                }
                intersection = segment.atX(rectF.right);
                if (intersection != null) {
                    if (intersection.y <= rectF.top) {
                        insets[1] = max(insets[1], intersection.y - rectF.top);
                    }
                    if (intersection.y >= rectF.bottom) {
                        insets[3] = min(insets[3], intersection.y - rectF.bottom);
                    }
                }
            }
        } else {
            insets = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        }
        return insets;
    }

    /**
     * Returns max whenever min > max; for example, (5, 0, 2) gives 0. Otherwise -10, 30, 50 gives
     * 30.
     */
    private static float clampBetween(float min, float max, float v) {
        return min(max, max(min, v));
    }

    public static float minimum(float[] values) {
        return min(values);
    }

    /**
     * Scans from arr[0], so an empty array throws. Because comparisons with NaN are false, a NaN
     * is kept only if it comes first.
     */
    private static float min(float... arr) {
        float minValue = arr[0];
        for (float cur : arr) {
            if (cur < minValue) {
                minValue = cur;
            }
        }
        return minValue;
    }

    public static float maximum(float[] values) {
        return max(values);
    }

    /**
     * Mirrors min, with the same empty-array and NaN behavior.
     */
    private static float max(float... arr) {
        float maxValue = arr[0];
        for (float cur : arr) {
            if (cur > maxValue) {
                maxValue = cur;
            }
        }
        return maxValue;
    }

    /**
     * RectF.set does not sort its edges, so these setters can leave left greater than right or top
     * greater than bottom.
     */
    public static void setRectFLeft(RectF r, float left) {
        r.set(left, r.top, r.right, r.bottom);
    }

    public static void setRectFTop(RectF r, float top) {
        r.set(r.left, top, r.right, r.bottom);
    }

    public static void setRectFRight(RectF r, float right) {
        r.set(r.left, r.top, right, r.bottom);
    }

    public static void setRectFBottom(RectF r, float bottom) {
        r.set(r.left, r.top, r.right, bottom);
    }

    /**
     * When the controller reports a change, the slant is pushed back to it and the crop layout is
     * rebuilt, replacing cropState so any dragged or resized box returns to the default layout.
     */
    @Override
    public final void onCropChanged() {
        this.controller.updateRotation(slantCorrection);
        this.layoutCropFrame(slantCorrection);
    }
}
