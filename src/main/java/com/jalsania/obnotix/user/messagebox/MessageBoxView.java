package com.jalsania.obnotix.user.messagebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.qunfa.QunfaMessageDetailActivity;
import com.jalsania.obnotix.util.widget.BadgeView;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.BroadcastMsgStore;
import unnamed.MessageBoxClickListener;
import unnamed.MessageTypes;
import unnamed.OcrMsgManager;
import unnamed.Analytics;
import unnamed.UserManager;

/**
 * 我的消息盒子
 */
public class MessageBoxView extends LinearLayout {
    /**
     * The three tables run in parallel: index i pairs a layout row, its icon and its module type,
     * so all three must keep the same length and order.
     */
    private static int[] itemViewIds = new int[]{R.id.msg_ocr, R.id.msg_answer_me, R.id.msg_adopt_me, R.id.msg_comment, R.id.msg_circle, R.id.msg_sys};
    private static int[] iconIds = new int[]{R.drawable.icon_msg_ocr, R.drawable.icon_msg_answer_me, R.drawable.icon_msg_adopted, R.drawable.icon_msg_comment, R.drawable.icon_msg_circle, R.drawable.icon_msg_sys};
    /**
     * Index 0 is module 9, the OCR row; code elsewhere writes the OCR count straight into
     * badges[0] and relies on this position.
     */
    public static final int[] moduleTypes = new int[]{9, 1, 7, 5, 8, 3};
    private BadgeView[] badges = new BadgeView[moduleTypes.length];
    private int pendingModule = -1;
    private Context context;
    public MessageBoxView(Context context) {
        super(context);
        this.context = context;
    }

    public MessageBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // Skips data lookups in the layout editor, where the user and message stores are
        // unavailable.
        if (!isInEditMode()) {
			findViewById(R.id.linearLayout_user_msgBox);
            String[] messageBoxTypes = getResources().getStringArray(R.array.message_box_types);
			// Loops over the string array's length, not the tables', so the array must not hold
			// more entries than itemViewIds or indexing goes out of bounds.
			for (int i = 0; i < messageBoxTypes.length; i++) {
				View item = findViewById(itemViewIds[i]);
				int moduleType = moduleTypes[i];
				// The row's view id is replaced by its module type, so the click listener can read
				// the module straight from the clicked view's id.
				item.setId(moduleType);
				item.setOnClickListener(itemClickListener);
                TextView badgeTarget = (TextView) item.findViewById(R.id.textView_message_box_item_right);
                TextView textView = (TextView) item.findViewById(R.id.textView_message_box_item_left);
				textView.setText(messageBoxTypes[i]);
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconIds[i]), null, null, null);
				badges[i] = new BadgeView(getContext(), badgeTarget);
				badges[i].setBadgePosition(5);
				badges[i].show();
				// Module 3's badge also counts unread broadcast messages on top of the user's own
				// count.
				if (moduleType == 3) {
					badges[i].setNum(UserManager.getInstance().getUser().getMsgCount(moduleType) + BroadcastMsgStore.getInstance().getUnreadCount());
				} else {
					badges[i].setNum(UserManager.getInstance().getUser().getMsgCount(moduleType));
				}
                // Runs on every pass, so badge 0 always ends up showing the OCR count instead of
                // the user's count for module 9.
                badges[0].setNum(OcrMsgManager.getInstance().getOcrMsgCount());
            }
        }
        super.onFinishInflate();
    }

    private View.OnClickListener itemClickListener = new MessageBoxClickListener(this);

    public static void handleModuleClick(MessageBoxView view, int msgModuleId) {
        view.openModule(msgModuleId);
    }

    public static void setPendingModule(MessageBoxView view, int msgModuleId) {
        view.pendingModule = msgModuleId;
    }

    /**
     * Module 9 opens the OCR list; module 3 opens the broadcast list when logged out; everything
     * else opens the generic detail list.
     */
    private void openModule(int moduleId) {
        if(moduleId == 9){
            OcrMsgManager.getInstance();
            OcrMsgManager.cancelNotification();
            OCRMessageDetailsActivity.start(getContext());
        }else
		if (moduleId == 3 && !UserManager.getInstance().isLoggedIn()) {
			Intent intent = new Intent(Core.getInstance(), QunfaMessageDetailActivity.class);
			getContext().startActivity(intent);
		} else {
			Intent intent = new Intent(Core.getInstance(), MessageDetailActivity.class);
			// With no unread messages the detail screen is told to skip its network refresh and
			// show the cached list.
			if (UserManager.getInstance().getUser().getMsgCount(moduleId) == 0) {
				intent.putExtra("KEY_WILL_REFRESH", false);
			}
			intent.putExtra("KEY_MSG_MODULE", moduleId);
			getContext().startActivity(intent);
		}
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            refreshBadges();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final void refreshBadges() {
        for (int i = 0; i < badges.length; i++) {
            int moduleType = moduleTypes[i];
			badges[i].setNum(UserManager.getInstance().getUser().getMsgCount(moduleTypes[i]));
            // Same ordering as in onFinishInflate: the OCR count overrides badge 0 each pass, and
            // module 3 adds broadcast unreads after the plain count.
            badges[0].setNum(OcrMsgManager.getInstance().getOcrMsgCount());
            if (moduleType == 3) {
				badges[i].setNum(UserManager.getInstance().getUser().getMsgCount(moduleType) + BroadcastMsgStore.getInstance().getUnreadCount());
			}
        }
    }

    public static void openAdvisory(MessageBoxView view) {
        AppUtils.openPage((Activity) view.getContext(), -7);
    }

    public static boolean isModuleUnlocked(MessageBoxView view, int msgModuleId) {
        return !UserManager.getInstance().isLoggedIn() && MessageTypes.isListedType(msgModuleId);
    }

    public static void reportModuleClick(MessageBoxView view, int moduleType) {
        String pageId = "";
        switch (moduleType) {
            case 1:
                pageId = "1108";
                break;
            case 3:
                pageId = "1112";
                break;
            case 5:
                pageId = "1109";
                break;
            case 7:
                pageId = "1115";
                break;
            case 8:
                pageId = "1120";
                break;
            case 9:
                pageId = "1123";
                break;
        }
        Analytics.onEvent(view.context, pageId, "");
    }

    public final void applyPendingModule() {
        // -1 means nothing pending; the request is cleared whether or not the user is logged in,
        // so it fires at most once.
        if (pendingModule != -1) {
            if (UserManager.getInstance().isLoggedIn()) {
                openModule(pendingModule);
            }
            pendingModule = -1;
        }
    }
}
