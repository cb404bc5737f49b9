/*
 * Adapter for a fixed ten-row help list in which each row has a clickable title and an expandable
 * content area, with at most one row expanded. getView builds each row once and caches it in
 * views, so a row keeps its expanded or collapsed state. A tap on a title reaches onClick, which
 * collapses the selected row and expands the tapped one through animateItem. Each animation sets
 * animating and posts a ReloadRunner 510 ms later, and onClick ignores taps while animating is
 * true.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class HelpListAdapter extends BaseAdapter implements View.OnClickListener
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Row views cached by position and filled lazily by getView; the length 10 must match
	 * getCount.
	 */
	private View[] views;
	/**
	 * Title TextViews by position; each one is tagged with its position for onClick.
	 */
	private View[] titleViews;
	private ListView listView;
	/**
	 * Position of the expanded row, or noSelection (-1) when every row is collapsed.
	 */
	private int selectedPosition;
	private static int noSelection = -1;
	/**
	 * Set true by animateItem and checked by onClick; it is not private, so code outside this
	 * class can read or reset it.
	 */
	boolean animating;

	public HelpListAdapter(Context context, ListView listView)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		selectedPosition = noSelection;
		this.listView = listView;
		views = new View[10];
		titleViews = new View[10];
		animating = false;
	}

	/**
	 * Fixed at 10, matching both arrays and the ten cases in getView's switches.
	 */
	public int getCount()
	{
		return 10;
	}

	/**
	 * Rows carry no data objects; getView picks all content by position alone.
	 */
	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	/**
	 * Returns the cached view when one exists and ignores convertView, so each position keeps one
	 * view for the adapter's lifetime. Otherwise it inflates a row, fills the title and content by
	 * position, collapses it unless it is the selected row, and caches it. A position of 10 or
	 * more throws at the array index.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		
		if (views[position] != null)
		{
			view = views[position];
		}
		else
		{
			view = inflater.inflate(R.layout.item_setting_help_title_and_content, null);
			TextView contentTextView0 = null;
			TextView contentTextView1 = null;
			ImageView contentImageView0 = null;
			ImageView contentImageView1 = null;

			TextView textView = (TextView) view.findViewById(R.id.textView_item_setting_help_detail_title);
			contentImageView0 = (ImageView) view.findViewById(R.id.imageView_setting_help_detail_content0);
			contentTextView0 = (TextView) view.findViewById(R.id.textView_setting_help_detail_content0);
			contentImageView1 = (ImageView) view.findViewById(R.id.imageView_setting_help_detail_content1);
			contentTextView1 = (TextView) view.findViewById(R.id.textView_setting_help_detail_content1);

			switch (position)
			{

				case 0:
					textView.setText(context.getString(R.string.help_ask));
					break;
				
				case 1:
					textView.setText(context.getString(R.string.help_ask_again));
					break;

				case 2:
					textView.setText(context.getString(R.string.help_reward));
					break;

				case 3:
					textView.setText(context.getString(R.string.help_answer));
					break;

				case 4:
					textView.setText(context.getString(R.string.help_wendou));
					break;

				case 5:
					textView.setText(context.getString(R.string.help_examine));
					break;

				case 6:
					textView.setText(context.getString(R.string.help_store));
					break;

				case 7:
					textView.setText(context.getString(R.string.help_cheat));
					break;

				case 8:
					textView.setText(context.getString(R.string.help_tel));
					break;

				case 9:
					textView.setText(context.getString(R.string.help_qq));
					break;
				
			}

			// Row 0 is the only one with two images and two paragraphs, row 1 shows one image, and
			// rows 2 to 9 hide the first image and show text only.
			switch (position)
			{

				case 0:
					contentImageView0.setVisibility(View.VISIBLE);
					contentImageView1.setVisibility(View.VISIBLE);
					contentImageView0.setImageResource(R.drawable.help_ask);
					contentImageView1.setImageResource(R.drawable.help_ask_2);
					contentTextView0.setText(context.getString(R.string.help_ask_text));
					contentTextView1.setText(context.getString(R.string.help_ask_text_2));
					break;
				
				case 1:
					contentImageView0.setVisibility(View.VISIBLE);
					contentImageView0.setImageResource(R.drawable.help_ask_again);
					contentTextView0.setText(context.getString(R.string.help_ask_again_text));
					break;
					
				case 2:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_reward_text));
					break;

				case 3:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_answer_text));
					break;

				case 4:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_wendou_text));
					break;

				case 5:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_examine_text));
					break;

				case 6:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_store_text));
					break;

				case 7:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_cheat_text));
					break;

				case 8:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_tel_text));
					break;

				case 9:
					contentImageView0.setVisibility(View.GONE);
					contentTextView0.setText(context.getString(R.string.help_qq_text));
					break;
			}

			// The second image and paragraph are hidden on every row but 0, because only row 0
			// filled them.
			if (position != 0)
			{
				contentImageView1.setVisibility(View.GONE);
				contentTextView1.setVisibility(View.GONE);
			}

			View animationView = view.findViewById(R.id.linearLayout_item_setting_help_detail_expand);
			if (position != selectedPosition)
			{
				// collapse the content by pulling it up by its own measured height
				final int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
				// UNSPECIFIED height lets the content report its full natural height. The width is
				// capped at the list's current width, which is 0 if the list has not been laid out
				// yet. For example, content measuring 300 px gets bottomMargin -300.
				final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				animationView.measure(widthSpec, heightSpec);
				((LinearLayout.LayoutParams) animationView.getLayoutParams()).bottomMargin = animationView
						.getMeasuredHeight() * -1;
				// Also hidden, so a collapsed row shows only its title.
				animationView.setVisibility(View.GONE);

			}

			// Cached before returning, so later getView calls for this position reuse this exact
			// view.
			views[position] = view;
			titleViews[position] = textView;
			titleViews[position].setOnClickListener(this);
			// The tag is what onClick reads to learn which row's title was tapped.
			titleViews[position].setTag(Integer.valueOf(position));
		}

		return view;
	}

	/**
	 * Tapping the expanded row collapses it and clears the selection. Tapping another row
	 * collapses the current one first; with noSelection that call does nothing. Then it expands
	 * the tapped row. For example, with row 2 open, tapping row 5 collapses 2, expands 5 and
	 * stores 5.
	 */
	public void onClick(View v)
	{
		if (animating)
		{
			return;
		}

		if (selectedPosition == ((Integer) v.getTag()).intValue())
		{
			animateItem(((Integer) v.getTag()).intValue(), false);
			selectedPosition = noSelection;
		}
		else
		{

			animateItem(selectedPosition, false);
			animateItem(((Integer) v.getTag()).intValue(), true);
			selectedPosition = ((Integer) v.getTag()).intValue();
		}

	}

	/**
	 * Does nothing for noSelection. Otherwise it sets the title's right arrow to up when expanding
	 * or down when collapsing, then starts a SlideAnimation built with 500 on the content area. It
	 * then sets animating and posts a ReloadRunner after 510 ms.
	 */
	private void animateItem(int position, boolean isFocus)
	{
		if (position != noSelection)
		{
			Drawable closingIndicator = null;
			if (isFocus)
			{
				closingIndicator = context.getResources().getDrawable(R.drawable.image_item_setting_help_arrows_up);
			}
			else
			{
				closingIndicator = context.getResources().getDrawable(R.drawable.image_item_setting_help_arrows_down);
			}

			// Relies on getView having already built this row; for a row never shown,
			// views[position] is still null.
			TextView titleView = (TextView) this.views[position]
					.findViewById(R.id.textView_item_setting_help_detail_title);

			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum size first.
			closingIndicator.setBounds(0, 0, closingIndicator.getMinimumWidth(), closingIndicator.getMinimumHeight());
			titleView.setCompoundDrawables(null, null, closingIndicator, null);

			View animationView = views[position].findViewById(R.id.linearLayout_item_setting_help_detail_expand);
			SlideAnimation animation = new SlideAnimation(animationView, 500);
			animationView.startAnimation(animation);
			animating = true;
			// Handler() binds to the calling thread's looper, which is the UI thread when this
			// runs from a click.
			Handler handler = new Handler();
			handler.postDelayed(new ReloadRunner(this), 510);
		}
	}
}
