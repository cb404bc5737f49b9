/*
 * A FrameLayout that inflates view_search_and_ask_button into itself and sends clicks on its
 * button_ask child to a SearchAndAskClickListener built around this view; the static getter lets
 * other classes reach that child.
 */
package com.jalsania.obnotix.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ccxz.dadsa.R;

import unnamed.SearchAndAskClickListener;

public class SearchAndAskButton extends FrameLayout
{
    private ImageButton askButton;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * inflated button is wired up.
     */
    private OnClickListener clickListener = new SearchAndAskClickListener(this);

    public static ImageButton getAskButton(SearchAndAskButton button)
    {
	return button.askButton;
    }

    public SearchAndAskButton(Context context, AttributeSet attrs, int defStyle)
    {
	super(context, attrs, defStyle);
	// attachToRoot is true, so the inflated views become children of this FrameLayout and
	// findViewById can locate button_ask.
	LayoutInflater.from(getContext()).inflate(R.layout.view_search_and_ask_button, this, true);

	askButton = (ImageButton) findViewById(R.id.button_ask);
	askButton.setOnClickListener(clickListener);
    }

    public SearchAndAskButton(Context context, AttributeSet attrs)
    {
	this(context, attrs, 0);
    }

    public SearchAndAskButton(Context context)
    {
	this(context, null);
    }

    public final void reserve()
    {
	return;
    }

    public final boolean isSearchActive()
    {
	return false;
    }

}
