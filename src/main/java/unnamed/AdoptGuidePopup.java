/*
 * Builds the full-screen adopt-guide popup from its layout; a touch anywhere on the content or a
 * click on the confirm button dismisses it. The PopupWindow stays in a package-visible field so
 * AdoptGuideShowTask can show it, and the touch listener reads that field only when touched, so it
 * can be attached before the window exists.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ccxz.dadsa.R;

public final class AdoptGuidePopup {
    /* default */ PopupWindow popup;

    public AdoptGuidePopup(Context context) {

        //创建view对象
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_chat_adopt_guide , null);

		//认领辅导提示弹框触屏消失监听
		view.setOnTouchListener(new AdoptGuideTouchListener(this));

        popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		//确定按钮
		Button button = (Button) view.findViewById(R.id.button_comment_adopt);
		button.setOnClickListener(new AdoptGuideButtonListener(this));

    }
}
