/*
 * Holds public references to the widgets of one chat history row. It has no constructor logic or
 * methods, so whatever creates it must fill each field, and any field left unset stays null.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.recorder.AudioPlayView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

/**
 * 聊天历史Item的view holder
 */
public final class ChatViewHolder2 {

    public RelativeLayout rootLayout;
	public ImageView avatarImage;
	public ImageView thumbnailImage;
	public LinearLayout imageLayout;
	public RelativeLayout contentLayout;
	public ViewGroup leftGroup;
	public ViewGroup rightGroup;
	public RelativeLayout bubbleLayout;
	public TextView nameText;
	public TextView timeText;
	public TextView statusText;
	public ImageView stateIcon;
	public ImageView appreciateIcon;
    public FormulaView formulaView;
	public AudioPlayView audioPlayer;
	public ImageView deleteButton;
	public AudioPlayView quoteAudioPlayer;
	public TextView countText;
	public LinearLayout actionLayout;

	/**
	 * The fields below cover the title, quote, reply, footer, floor and audio parts of a row; they
	 * follow the same rule of being filled by the creator.
	 */
	public TextView titleText;
	public TextView subtitleText;
	public LinearLayout quoteLayout;
	public ImageView quoteAvatar;
	public ImageView quoteImage;
	public TextView quoteText;
	public TextView replyText;
	public LinearLayout footerLayout;
	public FormulaView quoteFormula;
	public TextView floorText;
	public LinearLayout audioLayout;
	public TextView quoteSubText;

}
