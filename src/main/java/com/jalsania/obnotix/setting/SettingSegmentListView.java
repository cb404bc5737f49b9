package com.jalsania.obnotix.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ccxz.dadsa.R;

/**
 * A ListView that picks a press selector matching the segment shape of the touched row, so the
 * highlight fits its rounded corners.
 */
public class SettingSegmentListView extends ListView {
  public SettingSegmentListView(Context context) {
    super(context);
  }

  public SettingSegmentListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SettingSegmentListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Only ACTION_DOWN picks a selector, which happens before the press highlight is drawn.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position != INVALID_POSITION) {
          if (position == 0) {
            // A single-item list gets the round selector. The rules follow the same first, last
            // and middle logic as SettingActivity.setItemBackground.
            if (position == getAdapter().getCount() - 1) {
              setSelector(R.drawable.selector_setting_list_round);
            } else {
              setSelector(R.drawable.selector_setting_list_top);
            }
          } else if (position == getAdapter().getCount() - 1) {
            setSelector(R.drawable.selector_setting_list_bottom);
          } else {
            setSelector(R.drawable.selector_setting_list_middle);
          }
        }
        break;
    }// switch

    // The event is still passed to the superclass, so normal scrolling and clicks are unaffected.
    return super.onInterceptTouchEvent(ev);
  }
}
