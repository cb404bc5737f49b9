/*
 * Runs the crop frame's touch logic on a handler bound to the PicCutLooperTask thread, sharing the
 * CropFrame that the owner's crop view returns. A message with what 1 marks touch-down: it records
 * the down point and a copy of the frame and picks the part that was grabbed. A message with what
 * 2 marks a move: it shifts or resizes the frame from that start state by the total offset, clamps
 * it to the image and minimum size, rebuilds the handles and requests a redraw with
 * postInvalidate, which may be called off the UI thread.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.jalsania.obnotix.util.widget.crop.PicCutFrameView;

final class PicCutHandler extends Handler
{
  private PicCutLooperTask owner;

  PicCutHandler(PicCutLooperTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void dispatchMessage(Message msg)
  {
    // The base dispatch still runs any posted Runnable or handleMessage; the crop logic below then
    // acts on the same message.
    super.dispatchMessage(msg);

    switch (msg.what)
    {
      case 1:
        CropFrame model1 = PicCutFrameView.getCropModel(this.owner.cropView);
        model1.startTouch = PicCutFrameView.getDownPoint(this.owner.cropView);
        int ex = model1.startTouch.x;
        int ey = model1.startTouch.y;
        // The frame is copied so every later move is computed from this start state rather than
        // from the frame already moved.
        model1.startFrame = new Rect(model1.frameRect);
        // Corner handles are tested before the frame body, so a touch inside both resizes instead
        // of moving; handles reach handleRadius past the frame, so a touch just outside a corner
        // still grabs it.
        if (model1.topLeftHandle.contains(ex, ey))
        {
          model1.hitArea = CropHitArea.LEFT_TOP;
          break;
        }
        if (model1.bottomLeftHandle.contains(ex, ey))
        {
          model1.hitArea = CropHitArea.LEFT_BOTTOM;
          break;
        }
        if (model1.topRightHandle.contains(ex, ey))
        {
          model1.hitArea = CropHitArea.RIGHT_TOP;
          break;
        }
        if (model1.bottomRightHandle.contains(ex, ey))
        {
          model1.hitArea = CropHitArea.RIGHT_BOTTOM;
          break;
        }
        if (model1.frameRect.contains(ex, ey))
        {
          model1.hitArea = CropHitArea.INSIDE;
          break;
        }
        model1.hitArea = CropHitArea.OUTSIDE;
        break;
      case 2:
        CropFrame model2 = PicCutFrameView.getCropModel(this.owner.cropView);
        model2.currentTouch = PicCutFrameView.getMovePoint(this.owner.cropView);
        // Requires an earlier what-1 message to have set startTouch, startFrame and hitArea.
        // Offsets are from the down point, not the previous move: down at (200,300) and now at
        // (230,280) gives dx 30 and dy -20, applied to startFrame.
        int dx = model2.currentTouch.x - model2.startTouch.x;
        int dy = model2.currentTouch.y - model2.startTouch.y;
        // OUTSIDE and UNKNOWN leave the frame unchanged; the handles are still rebuilt and the
        // view redrawn.
        switch (model2.hitArea)
        {
          case INSIDE:
            model2.frameRect.left = (model2.startFrame.left + dx);
            model2.frameRect.right = (model2.startFrame.right + dx);
            model2.frameRect.top = (model2.startFrame.top + dy);
            model2.frameRect.bottom = (model2.startFrame.bottom + dy);
            // Each edge check keeps the width or height and slides the frame back inside the
            // image: start left 10 and right 110 with dx -30 gives left -20, which becomes 0 to
            // 100.
            if (model2.frameRect.left < 0)
            {
              int width = model2.frameRect.width();
              model2.frameRect.left = 0;
              model2.frameRect.right = width;
            }
            if (model2.frameRect.right > model2.imageWidth)
            {
              int width = model2.frameRect.width();
              model2.frameRect.right = model2.imageWidth;
              model2.frameRect.left = (model2.imageWidth - width);
            }
            if (model2.frameRect.top < 0)
            {
              int height = model2.frameRect.height();
              model2.frameRect.top = 0;
              model2.frameRect.bottom = height;
            }
            if (model2.frameRect.bottom > model2.imageHeight)
            {
              int height = model2.frameRect.height();
              model2.frameRect.bottom = model2.imageHeight;
              model2.frameRect.top = (model2.imageHeight - height);
            }
            break;
          case LEFT_TOP:
            // Only the dragged corner's two edges move, clamped to the image, while the opposite
            // edges stay put. Under minWidth or minHeight the moved edge is set that far from the
            // fixed one: right 300 with left dragged to 250 gives width 50, so left becomes 200.
            model2.frameRect.top = ((model2.startFrame.top + dy < 0) ? 0 : model2.startFrame.top + dy);
            model2.frameRect.left = ((model2.startFrame.left + dx >= 0) ? model2.startFrame.left + dx : 0);
            if (model2.isTooNarrow())
              model2.frameRect.left = (model2.frameRect.right - model2.minWidth);
            if (model2.isTooShort())
              model2.frameRect.top = (model2.frameRect.bottom - model2.minHeight);
            break;
          case LEFT_BOTTOM:
            model2.frameRect.left = ((model2.startFrame.left + dx >= 0) ? model2.startFrame.left + dx : 0);
            model2.frameRect.bottom = ((model2.startFrame.bottom + dy > model2.imageHeight) ? model2.imageHeight : model2.startFrame.bottom + dy);
            if (model2.isTooNarrow())
              model2.frameRect.left = (model2.frameRect.right - model2.minWidth);
            if (model2.isTooShort())
              model2.frameRect.bottom = (model2.frameRect.top + model2.minHeight);
            break;
          case RIGHT_TOP:
            model2.frameRect.right = ((model2.startFrame.right + dx > model2.imageWidth) ? model2.imageWidth : model2.startFrame.right + dx);
            model2.frameRect.top = ((model2.startFrame.top + dy >= 0) ? model2.startFrame.top + dy : 0);
            if (model2.isTooNarrow())
              model2.frameRect.right = (model2.frameRect.left + model2.minWidth);
            if (model2.isTooShort())
              model2.frameRect.top = (model2.frameRect.bottom - model2.minHeight);
            break;
          case RIGHT_BOTTOM:
            model2.frameRect.right = ((model2.startFrame.right + dx > model2.imageWidth) ? model2.imageWidth : model2.startFrame.right + dx);
            model2.frameRect.bottom = ((model2.startFrame.bottom + dy > model2.imageHeight) ? model2.imageHeight : model2.startFrame.bottom + dy);
            if (model2.isTooNarrow())
              model2.frameRect.right = (model2.frameRect.left + model2.minWidth);
            if (model2.isTooShort())
              model2.frameRect.bottom = (model2.frameRect.top + model2.minHeight);
            break;
        }
        // Handles are rebuilt after each move so they follow the frame.
        model2.updateHandles();
        this.owner.cropView.postInvalidate();
    }
  }
}
