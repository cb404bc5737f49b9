/*
 * Builds one rotation from an angle and a centre and applies it to points, moves, frames and
 * upright rectangles. Frame and rectangle results come back as a new frame; input values are read
 * and never changed.
 */
package unnamed;

import android.graphics.RectF;

/**
 * Turns points, moves and frames by a whole number of degrees about a centre, in screen
 * coordinates (y down, so a positive angle turns clockwise on screen), the same way
 * {@link CropPointHolder} turns its corners.
 */
public final class RotationTransform {
    private final int degrees;
    private final float centerX;
    private final float centerY;
    private final float cos;
    private final float sin;

    public RotationTransform(int degrees, float centerX, float centerY) {
        this.degrees = degrees;
        this.centerX = centerX;
        this.centerY = centerY;
        // Cosine and sine are worked out once here and shared by every transform call.
        double radians = Math.toRadians(degrees);
        this.cos = (float) Math.cos(radians);
        this.sin = (float) Math.sin(radians);
    }

    /**
     * The point turned about the centre.
     */
    public final Point2 transform(Point2 point) {
        float dx = point.x - centerX;
        float dy = point.y - centerY;
        // With 90 degrees about (0,0), the point (1,0) gives about (0,1), lower on screen, a
        // clockwise turn; at 90 degrees float cos is only near zero, so results carry tiny errors.
        return new Point2(centerX + dx * cos - dy * sin, centerY + dx * sin + dy * cos);
    }

    /**
     * The move turned by the angle; a move has no position, so the centre plays no part.
     */
    public final Translation transform(Translation translation) {
        // The same turn without subtracting and adding back the centre.
        return new Translation(translation.dx * cos - translation.dy * sin,
                translation.dx * sin + translation.dy * cos);
    }

    /**
     * The frame with its centre turned about the centre and its own angle turned as well.
     */
    public final CropPointHolder transform(CropPointHolder frame) {
        // Width and height stay as they are; angles just add, so a frame at 30 turned by 90 has
        // angle 120, with no wrap at 360.
        return new CropPointHolder(transform(frame.center), frame.angle + degrees, frame.width, frame.height);
    }

    /**
     * The upright rectangle turned as a frame: its centre turned about the centre, its angle the
     * turn itself.
     */
    public final CropPointHolder transform(RectF rect) {
        return new CropPointHolder(transform(new Point2(rect.centerX(), rect.centerY())), degrees,
                rect.width(), rect.height());
    }
}
