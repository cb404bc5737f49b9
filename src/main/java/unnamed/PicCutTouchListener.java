/*
 * Lets the crop frame of a PicCutView and the image under it be dragged and zoomed together.
 * acceptsTouch classifies each gesture when the finger goes down. Inside the frame inset by the
 * corner size it drags the frame. Within the frame grown by the corner size it resizes the edges
 * marked in CropFlags. The later move events go to the view. The drag and zoom overrides first
 * apply a change to the crop frame, then measure what actually changed and pass only that to the
 * base listener, so the image follows the frame.
 */
package unnamed;

import android.graphics.RectF;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalsania.obnotix.customcamera.PicCutView;

public final class PicCutTouchListener extends GatedTouchListener
{
	private PicCutView cutView;

	public PicCutTouchListener(PicCutView cutView, ImageView imageView)
	{
		super(imageView);

		this.cutView = cutView;
	}

	@Override
	protected final void onRotate(float averageX, float averageY, float degreesDelta, float rotation)
	{
	}

	@Override
	protected final void onReset()
	{
	}

	@Override
	protected final boolean acceptsTouch(MotionEvent motionEvent)
	{
		// The masked action strips the pointer index from multi-touch events.
		int action = MotionEventCompat.getActionMasked(motionEvent);
		// 记录触摸前的遮罩透明度，用于判断是否需要重绘
		int alpha = PicCutView.getMaskPaint(cutView).getAlpha();

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			{
				// 触摸开始，初始化一些数据
				PicCutView.setLastPoint(cutView, new Point2(motionEvent.getX(), motionEvent.getY()));
				PicCutView.setDownPoint(cutView, new Point2(motionEvent.getX(), motionEvent.getY()));
				// The mask is lighter (alpha 100) while a finger is down and goes back to 200 on
				// release.
				PicCutView.getMaskPaint(cutView).setAlpha(100);
				PicCutView.setTouchMode(cutView, DragMode.NONE);

				// 如果在裁剪框那就是Drag模式
				CropSnapshot holder = PicCutView.getCropState(cutView);
				RectF edgePointsRect = holder.cropRect;

				// The comparisons are strict. With left 100, right 500 and a corner size of 30,
				// only x strictly between 130 and 470 counts as inside.
				boolean inContentRect =
						motionEvent.getX() < (edgePointsRect.right - PicCutView.getCornerBitmapSize(cutView)) &&
								motionEvent.getX() > (edgePointsRect.left + PicCutView.getCornerBitmapSize(cutView)) &&
								motionEvent.getY() < (edgePointsRect.bottom - PicCutView.getCornerBitmapSize(cutView)) &&
								motionEvent.getY() > (edgePointsRect.top + PicCutView.getCornerBitmapSize(cutView));

				if (inContentRect)
				{
					PicCutView.setTouchMode(cutView, DragMode.DRAG);

					// 记录触点到裁剪框中心的偏移
					CropSnapshot frame = PicCutView.getCropState(cutView);
					RectF frameRect = frame.cropRect;

					// Stores the vector from the touch point to the frame center, so dragging can
					// keep that offset.
					Translation translation = Translation.between(
						PicCutView.getLastPoint(cutView),
						new Point2(frameRect.centerX(), frameRect.centerY())
					);

					PicCutView.setStartOffset(cutView, translation);
					break;
				}

				RectF edgeXRect = PicCutView.getCropState(cutView).cropRect;

				// With the same numbers, x strictly between 70 and 530 qualifies. So x = 120
				// resizes the frame and x = 200 drags it.
				boolean inEdgeRect =
						motionEvent.getX() < (edgeXRect.right + PicCutView.getCornerBitmapSize(cutView)) &&
								motionEvent.getX() > (edgeXRect.left - PicCutView.getCornerBitmapSize(cutView)) &&
								motionEvent.getY() < (edgeXRect.bottom + PicCutView.getCornerBitmapSize(cutView)) &&
								motionEvent.getY() > (edgeXRect.top - PicCutView.getCornerBitmapSize(cutView));

				if (inEdgeRect)
				{
					PicCutView.setTouchMode(cutView, DragMode.ZOOM);

					Point2 downPoint = PicCutView.getDownPoint(cutView);
					CropSnapshot state = PicCutView.getCropState(cutView);
					RectF rect = state.cropRect;
					CropFlags edgeFlags = new CropFlags();

					// 判断触点在裁剪框的哪几条边上(与边的距离在角标尺寸内)
					// 如果在两条边补间则算这两条边上去
					// 4:横上 2:竖右 8:横下 1:竖左
					if (Math.abs(downPoint.y - rect.top) <= PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.x >= rect.left - PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.x <= rect.right + PicCutView.getCornerBitmapSize(cutView))
						edgeFlags.flags |= 4;
					if (Math.abs(downPoint.y - rect.bottom) <= PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.x >= rect.left - PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.x <= rect.right + PicCutView.getCornerBitmapSize(cutView))
						edgeFlags.flags |= 8;
					if (Math.abs(downPoint.x - rect.left) <= PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.y >= rect.top - PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.y <= rect.bottom + PicCutView.getCornerBitmapSize(cutView))
						edgeFlags.flags |= 1;
					if (Math.abs(downPoint.x - rect.right) <= PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.y >= rect.top - PicCutView.getCornerBitmapSize(cutView)
							&& downPoint.y <= rect.bottom + PicCutView.getCornerBitmapSize(cutView))
						edgeFlags.flags |= 2;

					PicCutView.setEdgeFlags(cutView, edgeFlags);
				}

				break;
			}
			case MotionEvent.ACTION_UP:
			{
				// 触摸停止
				PicCutView.getMaskPaint(cutView).setAlpha(200);
				// Clearing the flags means a later gesture moves no edge unless a new down event
				// sets some again.
				PicCutView.getEdgeFlags(cutView).flags = 0;

				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				// 根据不同触点更新裁剪框边框或平移裁剪框的位置
				PicCutView.handleTouch(cutView, motionEvent);
				// The next move is measured from this event, so each move applies only the
				// distance since the previous one.
				PicCutView.setDownPoint(cutView, new Point2(motionEvent.getX(), motionEvent.getY()));

				break;
			}
		}

