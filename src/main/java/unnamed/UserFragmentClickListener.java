/*
 * Routes taps on the user screen. A tap from a logged-out user is first reported through
 * reportMenuClick. If the tapped view is not a store or settings view, the tap then starts the
 * login flow, with a login toast for every view outside the avatar area. Logged-in taps, and
 * logged-out taps on store or settings views, go through a switch on the view id. The switch opens
 * the matching activity, logs an analytics event or hides red-dot indicators. Ids not listed in
 * the switch do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.account.BindPhoneActivity;
import com.jalsania.obnotix.circle.MyCircleActivity;
import com.jalsania.obnotix.cordova.CommonCordovaActivity;
import com.jalsania.obnotix.roadoftalent.RoadOfTalentActivity;
import com.jalsania.obnotix.setting.SettingActivity;
import com.jalsania.obnotix.setting.detail.FeedBackActivity;
import com.jalsania.obnotix.user.MyAnswerActivity;
import com.jalsania.obnotix.user.MyQuestionActivity;
import com.jalsania.obnotix.user.UserFragment;
import com.jalsania.obnotix.user.collect.CollectActivity;
import com.jalsania.obnotix.user.friend.FriendActivity;
import com.jalsania.obnotix.user.invitecode.InviteCodeActivity;
import com.jalsania.obnotix.user.level.UserLevelActivity;
import com.jalsania.obnotix.webview.ShopCordovaWebViewActivty;
import com.jalsania.obnotix.wendou.MyItemsActivity;

public final class UserFragmentClickListener
  implements View.OnClickListener
{
  private UserFragment fragment;

  public UserFragmentClickListener(UserFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    // This report runs for every logged-out tap, including store and settings taps that continue
    // into the switch below.
    if (!UserFragment.isLoggedIn(this.fragment))
      UserFragment.reportMenuClick(this.fragment, view.getId());
    if (!UserFragment.isLoggedIn(this.fragment) && !UserFragment.isStoreOrSettingView(this.fragment, view))
    {
      // A tap in the avatar area goes to login without the toast.
      if (!UserFragment.isAvatarAreaView(this.fragment, view))
        Toast.makeText(this.fragment.getActivity(), com.ccxz.dadsa.R.string.login_to_exprience, Toast.LENGTH_SHORT).show();
      AppUtils.startLogin(-1, this.fragment.getActivity());
    }
    else
    {
      switch (view.getId())
      {
      case com.ccxz.dadsa.R.id.imageView_user_avatar:
        this.fragment.navigateToTab(1, 1, 1);
        break;
      // The level bar and the level text open the same screen, passing the user's experience and
      // level as extras under KEY_EXP and KEY_LEVEL.
      case com.ccxz.dadsa.R.id.progressBar_user_level:
      {
        Intent levelIntent = new Intent(this.fragment.getActivity(), UserLevelActivity.class);
        levelIntent.putExtra("KEY_EXP", UserFragment.getUser(this.fragment).exp);
        levelIntent.putExtra("KEY_LEVEL", UserFragment.getUser(this.fragment).level);
        this.fragment.getActivity().startActivity(levelIntent);
        break;
      }
      case com.ccxz.dadsa.R.id.button_user_home:
        // The home button finishes the hosting activity instead of starting a new one.
        this.fragment.getActivity().finish();
        break;
      case com.ccxz.dadsa.R.id.view_user_tips:
      {
        // The tip is dismissed before the bind-phone screen is started, so it is no longer showing
        // when the user comes back.
        UserFragment.getTipView(this.fragment).dismiss();
        Intent bindPhoneIntent = new Intent(this.fragment.getActivity(), BindPhoneActivity.class);
        this.fragment.getActivity().startActivity(bindPhoneIntent);
        break;
      }
      // Both setting buttons hide both setting red dots, clear KEY_UPDATE_HIT_USER if it is set,
      // then open settings and log event 1104.
      case com.ccxz.dadsa.R.id.button_user_setting_transparent:
      case com.ccxz.dadsa.R.id.button_user_setting:
        UserFragment.getSettingTransparentRedPoint(this.fragment).setVisibility(View.GONE);
        UserFragment.getSettingRedPoint(this.fragment).setVisibility(View.GONE);
        if (AppUtils.isFlagSet("KEY_UPDATE_HIT_USER"))
          AppUtils.removeFlag("KEY_UPDATE_HIT_USER");
        this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), SettingActivity.class));
        Analytics.onEvent(this.fragment.getActivity(), "1104", "");
        break;
      case com.ccxz.dadsa.R.id.button_user_feedback_transparent:
      case com.ccxz.dadsa.R.id.button_user_feedback:
        this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), FeedBackActivity.class));
        break;
      case com.ccxz.dadsa.R.id.textView_user_level:
      {
        Intent levelIntent = new Intent(this.fragment.getActivity(), UserLevelActivity.class);
        levelIntent.putExtra("KEY_EXP", UserFragment.getUser(this.fragment).exp);
        levelIntent.putExtra("KEY_LEVEL", UserFragment.getUser(this.fragment).level);
        this.fragment.getActivity().startActivity(levelIntent);
        break;
      }
      // The task menu opens the task page, hides its red dot and stores the click time in
      // milliseconds under user_task_clicked_time.
      case com.ccxz.dadsa.R.id.user_menu_task:
        Analytics.onEvent(this.fragment.getActivity(), "1119", "");
        CommonCordovaActivity.openTaskActivity(this.fragment.getActivity());
        UserFragment.getTaskRedPoint(this.fragment).setVisibility(View.INVISIBLE);
        PreferenceStore.getInstance().putLong("user_task_clicked_time", System.currentTimeMillis());
        break;
      case com.ccxz.dadsa.R.id.user_menu_question:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1105", "");
        Intent questionIntent = new Intent(this.fragment.getActivity(), MyQuestionActivity.class);
        this.fragment.getActivity().startActivity(questionIntent);
        break;
      }
      case com.ccxz.dadsa.R.id.user_menu_answer:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1106", "");
        Intent answerIntent = new Intent(this.fragment.getActivity(), MyAnswerActivity.class);
        this.fragment.getActivity().startActivity(answerIntent);
        break;
      }
      case com.ccxz.dadsa.R.id.user_menu_collect:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1117", "");
        Intent collectIntent = new Intent(this.fragment.getActivity(), CollectActivity.class);
        this.fragment.getActivity().startActivity(collectIntent);
        break;
      }
      case com.ccxz.dadsa.R.id.user_menu_echat:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1118", "");
        Intent circleIntent = new Intent(this.fragment.getActivity(), MyCircleActivity.class);
        this.fragment.getActivity().startActivity(circleIntent);
        break;
      }
      case com.ccxz.dadsa.R.id.user_menu_invite_code:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1122", "");
        Intent inviteCodeIntent = new Intent(this.fragment.getActivity(), InviteCodeActivity.class);
        // Started for a result with request code 1101, so the result goes to the activity's
        // onActivityResult and not to this listener.
        this.fragment.getActivity().startActivityForResult(inviteCodeIntent, 1101);
        break;
      }
      case com.ccxz.dadsa.R.id.user_menu_talent:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1107", "");
        // Only when a level-up reminder is pending: hide the talent red dot and call readStarLvlup
        // with the user's lvlupRemind value as a string and no response callback. The talent
        // screen opens either way.
        if (AppUtils.hasLevelUpRemind())
        {
          UserFragment.getTalentRedPoint(this.fragment).setVisibility(View.GONE);
          ObnotixApi.readStarLvlup(new XNetTag(), UserFragment.getUser(this.fragment).lvlupRemind + "", null);
        }
        Intent talentIntent = new Intent(this.fragment.getActivity(), RoadOfTalentActivity.class);
        this.fragment.getActivity().startActivity(talentIntent);
        break;
      }
      case com.ccxz.dadsa.R.id.user_menu_item:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1125", "");
        Intent itemsIntent = new Intent(this.fragment.getActivity(), MyItemsActivity.class);
        this.fragment.getActivity().startActivity(itemsIntent);
        break;
      }
      case com.ccxz.dadsa.R.id.user_menu_friend:
      {
        Analytics.onEvent(this.fragment.getActivity(), "1124", "");
        Intent friendIntent = new Intent(this.fragment.getActivity(), FriendActivity.class);
        this.fragment.getActivity().startActivity(friendIntent);
        break;
      }
      // The store layout and the store button lead to different pages: the layout opens the wendou
      // introduction page, and the button opens the shop page at index 0.
      case com.ccxz.dadsa.R.id.layout_user_wendou_store:
        Analytics.onEvent(this.fragment.getActivity(), "1121", "");
        CommonCordovaActivity.openWendouIntroduceActivity(this.fragment.getActivity());
        break;
      case com.ccxz.dadsa.R.id.button_user_wendou_store:
        Analytics.onEvent(this.fragment.getActivity(), "1116", "");
        ShopCordovaWebViewActivty.startShopPage(0, this.fragment.getActivity());
        break;
      // Unlisted ids are ignored.
      default:
        break;
      }
    }
  }
}
