/*
 * Reacts to EventMessage values for UserFragment. 0 and 24 load the user's info, enable dragging
 * and send the cached search and OCR record ids in one request; 1 switches to visitor info,
 * disables dragging and winds down the OCR manager; 3 redraws by login state. Null data and other
 * values are ignored.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.service.OCRRefreshService;
import com.jalsania.obnotix.user.UserFragment;

import java.util.Observable;
import java.util.Observer;

public final class UserFragmentObserver implements Observer {

  private UserFragment fragment;

  public UserFragmentObserver(UserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void update(Observable observable, Object data) {
    if (data != null) {
      EventMessage message = (EventMessage) data;
      switch (message.what) {
        case 0:
        case 24:
          UserInfoLoader loader = UserFragment.getUserInfoPresenter(fragment);
          ObnotixApi.getMyInfo(new XNetTag("myinfo"
              + UserManager.getInstance().getUser().uId), loader.callback);
          UserFragment.getListView(fragment).setDragable(true);

          OcrMsgManager om = OcrMsgManager.getInstance();
          // 两者都不为空时 将两者合并后进行请求
          final String searchLoginIds =
              OcrMsgManager.joinIds(om.searchCache.getRecordIdArray());
          final String[] ocrLoginStrings = om.ocrCache.getRecordIds();
          // With both present the result is the search ids, a comma, then the joined OCR ids; with
          // only OCR ids it is those alone; otherwise it stays the search ids, possibly empty.
          String ids = searchLoginIds;
          if (!TextUtils.isEmpty(searchLoginIds) && ocrLoginStrings != null
              && ocrLoginStrings.length > 0) {
            ids =
                searchLoginIds + ","
                    + OcrMsgManager.joinIds(ocrLoginStrings);
          } else if (ocrLoginStrings != null && ocrLoginStrings.length > 0) {
            ids = OcrMsgManager.joinIds(ocrLoginStrings);
          }

          if (!TextUtils.isEmpty(ids)) {
            XNetTag tag = new XNetTag("ploginupd");
            ObnotixApi.markOcrLoginUpdate(tag, ids,
                new OcrRequestCallback(om));
          }

          OCRRefreshService.pollFirstPage();
          break;
        case 1:
          UserFragment.refreshTaskRedPointOf(fragment);
          fragment.showVisitorInfo();
          UserFragment.getListView(fragment).setDragable(false);

          OcrMsgManager manager = OcrMsgManager.getInstance();
          // posts message 3 to the manager's handler
          Message handlerMessage = manager.handler.obtainMessage();
          handlerMessage.what = 3;
          manager.handler.sendMessage(handlerMessage);
          OcrMsgManager.getInstance().cancelNotification();
          break;
        // 3 is also the value UnfollowCallback posts after an unfollow.
        case 3:
          if (UserFragment.isLoggedIn(fragment)) {
            UserFragment.refreshTaskRedPointOf(fragment);
            fragment.refreshUserInfo();
          } else {
            fragment.showVisitorInfo();
          }

          // Dragging is enabled only while logged in, matching cases 0 and 1.
          UserFragment.getListView(fragment).setDragable(
              UserFragment.isLoggedIn(fragment));
          fragment.refreshInviteMenu();
          break;
      }
    }
  }
}
