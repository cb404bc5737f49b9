/*
 * Renders reply chats into item_chat_teacher rows. For each chat it picks the author label,
 * timestamp, formula text, image, audio player and a click action that depends on the chat's send
 * state. It registers a ChatStateListener with FileCache, so send results update the chats list in
 * place and redraw it. The click listeners it creates read its chats and context fields directly.
 * The setters for question, teacher id, teacher info and teacher mode each trigger a redraw,
 * because getView reads these values for every row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.Chat;
import com.jalsania.obnotix.network.entity.Question;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.jalsania.obnotix.recorder.AudioPlayView;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

public final class ChatListAdapter extends BaseAdapter {
    /**
     * ChatStateListener changes entries in this list and DeleteClickListener2 removes them, each
     * calling notifyDataSetChanged afterwards.
     */
    List<Chat> chats;
    Context context;
    private Question question;
    private String teacherUserId;
    private AnswerActionListener chatListener;
    private TeacherInfo teacherInfo;
    private boolean teacherMode;
    /**
     * Supplies audio players, looked up in getView by each chat's remote audio URL.
     */
    private AudioPlayerCache audioPlayManager;

    public ChatListAdapter(List<Chat> chats, Context context) {
        // A null list becomes an empty list, so getCount returns 0 instead of throwing.
        if(chats == null) {
            this.chats = new ArrayList<Chat>();
        } else {
            this.chats = chats;
        }
        this.context = context;

        this.audioPlayManager = new AudioPlayerCache();
        this.chatListener = new ChatStateListener(this);
        // This registration stays in place until unregisterListener removes it.
        FileCache.addDataListener(this.chatListener);
    }

    public final void setQuestion(Question question) {
        this.question = question;
        notifyDataSetChanged();
    }

    public final void setTeacherUserId(String teacherUserId) {
        this.teacherUserId = teacherUserId;
        notifyDataSetChanged();
    }

    public final void unregisterListener() {
        FileCache.removeDataListener(this.chatListener);
    }

    public final void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
        notifyDataSetChanged();
    }
    
    public final void setTeacherMode(boolean teacherMode) {
        this.teacherMode = teacherMode;
        notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        return chats.size();
    }

    @Override
    public final Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as the id, so ids shift when chats are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means layout params from the XML root are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_teacher, null);
            holder = new ChatViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textView_item_chat_teacher_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.textView_item_chat_teacher_date);
            holder.formulaContainer = (LinearLayout) convertView.findViewById(R.id.linearlayout_item_chat_teacher_formula_container);
            holder.formulaView = (FormulaView) convertView.findViewById(R.id.formulaView_item_chat_teacher_content);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_item_chat_teacher_content);
            holder.audioPlayView = (AudioPlayView) convertView.findViewById(R.id.audioPlayView_item_chat_teacher);
            holder.noPlayHintView = (TextView) convertView.findViewById(R.id.textView_item_chat_teacher_no_play_hint);
            holder.itemView = convertView;
            // The background reset happens once per newly inflated row, not when a row is reused.
            holder.audioPlayView.resetBackground();
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        Chat chat = chats.get(position);
        // The author label is chosen in order. The current user's own chat gets text_my_replaied.
        // The teacher's name needs teacher mode, a non-null teacherInfo and a user id equal to
        // teacherUserId. Every other chat shows its own user name.
        if (UserManager.getInstance().getUser().uId.equals(chat.getUserId())) {
            holder.nameView.setText(R.string.text_my_replaied);
        } else if (teacherMode && teacherInfo != null && chat.getUserId() != null && chat.getUserId().equals(teacherUserId)) {
            String text = context.getString(R.string.text_replaied, teacherInfo.name);
            holder.nameView.setText(text);
        } else {
            String text = context.getString(R.string.text_replaied, chat.getUserName());
            holder.nameView.setText(text);
        }

        // A preset sub-time string, such as the one ChatStateListener.onCancel sets, wins over
        // formatting the chat date.
        if (!TextUtils.isEmpty(chat.getSubTimeString())) {
            holder.dateView.setText(chat.getSubTimeString());
        } else {
            holder.dateView.setText(AppUtils.formatTime(Core.getInstance(), chat.getDate()));
        }
        if (TextUtils.isEmpty(chat.getContent())) {
            holder.formulaContainer.setVisibility(View.GONE);
        } else {
            holder.formulaContainer.setVisibility(View.VISIBLE);
            holder.formulaView.setFormula(chat.getContent());
            // Copy on long press is offered only when the current user is the question's uId.
            if (question != null && UserManager.getInstance().getUser().uId.equals(question.uId)) {
                holder.formulaContainer.setOnLongClickListener(new FormulaLongClickListener(this));
            }
        }

        ImageView imageView = holder.imageView;
        imageView.setVisibility(View.VISIBLE);
        // A local bitmap is shown before any remote URL is considered; either way the click opens
        // the chat's image URL through bindImageClick.
        if (chat.getLocalBitmap() != null) {
            imageView.setImageBitmap(chat.getLocalBitmap());
            bindImageClick(imageView, chat);
        } else if (!TextUtils.isEmpty(chat.getImageUrl())) {
            ImageDisplayer.loadResolvedView(chat.getImageUrl(), imageView, 1);
            bindImageClick(imageView, chat);
        } else {
            imageView.setVisibility(View.GONE);
        }

        AudioPlayView audioPlayView = holder.audioPlayView;
        TextView noPlayHintView = holder.noPlayHintView;
        // When there is neither a local nor a remote audio path, the player and the hint are both
        // hidden. Otherwise only the user matching question.wenTiUserId gets the player, and
        // everyone else sees the no-play hint.
        if (TextUtils.isEmpty(chat.getLocalAudioUrl()) && TextUtils.isEmpty(chat.getAudioUrl())) {
            audioPlayView.setVisibility(View.GONE);
            noPlayHintView.setVisibility(View.GONE);
        } else {
            if (question != null && UserManager.getInstance().getUser().uId.equals(question.wenTiUserId)) {
                audioPlayView.setVisibility(View.VISIBLE);
                noPlayHintView.setVisibility(View.GONE);
                audioPlayView.setPlayLength(chat.getAudioLength());
                // The play source and the player are both keyed by the remote audio URL, not the
                // local path.
                audioPlayView.setPlaySource(chat.getAudioUrl());
                audioPlayView.setPlayManager(audioPlayManager.getOrCreatePlayer(chat.getAudioUrl()));
            } else {
                audioPlayView.setVisibility(View.GONE);
                noPlayHintView.setVisibility(View.VISIBLE);
            }
        }
        // The states come from the send listeners. State 0 (set by ResendClickListener) and state
        // 1 (set by onCancel) make the row unclickable. State 2 (set by onFinish) binds a resend
        // click, and state 3 (set by onFail) binds a delete click. Any other value leaves the
        // row's listeners as they are.
        switch (chat.getState()) {
            case 0:
                holder.itemView.setClickable(false);
                break;
            case 1:
                holder.itemView.setClickable(false);
                break;
            case 2:
                holder.itemView.setOnClickListener(new ResendClickListener(this, chat));
                break;
            case 3:
                holder.itemView.setOnClickListener(new DeleteClickListener2(this, chat));
                break;
            default:
                break;
        }
        return convertView;
    }

    private void bindImageClick(ImageView imageView, Chat chat) {
        // Uses the remote image URL, which may be empty for a chat that has only a local bitmap.
        String url = chat.getImageUrl();
        imageView.setOnClickListener(new ChatImageClickListener(this, url));
    }
}
