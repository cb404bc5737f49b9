/*
 * Caches the subviews of one item_chat_teacher row. ChatListAdapter finds them once at inflation
 * and stores the holder as the row's tag, so reused rows skip findViewById. itemView is the row
 * root that receives the state-based click.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.recorder.AudioPlayView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;

public final class ChatViewHolder {
    public View itemView;
    public TextView nameView;
    public TextView dateView;
    public LinearLayout formulaContainer;
    public FormulaView formulaView;
    public ImageView imageView;
    public AudioPlayView audioPlayView;
    public TextView noPlayHintView;

}
