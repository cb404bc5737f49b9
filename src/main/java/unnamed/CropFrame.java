/*
 * Holds the state of a rectangular crop selection over an image: the frame, a square touch handle
 * around each corner, the drag's start frame and touch points, and which part the drag grabbed.
 * The four handle rects must be allocated before updateHandles, which rebuilds each as a square of
 * side 2 × handleRadius centred on its corner; with radius 40 and the top-left corner at (100,50),
 * the top-left handle spans (60,10) to (140,90).
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

public final class CropFrame
{
  public int imageWidth;
  public int imageHeight;
  public Rect topLeftHandle = null;

  public Rect bottomLeftHandle = null;

  public Rect topRightHandle = null;

  public Rect bottomRightHandle = null;

  public Rect frameRect = null;

  Rect startFrame = null;

  Point startTouch = null;

  Point currentTouch = null;

  /**
   * Lower limits that the corner drags restore the frame to; moving the whole frame does not check
   * them.
   */
  public int minWidth = 100;
  public int minHeight = 100;
  public int handleRadius = 40;

  CropHitArea hitArea = null;

  boolean isTooNarrow()
  {
    return this.frameRect.width() < this.minWidth;
  }

  boolean isTooShort()
  {
    return this.frameRect.height() < this.minHeight;
  }

  public void updateHandles()
  {
    this.topLeftHandle.set(this.frameRect.left - this.handleRadius, this.frameRect.top - this.handleRadius, this.frameRect.left + this.handleRadius, this.frameRect.top + this.handleRadius);

    this.bottomLeftHandle.set(this.frameRect.left - this.handleRadius, this.frameRect.bottom - this.handleRadius, this.frameRect.left + this.handleRadius, this.frameRect.bottom + this.handleRadius);

    this.topRightHandle.set(this.frameRect.right - this.handleRadius, this.frameRect.top - this.handleRadius, this.frameRect.right + this.handleRadius, this.frameRect.top + this.handleRadius);

    this.bottomRightHandle.set(this.frameRect.right - this.handleRadius, this.frameRect.bottom - this.handleRadius, this.frameRect.right + this.handleRadius, this.frameRect.bottom + this.handleRadius);
  }
}
