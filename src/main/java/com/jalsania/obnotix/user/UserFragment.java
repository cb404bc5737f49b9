/*
 * Builds and runs the user-center screen. It is a list view whose only content is three inflated
 * header views (profile, store, menu) over an empty adapter, with two stacked title bars that
 * cross-fade as the list scrolls. onCreateView wires every view and fills the menu rows from a
 * string array plus two parallel static id and icon arrays. It then either hands the cached
 * profile to the loader's callback or draws the visitor state. refreshUserInfo and showVisitorInfo
 * reread the UserManager singleton on every call, and static accessors taking the fragment let the
 * separately built listener, observer and presenter objects reach private views and helpers.
 */
package com.jalsania.obnotix.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.User;
import com.jalsania.obnotix.network.entity.UserBean;
import com.jalsania.obnotix.tab.TabActivity;
import com.jalsania.obnotix.util.widget.DSRefreshListView;
import com.jalsania.obnotix.util.widget.TopTipView;
import com.ccxz.dadsa.R;

import java.util.Date;
import java.util.Observer;

import unnamed.UserInfoLoader;
import unnamed.AvatarUploadCallback;
import unnamed.EmptyAdapter;
import unnamed.UserFragmentPresenter;
import unnamed.UserFragmentClickListener;
import unnamed.UserFragmentObserver;
import unnamed.UserRefreshListener;
import unnamed.UserScrollListener;
import unnamed.AvatarUpdater;
import unnamed.CacheUtil;
import unnamed.ConfigManager;
import unnamed.PreferenceStore;
import unnamed.ImageDisplayer;
import unnamed.RefreshListener4;
import unnamed.ViewAlphaHelper;
import unnamed.LoadingDialog2;
import unnamed.DisplayOptions;
import unnamed.DisplayImageOptionsBuilder;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.ImageLoaderConfig;
import unnamed.UserManager;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;
import unnamed.UploadImageListener;

/**
 * The screen state lives in the UserManager singleton; the fields below only hold view references
 * captured in onCreateView, so every one of them is null until that method has run.
 */
public class UserFragment extends BaseFragment {

    private View titleLayout, titleTransparentLayout;
    private TextView titleText;

    private ImageButton settingButton;
    private Button feedbackButton;
    private DSRefreshListView listView;
    private TopTipView tipView;
    private View userInfoHeader, menuHeader;
    private View storeInfoHeader;

    private Button feedbackTransparentButton;
    private ImageButton settingTransparentButton;

    private TextView nameText, levelText, levelNameText, duoduoIdText, expText;
    private ProgressBar levelProgress;
    private ImageView avatarView, talentMedalView;
    private TextView talentText;
    private FrameLayout talentFrame, avatarFrame;
    private TextView taskCountText, questionCountText, answerCountText, collectCountText,
            echatCountText, zanText, caiNaText;
    private TextView wendouText;
    private View talentRedPoint;
    private View taskRedPoint;
    private View wendouStoreLayout;
    private View inviteCodeMenu, inviteDivider;
    private TextView inviteCodeText;
    private ImageView settingRedPoint, settingTransparentRedPoint;

    /**
     * Created in the constructor, but its presenter field is only set in onCreateView; loads
     * started before that have no page listener attached.
     */
    private UserInfoLoader userInfoPresenter;

    /**
     * Read in the constructor from the app-wide Core resources, because the fragment has no
     * attached activity yet. The value is in pixels and is exposed to the scroll listener through
     * getTitleHeight.
     */
    private int titleHeight;

