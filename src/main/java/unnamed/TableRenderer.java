/*
 * Renders a table given as <tr>/<td> markup into one bitmap and scales that bitmap to the width it
 * is laid out at. The constructor parses each cell into paragraphs of RenderElements. layoutTable
 * then measures rows and columns, lays each element out at its column's inner width, and paints
 * the cells and grid lines into sourceBitmap. onLayout derives scaledBitmap, which getWidth,
 * getHeight and draw use. onChanged queues a delayed message on a handler that all instances
 * share, and onClick hands the unscaled bitmap to Core.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.imagedetail.ImageDetailAndProcessActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TableRenderer extends RenderElement implements
		RefreshListener3, Clickable
{
	private static Handler mainHandler = null;
	/**
	 * One handler serves every instance; it runs on the looper of the thread that loads the class,
	 * or on the main looper if that thread has none.
	 */
	static
	{
		Looper looper = Looper.myLooper();
		if (looper == null) looper = Looper.getMainLooper();
		mainHandler = new CallbackHandler(looper);
	}

	/**
	 * Decoded once from Core's resources when the class loads, and shared as the placeholder for a
	 * table with nothing to draw.
	 */
	private static Bitmap LOADING_BITMAP = BitmapFactory.decodeResource(
			Core.getInstance()
					.getResources(),
			com.ccxz.dadsa.R.drawable.image_loading);

	/**
	 * The width at which the parser lays out each cell's content before the table measures itself.
	 */
	private static final int CELL_WIDTH = AppUtils.dpToPx(100);
	private static final int HORIZONTAL_PADDING = AppUtils.dpToPx(10);
	private static final int VERTICAL_PADDING = AppUtils.dpToPx(5);

	private Paint paint = null;
	/**
	 * Each row is a list of cells, each cell a list of paragraphs stacked vertically, and each
	 * paragraph a list of elements placed side by side.
	 */
	private List<List<List<List<RenderElement>>>> rows = null;
	private int[] columnWidths;
	private int[] rowHeights;
	private Bitmap sourceBitmap = null;
	private Bitmap scaledBitmap = null;

	public TableRenderer(String source, RichTextParser parser, Paint paint,
			RefreshListener3 listener, int center, Map<String, Bitmap> imageMap)
	{
		super(center);
		addListener(listener);
		// 为了马上获得这个Renderer的尺寸，我们需要一个同步的解析。
		this.paint = paint;
		// layoutTable reads paint and rows, so both must be filled before it runs; getWidth and
		// getHeight still report 0 until onLayout sets scaledBitmap.
		rows = new ArrayList<List<List<List<RenderElement>>>>();
		parseRows(source, parser, imageMap);
		layoutTable();
	}

	@Override
	public final int getWidth()
	{
		return scaledBitmap == null ? 0 : scaledBitmap.getWidth();
	}

	@Override
	public final int getHeight()
	{
		return scaledBitmap == null ? 0 : scaledBitmap.getHeight();
	}

	/**
	 * Measures rows and columns, sums them into width and height, lays out every element, then
	 * paints the table into sourceBitmap; it must run after parseRows.
	 */
	protected final void layoutTable()
	{
		// Calculate row heights.
		width = height = 0;
		rowHeights = new int[rows.size()];
		int columnNumber = 0;
		for (int i = 0; i < rows.size(); i++)
		{
			List<List<List<RenderElement>>> row = rows.get(i);
			// The column count is the longest row's cell count; shorter rows simply leave their
			// trailing columns empty.
			if (row.size() > columnNumber) columnNumber = row.size();
			int thisRowHeight = 0;
			// For each column...
			for (int j = 0; j < row.size(); j++)
			{
				// Lay out cell.
				int thisCellLayoutHeight = 0;
				List<List<RenderElement>> cell = row.get(j);
				for (int k = 0; k < cell.size(); k++)
				{
					List<RenderElement> paragraph = cell.get(k);
					int thisParagraphLayoutHeight = 0;
					// Traverse the cell to find out its height.
					if (paragraph != null && paragraph.size() > 0)
					{
						// A paragraph's height is its tallest part above the centre plus its
						// tallest part below. For example, elements of height 20 with centre 10
						// and height 30 with centre 20 give 20 + 10 = 30.
						int maxUpheight = 0;
						int maxDownheight = 0;
						RenderElement render = paragraph.get(0);
						maxUpheight = render.getCenter();
						maxDownheight = render.getHeight()
								- render.getCenter();
						for (int l = 1; l < paragraph.size(); l++)
						{
							render = paragraph.get(l);
							if (render.getCenter() > maxUpheight)
								maxUpheight = render.getCenter();
							if (render.getHeight()
									- render.getCenter() > maxDownheight)
								maxDownheight = render.getHeight()
										- render.getCenter();
						}
						thisParagraphLayoutHeight += maxUpheight;
						thisParagraphLayoutHeight += maxDownheight;
					}
					thisCellLayoutHeight += thisParagraphLayoutHeight;
				}
				if (thisCellLayoutHeight > thisRowHeight)
					thisRowHeight = thisCellLayoutHeight;
			}
			// Paragraph heights add up within a cell, and the row takes its tallest cell plus
			// VERTICAL_PADDING above and below.
			rowHeights[i] = thisRowHeight
					+ VERTICAL_PADDING * 2;
		}
		// Calculate column widths.
		columnWidths = new int[columnNumber];
		int columnWidth = 0;
		for (int i = 0; i < columnNumber; i++)
		{
			// Find out maximum width.
			for (int j = 0; j < rows.size(); j++)
			{
				List<List<List<RenderElement>>> row = rows.get(j);
				// 如果没有到达这一行的列数
				if (i < row.size())
				{
					List<List<RenderElement>> cell = row.get(i);
					int thisCellWidth = 0;
					// Caluclate cell width.
					for (int k = 0; k < cell.size(); k++)
					{
						List<RenderElement> paragraph = cell.get(k);
						int thisParagraphWidth = 0;
						// A paragraph's width is the sum of its elements' widths, and a cell is as
						// wide as its widest paragraph.
						for (int l = 0; l < paragraph.size(); l++)
							thisParagraphWidth += paragraph.get(l).
								getWidth();
						if (thisParagraphWidth > thisCellWidth)
							thisCellWidth = thisParagraphWidth;
					}
					if (thisCellWidth > columnWidth)
						columnWidth = thisCellWidth;
				}
			}
			// Each column takes its widest cell across all rows plus HORIZONTAL_PADDING on each
			// side; columnWidth is then reset for the next column.
			columnWidths[i] = columnWidth
					+ HORIZONTAL_PADDING * 2;
			columnWidth = 0;
		}
		// Calculate width and height of this renderer.
		for (int i = 0; i < columnWidths.length; i++)
			width += columnWidths[i];
		for (int i = 0; i < rowHeights.length; i++)
			height += rowHeights[i];
		center = height / 2;
		// Lay out each element.
		for (int i = 0; i < rows.size(); i++)
		{
			// This pass runs after the sizes above were measured, so those measurements come from
			// the parser's layout at CELL_WIDTH.
			List<List<List<RenderElement>>> row = rows.get(i);
			for (int j = 0; j < row.size(); j++)
			{
				List<List<RenderElement>> cell = row.get(j);
				for (int k = 0; k < cell.size(); k++)
				{
					List<RenderElement> paragraph = cell.get(k);
					for (int l = 0; l < paragraph.size(); l++)
					{
						RenderElement render = paragraph.get(l);
						// Elements are laid out with the column width, less its padding.
						render.onLayout(columnWidths[j] - HORIZONTAL_PADDING * 2);
					}
				}
			}
		}
		// Render to bitmap.
		if (width > 0 && height > 0)
		{
			sourceBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(sourceBitmap);
			// The top border sits at y 1, and each row's bottom line sits one pixel above the
			// row's lower edge, which keeps the strokes inside the bitmap.
			canvas.drawLine(0, 1,
					width, 1, paint);
			int left = 0;
			int top = 0;
			// Draw each row.
			for (int i = 0; i < this.rows.size(); i++)
			{
				List<List<List<RenderElement>>> row = this.rows.get(i);
				int _left = left;
				// Draw each cell.
				for (int j = 0; j < row.size(); j++)
				{
					List<List<RenderElement>> cell = row.get(j);
					// Each cell's content starts one padding in from its column's left edge and
					// one padding below its row's top.
					drawRow(canvas, _left + HORIZONTAL_PADDING, top +
							VERTICAL_PADDING, cell);
					_left += columnWidths[j];
				}
				top += rowHeights[i];
				canvas.drawLine(0, top - 1, width, top - 1, paint);
			}
			// The left border is at x 1; the running sum of column widths then gives each column's
			// right border, one pixel inside its edge.
			canvas.drawLine(1, 0, 1, top, paint);
			int _top = 0;
			for (int i = 0; i < columnWidths.length; i++)
			{
				_top += columnWidths[i];
				canvas.drawLine(_top - 1, 0, _top - 1,
						top, paint);
			}
		} else
		{
			// Reached when width or height is zero, as with a source that yields no rows or no
			// cells; the loading bitmap then sets the size and centre.
			sourceBitmap = LOADING_BITMAP;
			height = sourceBitmap.getHeight();
			width = sourceBitmap.getWidth();
			center = height / 2;
		}
	}

	/**
	 * Draws one cell's paragraphs from top to bottom starting at (left, top). Each paragraph is
	 * measured the same way layoutTable measures it, so the drawn rows match the measured height.
	 */
	private void drawRow(Canvas canvas, int left, int top,
			List<List<RenderElement>> cell)
	{
		if (cell == null) return;
		for (int i = 0; i < cell.size(); i++)
		{
			List<RenderElement> paragraph = cell.get(i);
			// Traverse the cell to find out its layout.
			if (paragraph != null && paragraph.size() > 0)
			{
				int thisParagraphHeight = 0;
				int maxUpHeight = 0;
				int maxDownHeight = 0;
				// Find out the max width & max up-height &
				// max down-height for this row.
				RenderElement render = paragraph.get(0);
				maxUpHeight = render.getCenter();
				maxDownHeight = render.getHeight()
						- render.getCenter();
				for (int k = 1; k < paragraph.size(); k++)
				{
					render = paragraph.get(k);
					if (render.getCenter() > maxUpHeight)
						maxUpHeight = render.getCenter();
					if (render.getHeight() - render.getCenter() > maxDownHeight)
						maxDownHeight = render.getHeight()
								- render.getCenter();
				}
				thisParagraphHeight += maxUpHeight
						+ maxDownHeight;
				// Draw elements on this row.
				int localLeft = left;
				for (int k = 0; k < paragraph.size(); k++)
				{
					render = paragraph.get(k);
					// Each element is shifted so its centre lands on the line at top +
					// maxUpHeight: with maxUpHeight 20, an element centred at 10 is drawn 10 below
					// the paragraph's top.
					render.draw(canvas, localLeft, top + maxUpHeight -
							render.getCenter(), paint);
					localLeft += render.getWidth();
				}
				// Move down to the next row.
				top += thisParagraphHeight;
			}
		}
	}

	private final void parseRows(String source, RichTextParser parser,
			Map<String, Bitmap> imageMap)
	{
		// The non-greedy pattern takes each <tr> up to the next </tr>. Without DOTALL, '.' does
		// not match line breaks, so a row or cell whose markup spans lines is not matched. Only
		// bare tags without attributes are recognised.
		Pattern pattern = Pattern.compile("<tr>.*?</tr>");
		Matcher matcher = pattern.matcher(source);
		while (matcher.find())
		{
			List<List<List<RenderElement>>> row =
					new ArrayList<List<List<RenderElement>>>();
			rows.add(row);
			String tmp = matcher.group();
			// The lookbehind and lookahead keep the <td> tags out of the match, so group() returns
			// just the cell's inner markup.
			Pattern _pattern = Pattern
					.compile("(?<=<td>).*?(?=</td>)");
			Matcher _matcher = _pattern.matcher(tmp);
			List<List<RenderElement>> nodes;
			while (_matcher.find())
			{
				// Each cell is parsed with this renderer and the image map passed along, then laid
				// out at CELL_WIDTH into paragraphs of elements.
				nodes = parser.layout(parser.parse(_matcher.group(), this,
						imageMap), CELL_WIDTH);
				row.add(nodes);
			}
		}
	}

	@Override
	public final void draw(Canvas canvas, int left, int top, Paint paint)
	{
		// Only onLayout sets scaledBitmap, so onLayout has to run before this.
		canvas.drawBitmap(scaledBitmap, left, top, paint);
	}

	@Override
	public final void onLayout(int width)
	{
		super.onLayout(width);
		// If the given width is not smaller than the width of the table.
		if (width >= sourceBitmap.getWidth())
		{
			// When the table fits, the unscaled bitmap itself is used as scaledBitmap.
			scaledBitmap = sourceBitmap;
			return;
		}
		// Scale the table down to the given width.
		float scale = 1.0f * width / sourceBitmap.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), matrix, true);
	}

	@Override
	public final void onClick()
	{
		// The detail screen receives the unscaled table through Core, while the intent carries
		// only flags.
		Core.getInstance().setBitmap(sourceBitmap);
		Intent intent = new Intent(
				Core.getInstance().getApplicationContext(),
				ImageDetailAndProcessActivity.class);
		intent.putExtra("BITMAP", true);
		// Starting an activity from the application context rather than from an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("KEY_IS_DRAW_WHITE_BACKGROUND", true);
		Core.getInstance().getApplicationContext()
				.startActivity(intent);
	}

	@Override
	public final Rect getBounds(int left, int top, int x, int y)
	{
		return new Rect(left, top, x, y);
	}

	/**
	 * Collapses a burst of changes into one message (what 0, obj this), delivered one second after
	 * the last change. The newly obtained message is not queued yet, so removeMessages leaves it
	 * alone.
	 */
	@Override
	public final void onChanged()
	{
		// Create the message to be sent.
		Message message = mainHandler.obtainMessage(0, this);
		// If there is an outstanding message, drop it.
		mainHandler.removeMessages(0, this);
		// Wait one second.
		mainHandler.sendMessageDelayed(message, 1000);
	}
}