		// 触摸更改，重新绘制裁剪框
		if (PicCutView.getTouchMode(cutView) != DragMode.NONE && motionEvent.getAction() == MotionEvent.ACTION_MOVE)
			cutView.invalidate();
		else
		{
			if (PicCutView.getMaskPaint(cutView).getAlpha() != alpha)
				cutView.invalidate();

			return true;
		}
		return false;
	}

	@Override
	public final void adjustZoom(float amount, float halfW, float halfH)
	{
		// scaleRatio zooms the crop frame first. The base class then receives the factor the frame
		// actually took, which may differ from amount.
		super.adjustZoom(scaleRatio(amount, halfW, halfH), halfW, halfH);
	}

	@Override
	public final void onDrag(ImageView view, float dx, float dy)
	{
		// While AppUtils.isBusy() returns true, drags move neither the frame nor the image.
		if (!AppUtils.isBusy())
		{
			Translation translation = new Translation(dx, dy);

			Point2 refPointBefore = PicCutView.getCropState(cutView).getTopLeft();
			cutView.applyTranslate(translation);
			Point2 refPointAfter = PicCutView.getCropState(cutView).getTopLeft();

			// The delta is measured from the frame's top-left before and after the move. The image
			// therefore moves by the distance the frame really moved, which equals dx and dy only
			// if applyTranslate applied them in full.
			translation = Translation.between(refPointBefore, refPointAfter);

			super.onDrag(view, translation.dx, translation.dy);
		}
	}

	@Override
	public final void onZoomImage(ImageView imageView, float saved, float ex, float ey)
	{
		// saved is an absolute target scale. It is divided by the current scale to get a relative
		// factor, applied to the frame, and then turned back into an absolute scale. With a
		// current scale of 2 and saved of 3, the factor is 1.5; if the frame takes all of it, 1.5
		// × 2 = 3 is passed on.
		super.onZoomImage(imageView, scaleRatio(saved / getCurrentScale(), ex, ey) * getCurrentScale(), ex, ey);
	}

	/**
	 * This has a side effect: it zooms the crop view around (ex, ey). It returns the ratio of the
	 * frame's scale after the zoom to its scale before. For example, 1.0 going to 1.2 returns 1.2.
	 */
	private float scaleRatio(float scale, float ex, float ey)
	{
		float olfFactor = PicCutView.getCropState(cutView).frame.scale;
		cutView.applyZoom(new Point2(ex, ey), scale);

		return (PicCutView.getCropState(cutView).frame.scale) / olfFactor;
	}
}