    public UserFragment() {
        userInfoPresenter = new UserInfoLoader();
        titleHeight = Core.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.title_height);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.view_user, container, false);

        settingButton = (ImageButton) view.findViewById(R.id.button_user_setting);
        feedbackButton = (Button) view.findViewById(R.id.button_user_feedback);
        listView = (DSRefreshListView) view.findViewById(R.id.listView_user);
        tipView = (TopTipView) view.findViewById(R.id.view_user_tips);
        // refreshTipView later hides the tip whenever isTipStored reports true for this key.
        tipView.setTipKey("key_user_bind_phone");
        settingTransparentButton = (ImageButton) view.findViewById(
                R.id.button_user_setting_transparent);
        feedbackTransparentButton = (Button) view.findViewById(
                R.id.button_user_feedback_transparent);
        titleLayout = view.findViewById(R.id.relativeLayout_user_title);
        titleTransparentLayout = view.findViewById(R.id.relativeLayout_user_title_transparent);
        titleText = (TextView) view.findViewById(R.id.textView_user_title);
        settingTransparentRedPoint = (ImageView) view.findViewById(
                R.id.imageView_setting_transparent_redpoint);
        settingRedPoint = (ImageView) view.findViewById(R.id.imageView_setting_redpoint);
        // Both settings red points, on the solid and on the transparent title bar, follow the same
        // flag so the two cross-faded bars always show the same state.
        if (AppUtils.isFlagSet("KEY_UPDATE_HIT_USER")) {
            settingTransparentRedPoint.setVisibility(View.VISIBLE);
            settingRedPoint.setVisibility(View.VISIBLE);
        } else {
            settingTransparentRedPoint.setVisibility(View.GONE);
            settingRedPoint.setVisibility(View.GONE);
        }

        // Headers are inflated without a parent because the list supplies their layout params. The
        // order of addHeaderView calls sets the display order (profile, store, menu), and all of
        // them are added before setAdapter is called below.
        userInfoHeader = getActivity().getLayoutInflater().inflate(R.layout.view_user_info, null);
        listView.addHeaderView(userInfoHeader);
        storeInfoHeader = getActivity().getLayoutInflater().inflate(
                R.layout.view_user_store_info, null);
        listView.addHeaderView(storeInfoHeader);

        avatarView = (ImageView) userInfoHeader.findViewById(R.id.imageView_user_avatar);
        talentMedalView = (ImageView) userInfoHeader.findViewById(R.id.imageView_user_talent);
        nameText = (TextView) userInfoHeader.findViewById(R.id.textView_user_name);
        levelText = (TextView) userInfoHeader.findViewById(R.id.textView_user_level);
        levelNameText = (TextView) userInfoHeader.findViewById(R.id.textView_user_level_name);
        duoduoIdText = (TextView) userInfoHeader.findViewById(R.id.textView_user_duoduohao);
        expText = (TextView) userInfoHeader.findViewById(R.id.textView_user_exp);
        levelProgress = (ProgressBar) userInfoHeader.findViewById(R.id.progressBar_user_level);

        caiNaText = (TextView) userInfoHeader.findViewById(R.id.textView_user_caina_num);
        zanText = (TextView) userInfoHeader.findViewById(R.id.textView_user_zan_num);
        wendouStoreLayout = storeInfoHeader.findViewById(R.id.layout_user_wendou_store);
        wendouText = (TextView) storeInfoHeader.findViewById(R.id.textView_user_wendou_num);

        talentFrame = (FrameLayout) userInfoHeader.findViewById(R.id.frameLayout_user_talent);
        avatarFrame = (FrameLayout) userInfoHeader.findViewById(R.id.frameLayout_user_avatar_frame);

        menuHeader = getActivity().getLayoutInflater().inflate(R.layout.view_user_menu, null);
        listView.addHeaderView(menuHeader);

        // Index i ties together the label in user_menu_items, the view id in menuIds and the icon
        // in menuIconIds. The loop runs over the string array, so that array must not be longer
        // than the nine-entry id arrays.
        String[] menuItems = getResources().getStringArray(R.array.user_menu_items);
        for (int i = 0; i < menuItems.length; i++) {
            View menuItemView = view.findViewById(menuIds[i]);
            menuItemView.setOnClickListener(clickListener);
            // True when the cached user has not been invited; it decides below whether the invite
            // row, its divider and its reward text are set up.
            boolean notInvited;
            if (UserManager.getInstance().getUser().isInvited) {
                notInvited = false;
            } else {
                notInvited = true;
            }
            // inviteDivider is only looked up in the not-invited branch, so it stays null when the
            // user was already invited at creation; refreshInviteMenu null-checks it for that
            // reason.
            if (menuItemView.getId() == R.id.user_menu_invite_code) {
                inviteCodeMenu = menuItemView;
                if (notInvited) {
                    menuItemView.setVisibility(View.VISIBLE);
                    inviteDivider = view.findViewById(R.id.divider_above_menu_invite_code);
                    inviteDivider.setVisibility(View.VISIBLE);
                } else {
                    menuItemView.setVisibility(View.GONE);
                }
            }
            // Every menu row uses the same child ids for its texts and red point, so searching
            // inside menuItemView returns that row's own children.
            TextView rightText = (TextView) menuItemView.findViewById(R.id.user_menu_right_text);
            TextView leftText = (TextView) menuItemView.findViewById(R.id.user_menu_left_text);
            View redPoint = menuItemView.findViewById(R.id.view_red_point);
            leftText.setText(menuItems[i]);
            leftText.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(menuIconIds[i]),null ,null, null);
            // Captures the right-hand text of rows whose counts refreshUserInfo fills in later.
            // The item and friend rows fall through with only their label and icon set.
            switch (menuItemView.getId()) {
                case R.id.user_menu_question:
                    questionCountText = rightText;
                    break;
                case R.id.user_menu_answer:
                    answerCountText = rightText;
                    break;
                // The task count text is cleared and only carries the wendou icon on the right.
                // refreshTaskRedPoint dereferences taskRedPoint, so it is called only after that
                // field has been assigned here.
                case R.id.user_menu_task:
                    taskCountText = rightText;
                    taskCountText.setText("");
                    if (redPoint != null) {
                        taskRedPoint = redPoint;
                        refreshTaskRedPoint();
                    }
                    taskCountText.setCompoundDrawablesWithIntrinsicBounds(null
                            , null, getResources().getDrawable(R.drawable
                                    .image_answer_detail_wendou), null);
                    break;
                case R.id.user_menu_collect:
                    collectCountText = rightText;
                    break;
                case R.id.user_menu_echat:
                    echatCountText = rightText;
                    break;
                case R.id.user_menu_talent:
                    talentText = rightText;
                    // Starts gray; refreshUserInfo switches it to red and a smaller size when a
                    // talent tip is present.
                    talentText.setTextColor(Color.GRAY);
                    talentRedPoint = redPoint;
                    break;
                // With a configured reward of 5 this shows "+5 " followed by the wendou icon;
                // refreshInviteMenu repeats the same formatting later.
                case R.id.user_menu_invite_code:
                    if (notInvited) {
                        inviteCodeText = rightText;
                        inviteCodeText.setTextColor(getResources().getColor(R.color
                                .text_color_user_center_yellow));
                        String text = "+" + ConfigManager.getInstance().getConfig()
                                .invitedCodeRewardNums + " ";
                        inviteCodeText.setText(text);
                        rightText.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, getResources()
                                        .getDrawable(R.drawable.image_answer_detail_wendou),
                                null);
                    }
            }
        }

        // No paging, and the adapter is empty because all content lives in the headers. Dragging
        // is enabled only if the user is logged in at creation time, and alpha 0 starts with the
        // transparent title fully shown and the solid one hidden.
        listView.setHasMore(false);
        listView.setHeaderBackground(R.drawable.background_user_info_top);
        listView.setAdapter(new EmptyAdapter());
        listView.setRefreshListener(refreshListener);
        listView.setOnScrollListener(scrollListener);
        listView.setDragable(UserManager.getInstance().isLoggedIn());
        setTitleAlpha(0F);

        // One shared listener handles every clickable view; it can classify a view through
        // isStoreOrSettingView and isAvatarAreaView.
        settingButton.setOnClickListener(clickListener);
        settingTransparentButton.setOnClickListener(clickListener);
        tipView.setOnClickListener(clickListener);
        feedbackButton.setOnClickListener(clickListener);
        feedbackTransparentButton.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        levelProgress.setOnClickListener(clickListener);
        levelText.setOnClickListener(clickListener);
        levelNameText.setOnClickListener(clickListener);
        wendouStoreLayout.setOnClickListener(clickListener);
        nameText.setOnClickListener(clickListener);
        avatarFrame.setOnClickListener(clickListener);
        storeInfoHeader.findViewById(R.id.button_user_wendou_store).setOnClickListener(clickListener);

        // Set before any load request so that results from onResume reach pageListener.
        userInfoPresenter.presenter = pageListener;
        // The cache key is "myinfo" plus the user id, so uid 42 reads "myinfo42". On a hit the
        // cached user replaces the current one, event 3 is posted and the bean goes to the
        // loader's callback as a success. On a miss the user is marked logged out.
        if (UserManager.getInstance().isLoggedIn()) {
            // Fill in the profile from the local cache
            UserBean bean = CacheUtil.getObject("myinfo" + UserManager.getInstance().getUser().uId,
                    UserBean.class);
            if (bean != null) {
                UserManager.getInstance().setUser(bean.value);
                Notifier.getInstance().postEvent(new EventMessage(3));
                userInfoPresenter.callback.onSuccess(null, null, bean);
            } else {
                UserManager.getInstance().setLoggedIn(false);
            }
        } else {
            showVisitorInfo();
        }

        // Added on each view creation and removed in onDestroyView, so recreating the view does
        // not leave a second registration behind.
        Notifier.getInstance().addObserver(loginObserver);

        return view;
    }

    @Override public void onDestroyView() {
        Notifier.getInstance().removeObserver(loginObserver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load is requested only for a logged-in user. The invite menu is refreshed on every
        // resume because login or invite status may have changed while the screen was away.
        if (UserManager.getInstance().isLoggedIn()) {
            userInfoPresenter.loadUserInfo(getActivity());
        }
        refreshInviteMenu();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment with show/hide does not call onResume, so the invite row is refreshed
        // here when the fragment becomes visible again.
        if (!hidden) {
            refreshInviteMenu();
        }
    }

    /**
     * Field initializers run before the constructor body, so these objects already exist when
     * onCreateView wires them; each holds a reference back to this fragment.
     */
    private UserFragmentPresenter pageListener = new UserFragmentPresenter(this);

    private Observer loginObserver = new UserFragmentObserver(this);

    private RefreshListener4 refreshListener = new UserRefreshListener(this);

    private View.OnClickListener clickListener = new UserFragmentClickListener(this);

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment;
     * uploadAvatarLater posts to it.
     */
    private Handler handler = new Handler();

    /**
     * The order must match menuIconIds and the user_menu_items string array entry for entry, since
     * all three are read by the same index.
     */
    private static final int[] menuIds = new int[] {
            R.id.user_menu_question, R.id.user_menu_answer,
            R.id.user_menu_collect, R.id.user_menu_echat, R.id.user_menu_invite_code,
            R.id.user_menu_task, R.id.user_menu_talent, R.id.user_menu_item,
            R.id.user_menu_friend};

    /**
     * Built once per class from a builder seeded by cloneFrom on the shared avatar options, with
     * imageResOnLoading set to 0 on the builder only.
     */
    private static final DisplayOptions displayOptions;
    static {
        DisplayImageOptionsBuilder builder = new DisplayImageOptionsBuilder()
                .cloneFrom(ImageLoaderConfig.getAvatarOptions());
        builder.imageResOnLoading = 0;
        displayOptions = builder.build();
    }

    private AbsListView.OnScrollListener scrollListener = new UserScrollListener(this);

    private static final int[] menuIconIds = new int[] {
            R.drawable.icon_user_menu_question, R.drawable.icon_user_menu_answer,
            R.drawable.icon_user_menu_collect, R.drawable.icon_user_menu_echat,
            R.drawable.icon_user_menu_invite_code, R.drawable.icon_user_menu_task,
            R.drawable.icon_user_menu_talent, R.drawable.icon_user_menu_items,
            R.drawable.icon_user_menu_friend};

    /**
     * Covers the store layout and button plus the feedback and settings buttons of both title
     * bars, so either bar's button matches.
     */
    private static final int[] storeAndSettingIds = new int[] {
            R.id.layout_user_wendou_store, R.id.button_user_wendou_store, R.id.button_user_feedback,
            R.id.button_user_feedback_transparent, R.id.button_user_setting,
            R.id.button_user_setting_transparent};

    /**
     * Ids treated as the avatar area: the image, the name text and the frame around the avatar.
     */
    private static final int[] avatarAreaIds = new int[] {
            R.id.imageView_user_avatar, R.id.textView_user_name, R.id.frameLayout_user_avatar_frame};

    /**
     * Must run while the fragment is attached, since the activity is used for the dialog text and
     * the tags. The callback receives the loader, dialog, activity and bitmap, while the upload
     * listener gets that callback together with the second tag for the follow-up avatar change.
     */
    public final void uploadAvatar(Bitmap bitmap) {
        UserInfoLoader loader = this.userInfoPresenter;
        Context activity = getActivity();
        LoadingDialog2 dialog = new LoadingDialog2(activity,
                activity.getString(R.string.text_waiting_upload_image));
        TipsXNetTag uploadTag = new TipsXNetTag("UPLOAD_AVATAR", activity);
        TipsXNetTag changeTag = new TipsXNetTag("CHANGE_MY_AVATAR", activity);
        AvatarUploadCallback callback = new AvatarUploadCallback(loader, dialog, activity, bitmap);
        ObnotixApi.uploadImage(uploadTag, bitmap, new UploadImageListener(callback, changeTag));
    }

    /**
     * A linear scan over the six ids that returns true on the first match and false for any other
     * id, including a view with no id.
     */
    public static boolean isStoreOrSettingView(UserFragment fragment, View view) {
        boolean isStoreBtn = false;
        for (int i = 0; i < storeAndSettingIds.length; i++) {
            if (storeAndSettingIds[i] == view.getId()) {
                isStoreBtn = true;
                break;
            }
        }
        return isStoreBtn;
    }

    public static boolean isAvatarAreaView(UserFragment fragment, View view) {
        boolean isAvatarArea = false;
        for (int i = 0; i < avatarAreaIds.length; i++) {
            if (avatarAreaIds[i] == view.getId()) {
                isAvatarArea = true;
                break;
            }
        }
        return isAvatarArea;
    }

    /**
     * The bind-phone tip appears only for a logged-in user with an empty phone number whose tip
     * key is not yet stored; every other case hides it.
     */
    private void refreshTipView() {
        if (UserManager.getInstance().isLoggedIn()
                && TextUtils.isEmpty(UserManager.getInstance().getUser().phoneNumber)) {
            if (tipView.isTipStored()) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setText(R.string.text_user_tips);
                tipView.setTipStyle(1);
                tipView.setVisibility(View.VISIBLE);
            }
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the work rather than running it, so AvatarUpdater runs on a later pass of the
     * handler's thread after the caller returns.
     */
    public final void uploadAvatarLater(final Bitmap avatarBitmap) {
        handler.post(new AvatarUpdater(this, avatarBitmap));
    }

    /**
     * Static bridge through which the scroll listener drives the title fade.
     */
    public static void applyTitleAlpha(UserFragment fragment, float alpha) {
        fragment.setTitleAlpha(alpha);
    }

    /**
     * The two alphas always add up to 1: alpha 0.3 gives the solid bar 0.3 and the transparent bar
     * 0.7.
     */
    private void setTitleAlpha(float alpha) {
        ViewAlphaHelper.setViewAlpha(titleLayout, alpha);
        ViewAlphaHelper.setViewAlpha(titleTransparentLayout, 1.0F - alpha);
    }

    public static void refreshTaskRedPointOf(UserFragment fragment) {
        fragment.refreshTaskRedPoint();
    }

    /**
     * When no click time is stored, the default 0L is used as the clicked time. Requires
     * taskRedPoint to be set, which only happens when the task row has a red point child.
     */
    private void refreshTaskRedPoint() {
        long taskClickedTime = PreferenceStore.getInstance()
                .getLong("user_task_clicked_time", 0L);
        if (UserManager.getInstance().isLoggedIn()
                && AppUtils.daysBetween(new Date(), new Date(taskClickedTime)) > 0L) {
            taskRedPoint.setVisibility(View.VISIBLE);
        } else {
            taskRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The nameText check makes this a no-op before onCreateView has captured the views.
     */
    public final void refreshUserInfo() {
        if (nameText != null) {
            titleText.setText(UserManager.getInstance().getUser().uName);

            levelProgress.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.VISIBLE);
            levelNameText.setVisibility(View.VISIBLE);
            expText.setVisibility(View.VISIBLE);

            talentText.setVisibility(View.VISIBLE);

            nameText.setText(UserManager.getInstance().getUser().uName);
            titleText.setText(UserManager.getInstance().getUser().uName);
            // Clamps the level to the last index of level_exps: with ten entries, level 12 reads
            // entry 9 as the progress maximum.
            int level = UserManager.getInstance().getUser().level;
            int[] levelExps = getResources().getIntArray(R.array.level_exps);
            if (level >= levelExps.length) {
                level = levelExps.length - 1;
            }
            levelProgress.setMax(levelExps[level]);
            levelProgress.setProgress(UserManager.getInstance().getUser().exp);
            // The label uses the unclamped level, so it can read higher than the entry that sets
            // the bar's maximum.
            String levelString = String.format(getActivity().getString(R.string.text_format_level),
                    UserManager.getInstance().getUser().level);
            levelText.setText(levelString);
            levelNameText.setText(UserManager.getInstance().getUser().title);
            duoduoIdText.setText(
                    getResources().getString(R.string.text_personal_info_duoduohao) + UserManager
                            .getInstance()
                            .getUser().duoduoId);
            // The exp shown is capped at the level maximum: exp 1500 against a maximum of 1000
            // displays 1000 of 1000.
            expText.setText(String.format(getActivity().getString(R.string.text_format_exp),
                    UserManager.getInstance().getUser().exp > levelExps[level]
                            ? levelExps[level] : UserManager.getInstance().getUser().exp,
                    levelExps[level]));
            caiNaText.setText(String.valueOf(UserManager.getInstance().getUser().adoptedDaAnNum));
            zanText.setText(String.valueOf(UserManager.getInstance().getUser().zanNum));
            wendouText.setText(String.valueOf(UserManager.getInstance().getUser().wendou));
            ImageDisplayer.displayImage(UserManager.getInstance().getUser().upicUrl, avatarView,
                    displayOptions);

            questionCountText.setText(String.valueOf(UserManager.getInstance().getUser()
                    .wenTiNums));
            answerCountText.setText(String.valueOf(UserManager.getInstance().getUser()
                    .daAnNums));
            collectCountText.setText(String.valueOf(UserManager.getInstance().getUser()
                    .collectNum));
            echatCountText.setText(String.valueOf(UserManager.getInstance().getUser()
                    .eChatNum));

            // Star types 1 to 3 pick a medal. Any other nonzero type keeps the frame visible but
            // leaves the previous image in place.
            if (UserManager.getInstance().isLoggedIn()
                    && UserManager.getInstance().getUser().starType != 0) {
                talentFrame.setVisibility(View.VISIBLE);
                Context activity = getActivity();
                int medalResId;
                switch (UserManager.getInstance().getUser().starType) {
                    case 1:
                        medalResId = R.drawable.image_talent_bronze_medal_small;
                        break;
                    case 2:
                        medalResId = R.drawable.image_talent_sliver_medal_small;
                        break;
                    case 3:
                        medalResId = R.drawable.image_talent_gold_medal_small;
                        break;
                    default:
                        medalResId = -1;
                        break;
                }
                Drawable medalDrawable;
                if (medalResId != -1) {
                    medalDrawable = activity.getResources().getDrawable(medalResId);
                } else {
                    medalDrawable = null;
                }
                if (medalDrawable != null) {
                    talentMedalView.setImageDrawable(medalDrawable);
                }
            } else {
                talentFrame.setVisibility(View.GONE);
            }

            // A starTypeNW outside the bounds of text_array_star_target, or any failure from
            // getTalentTip, lands in the catch and clears the text. The talent red point is only
            // updated when a tip is present.
            try {
                String starTarget = AppUtils.getTalentTip(false);
                if (!TextUtils.isEmpty(starTarget)) {
                    talentText.setTextColor(Color.RED);
                    talentText.setText(starTarget);
                    talentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    if (AppUtils.hasLevelUpRemind()) {
                        talentRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        talentRedPoint.setVisibility(View.GONE);
                    }
                } else {
                    talentText.setTextColor(Color.GRAY);
                    talentText.setText(getActivity().getResources().getStringArray(
                            R.array.text_array_star_target)[UserManager.getInstance().getUser()
                            .starTypeNW]);
                }
            } catch (Exception e) {
                talentText.setText("");
            }

            refreshTipView();
        }
    }

    /**
     * Like refreshUserInfo, this does nothing until the views exist. It resets every count to "0"
     * and hides the level and talent views that refreshUserInfo makes visible again.
     */
    public final void showVisitorInfo() {
        if (nameText != null) {
            nameText.setText(getString(R.string.login_right_now));
            duoduoIdText.setText(getString(R.string.text_personal_info_duoduohao)
                    + getString(R.string.text_does_not_have));
            avatarView.setImageResource(R.drawable.image_visitor_avatar);
            titleText.setText(UserManager.getInstance().getUser().uName);

            levelProgress.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
            levelNameText.setVisibility(View.GONE);
            expText.setVisibility(View.GONE);

            caiNaText.setText("0");
            zanText.setText("0");
            wendouText.setText("0");

            questionCountText.setText("0");
            answerCountText.setText("0");
            collectCountText.setText("0");
            echatCountText.setText("0");

            talentFrame.setVisibility(View.GONE);
            talentText.setVisibility(View.GONE);
            talentRedPoint.setVisibility(View.GONE);

            refreshTipView();
        }
    }

    /**
     * Casts the host activity to TabActivity and asks it for the photo dialog with 1, 1, 1. A
     * failed cast, a null activity or any other exception is caught and its stack trace printed.
     */
    public final void navigateToTab(final int tabId, int actionId, int mode) {
        try {
            ((TabActivity) getActivity()).showPhotoDialog(1, 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the row when logged out or already invited, and shows it otherwise. Every field is
     * null-checked because the divider and reward text are only captured if the user was not
     * invited when the view was created.
     */
    public final void refreshInviteMenu() {
        if (!UserManager.getInstance().isLoggedIn() || UserManager.getInstance().getUser().isInvited
                ) {
            if (inviteCodeMenu != null) {
                inviteCodeMenu.setVisibility(View.GONE);
            }
            if (inviteDivider != null) {
                inviteDivider.setVisibility(View.GONE);
            }
        } else {
            if (inviteCodeMenu != null) {
                inviteCodeMenu.setVisibility(View.VISIBLE);
            }
            if (inviteDivider != null) {
                inviteDivider.setVisibility(View.VISIBLE);
            }
            if (inviteCodeText != null) {
                inviteCodeText.setTextColor(getResources().getColor(R.color
                        .text_color_user_center_yellow));
                String text = "+" + ConfigManager.getInstance().getConfig()
                        .invitedCodeRewardNums + " ";
                inviteCodeText.setText(text);
                inviteCodeText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, getResources()
                                .getDrawable(R.drawable.image_answer_detail_wendou),
                        null);
            }
        }
    }

    /**
     * These static accessors let the helper objects built with this fragment read its state; the
     * user and login ones read UserManager directly.
     */
    public static User getUser(UserFragment fragment) {
        return UserManager.getInstance().getUser();
    }

    public static boolean isLoggedIn(UserFragment fragment) {
        return UserManager.getInstance().isLoggedIn();
    }

    /**
     * Each returns the view captured in onCreateView, so it is null before the view has been
     * created.
     */
    public static TopTipView getTipView(UserFragment fragment) {
        return fragment.tipView;
    }

    public static ImageView getSettingTransparentRedPoint(UserFragment fragment) {
        return fragment.settingTransparentRedPoint;
    }

    public static ImageView getSettingRedPoint(UserFragment fragment) {
        return fragment.settingRedPoint;
    }

    public static DSRefreshListView getListView(UserFragment fragment) {
        return fragment.listView;
    }

    public static View getTalentRedPoint(UserFragment fragment) {
        return fragment.talentRedPoint;
    }

    public static ImageView getAvatarView(UserFragment fragment) {
        return fragment.avatarView;
    }

    public static View getTaskRedPoint(UserFragment fragment) {
        return fragment.taskRedPoint;
    }

    /**
     * Maps a clicked id to two analytics ids and sends each with an empty label. The task and item
     * rows share the same second id, and an id not listed sends nothing.
     */
    public static void reportMenuClick(UserFragment fragment, int view) {
        String eventId = null;
        String hitId = null;
        switch (view) {
            case R.id.button_user_wendou_store:
                eventId = "4913";
                hitId = "1116";
                break;
            case R.id.user_menu_question:
                eventId = "4915";
                hitId = "1105";
                break;
            case R.id.user_menu_answer:
                eventId = "4916";
                hitId = "1106";
                break;
            case R.id.user_menu_task:
                eventId = "4914";
                hitId = "1119";
                break;
            case R.id.user_menu_item:
                eventId = "4920";
                hitId = "1119";
                break;
            case R.id.user_menu_talent:
                eventId = "4919";
                hitId = "1107";
                break;
            case R.id.user_menu_collect:
                eventId = "4917";
                hitId = "1117";
                break;
            case R.id.user_menu_echat:
                eventId = "4918";
                hitId = "1118";
                break;
            case R.id.user_menu_friend:
                eventId = "4921";
                hitId = "1124";
                break;
        }
        if (!TextUtils.isEmpty(eventId)) {
            Analytics.onEvent(fragment.getActivity().getApplicationContext(), eventId, "");
        }
        if (!TextUtils.isEmpty(hitId)) {
            Analytics.onEvent(fragment.getActivity().getApplicationContext(), hitId, "");
        }
    }

    /**
     * The title height in pixels, as computed in the constructor.
     */
    public static int getTitleHeight(UserFragment fragment) {
        return fragment.titleHeight;
    }

    /**
     * Gives the helper objects the same loader that onResume and uploadAvatar use.
     */
    public static UserInfoLoader getUserInfoPresenter(UserFragment fragment) {
        return fragment.userInfoPresenter;
    }

}
