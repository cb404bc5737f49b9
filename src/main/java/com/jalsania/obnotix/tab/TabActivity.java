/*
 * Hosts five bottom tabs, each showing one fragment in R.id.content, with the photo tab (index 2)
 * as the default. Tab clicks, the WHERE intent extra and the static selectTab all go through
 * showTab. showTab finds or creates the tab's fragment, passes it to switchFragment to hide the
 * others, restyles the labels and hands off the duration timer. The current index survives
 * recreation through the saved-state bundle, and a CameraManager shared with showPhotoDialog turns
 * activity results into an avatar bitmap. The resume and stop callbacks open and close the Core
 * client, and a Notifier observer stays registered from onCreate to onDestroy.
 */
package com.jalsania.obnotix.tab;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.discover.DiscoverFragment;
import com.jalsania.obnotix.entrance.OCREntranceFragment;
import com.jalsania.obnotix.main.MainFragment;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.jalsania.obnotix.update.view.UpdateActivity;
import com.jalsania.obnotix.user.UserFragment;
import com.jalsania.obnotix.user.messagebox.MessageBoxFragment;
import com.jalsania.obnotix.util.widget.BadgeView;
import com.ccxz.dadsa.R;

import java.util.List;
import java.util.Observer;

import unnamed.Analytics;
import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.CameraManager;
import unnamed.DurationTracker;
import unnamed.EntranceActivityHelper;
import unnamed.EventMessage;
import unnamed.InviteSuccessDialog;
import unnamed.KeyTable;
import unnamed.Notifier;
import unnamed.OcrMsgManager;
import unnamed.PhotoDialog;
import unnamed.BroadcastMsgStore;
import unnamed.TabBadgeObserver;
import unnamed.TabResetRunnable;
import unnamed.UserManager;
import unnamed.UserRedirectRecord;

public class TabActivity extends FragmentActivity implements View.OnClickListener, KeyTable
{

    /**
     * Static, so it outlives a single activity instance; it indexes tabNames for the
     * ActivityTracker push and pop calls and changes only in switchFragment after the first
     * switch.
     */
    private static int selectedTabIndex = 2;
    /**
     * True until the first switchFragment call, which pushes a name without popping one.
     */
    private boolean firstSwitch;

    private String[] tabNames;

    private BadgeView messageBadge;
    private ImageView userRedPoint;

    private TextView photoTab;
    private TextView answerTab;
    private TextView messageTab;
    private TextView discoverTab;
    private TextView personTab;

    /**
     * Index last shown by switchFragment; saved in onSaveInstanceState and read back in onCreate,
     * with 2 as the default.
     */
    private int currentFragmentIndex;

    private OCREntranceFragment ocrFragment = null;
    private MainFragment mainFragment = null;
    private DiscoverFragment discoverFragment = null;
    private UserFragment userFragment = null;
    private MessageBoxFragment messageBoxFragment = null;

    private CameraManager imageResultHandler = null;

    /**
     * Set by the first back press; a second press while it is still true leaves the activity.
     */
    public boolean exitPending = false;
    private Handler handler = new Handler();

    /**
     * Holds a DurationTracker timer id, not a tab index: tabs 0, 1, 2, 3 and 4 use timers 1, 2, 0,
     * 3 and 4, so the photo tab uses timer 0.
     */
    private int previousTabIndex = -1;

    private boolean pendingFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	EntranceActivityHelper.fetchNormalAct();
	imageResultHandler = new CameraManager(this);
	firstSwitch = true;
	currentFragmentIndex = 2;

	if (savedInstanceState != null)
	{
	    imageResultHandler.restoreState(savedInstanceState);
	    currentFragmentIndex = savedInstanceState.getInt("KEY_CURRENT_FRAGMENT_INDEX", 2);
	}

	setContentView(R.layout.activity_tab);

	tabNames = getResources().getStringArray(R.array.tab_fragment_names);

	photoTab = (TextView) findViewById(R.id.text_tab_photo);
	photoTab.setOnClickListener(this);

	answerTab = (TextView) findViewById(R.id.text_tab_answer);
	answerTab.setOnClickListener(this);

	messageTab = (TextView) findViewById(R.id.text_tab_message);
	messageTab.setOnClickListener(this);

	discoverTab = (TextView) findViewById(R.id.text_tab_discover);
	discoverTab.setOnClickListener(this);

	personTab = (TextView) findViewById(R.id.text_tab_person);
	personTab.setOnClickListener(this);

	// The badge shows the sum of user messages, unread broadcasts and OCR messages, e.g. 2 + 3 + 0
	// = 5.
	messageBadge = new BadgeView(this, (View) findViewById(R.id.frameLayout_message));
	messageBadge.setBadgeMargin(AppUtils.dpToPx(8), AppUtils.dpToPx(14));
	messageBadge.setNum(UserManager.getInstance().getUser().getMsgCount() + BroadcastMsgStore.getInstance().getUnreadCount() + OcrMsgManager.getInstance().getOcrMsgCount());

	userRedPoint = (ImageView) findViewById(R.id.imageView_user_red_point);

	// The user fragment is added hidden up front, so onActivityResult can give it an avatar before
	// the person tab has ever been opened; the tag lookup reuses a fragment that the
	// FragmentManager restored after recreation.
	if (userFragment == null)
	{
	    userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag("usr");
	    if (userFragment == null)
	    {
		userFragment = new UserFragment();
		FragmentTransaction qb = getSupportFragmentManager().beginTransaction();
		qb.add(R.id.content, userFragment, "usr");
		qb.hide(userFragment).commit();
	    }
	}

	showTab(currentFragmentIndex);

	// Only on a fresh start, so a WHERE extra is not applied again over the index restored from
	// saved state.
	if (savedInstanceState == null)
	{
	    handleIntent(getIntent());
	}

	// Timer 0 belongs to the photo tab; recording it lets the next tab switch hand off from it.
	DurationTracker.start(0);
	previousTabIndex = 0;

	Notifier.getInstance().addObserver(updateObserver);

	// The red point stays visible until the person tab is opened, which marks the redirect as
	// recorded and clears KEY_UPDATE_HIT_TAB in onClick.
	if (!UserRedirectRecord.isRecorded() || AppUtils.isFlagSet("KEY_UPDATE_HIT_TAB"))
	{
	    userRedPoint.setVisibility(View.VISIBLE);
	}
	else
	{
	    userRedPoint.setVisibility(View.GONE);
	}
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
	super.onNewIntent(intent);

	final boolean terminate = intent.getBooleanExtra("TERMINATE", false);
	if (terminate)
	{
	    finish();
	}

	handleIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	super.onActivityResult(requestCode, resultCode, data);

	if (resultCode == RESULT_OK)
	{
	    if (requestCode == 1101)
		new InviteSuccessDialog(this).show();

	    // Any OK result is also offered to the CameraManager; a non-null bitmap reaches the user
	    // fragment only while that fragment is attached.
	    Bitmap bitmap = imageResultHandler.onActivityResult(requestCode, resultCode, data);
	    if (bitmap != null)
	    {
		if (userFragment != null && userFragment.isAdded())
		{
		    userFragment.uploadAvatar(bitmap);
		}
	    }
	}

    }

    @Override
    public void onBackPressed()
    {
	// Exiting needs two back presses. The first sets exitPending, shows a toast and posts a
	// TabResetRunnable to run 4000 ms later. A second press while the flag is set performs the
	// normal back action and stops the current tab's timer.
	if (exitPending)
	{
	    super.onBackPressed();
	    DurationTracker.stop(this, previousTabIndex);
	}

	else
	{
	    exitPending = true;
	    Toast.makeText(this, this.getString(R.string.controller_click_again_to_exit_tips), Toast.LENGTH_LONG).show();
	    handler.postDelayed(new TabResetRunnable(this), 4000);
	}
    }

    @Override
    public void finish()
    {
	// Balances the last name pushed in switchFragment.
	ActivityTracker.popActivityName(tabNames[selectedTabIndex]);
	super.finish();
    }

    @Override
    public void onClick(View v)
    {
	switch (v.getId())
	{

	    case R.id.text_tab_answer:
	    {
		showTab(0);
	    }
	    break;

	    case R.id.text_tab_message:
	    {
		showTab(1);
	    }
	    break;

	    case R.id.text_tab_photo:
	    {
		showTab(2);
	    }
	    break;

	    case R.id.text_tab_discover:
	    {
		showTab(3);

	    }
	    break;

	    case R.id.text_tab_person:
	    {
		showTab(4);
		UserRedirectRecord.markRecorded();

		if (AppUtils.isFlagSet("KEY_UPDATE_HIT_TAB"))
		{
		    AppUtils.removeFlag("KEY_UPDATE_HIT_TAB");
		}

		userRedPoint.setVisibility(View.GONE);
	    }
	    break;
	}

    }

    /**
     * Static entry point, so other classes switch tabs through the same path as a tab click.
     */
    public static void selectTab(TabActivity activity, int tabIndex)
    {
	activity.showTab(tabIndex);
    }

    @SuppressWarnings("deprecation")
    private void showTab(int tabIndex)
    {
	// Every label is reset to unselected and the normal colour first, and setTabSelected then
	// marks only the chosen one. An index outside 0 to 4 matches no case: all labels stay
	// unselected, the fragment is unchanged, and the event below is still posted.
	answerTab.setSelected(false);
	discoverTab.setSelected(false);
	messageTab.setSelected(false);
	personTab.setSelected(false);
	photoTab.setSelected(false);

	final int normalColor = getResources().getColor(R.color.tab_normal);
	answerTab.setTextColor(normalColor);
	discoverTab.setTextColor(normalColor);
	messageTab.setTextColor(normalColor);
	personTab.setTextColor(normalColor);
	photoTab.setTextColor(normalColor);

	switch (tabIndex)
	{
	    case 0:
	    {
		// Each case reuses the field if it is set. Otherwise it looks the fragment up by its tag,
		// so one restored by the FragmentManager is not added twice, and only then creates and
		// adds a new one. The add and the later hide-and-show are separate transactions, committed
		// in that order.
		if (mainFragment == null)
		{
		    mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("m");
		    if (mainFragment == null)
		    {
			mainFragment = new MainFragment();

			FragmentTransaction qb = getSupportFragmentManager().beginTransaction();
			qb.add(R.id.content, mainFragment, "m");
			qb.commit();
		    }
		}
		switchFragment(mainFragment, 0);
		setTabSelected(answerTab);
		// Hands the duration timer from the previous tab's id to this tab's id; coming from the
		// photo tab, for example, this is switchTimer(this, 0, 1).
		DurationTracker.switchTimer(this, previousTabIndex, 1);
		previousTabIndex = 1;
	    }
		break;

	    case 1:
	    {
		Analytics.onEvent(getApplicationContext(), "3101", "");
		if (messageBoxFragment == null)
		{
		    messageBoxFragment = (MessageBoxFragment) getSupportFragmentManager().findFragmentByTag("rk");
		    if (messageBoxFragment == null)
		    {
			messageBoxFragment = new MessageBoxFragment();

			FragmentTransaction qb = getSupportFragmentManager().beginTransaction();
			qb.add(R.id.content, messageBoxFragment, "rk");
			qb.commit();
		    }
		}
		switchFragment(messageBoxFragment, 1);
		setTabSelected(messageTab);
		DurationTracker.switchTimer(this, previousTabIndex, 2);
		previousTabIndex = 2;
	    }
		break;

	    case 2:
	    {
		if (ocrFragment == null)
		{
		    ocrFragment = (OCREntranceFragment) getSupportFragmentManager().findFragmentByTag("etrc");

		    if (ocrFragment == null)
		    {
			ocrFragment = new OCREntranceFragment();

			FragmentTransaction qb = getSupportFragmentManager().beginTransaction();
			qb.add(R.id.content, ocrFragment, "etrc");
			qb.commit();
		    }
		}

		switchFragment(ocrFragment, 2);
		setTabSelected(photoTab);
		DurationTracker.switchTimer(this, previousTabIndex, 0);
		previousTabIndex = 0;
	    }
		break;

	    case 3:
	    {
		EntranceActivityHelper.fetchNormalAct();

		if (discoverFragment == null)
		{
		    discoverFragment = (DiscoverFragment) getSupportFragmentManager().findFragmentByTag("fd");
		    if (discoverFragment == null)
		    {
			discoverFragment = new DiscoverFragment();
			FragmentTransaction qb = getSupportFragmentManager().beginTransaction();
			qb.add(R.id.content, discoverFragment, "fd");
			qb.commit();

		    }
		}

		switchFragment(discoverFragment, 3);
		setTabSelected(discoverTab);
		DurationTracker.switchTimer(this, previousTabIndex, 3);
		previousTabIndex = 3;
	    }
		break;

	    case 4:
	    {
		if (userFragment == null)
		{
		    userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag("usr");
		    if (userFragment == null)
		    {
			userFragment = new UserFragment();

			FragmentTransaction qb = getSupportFragmentManager().beginTransaction();
			qb.add(R.id.content, userFragment, "usr");
			qb.commit();
		    }
		}
		switchFragment(userFragment, 4);
		setTabSelected(personTab);
		DurationTracker.switchTimer(this, previousTabIndex, 4);
		previousTabIndex = 4;

	    }
		break;
	}

	Notifier.getInstance().postEvent(new EventMessage(14));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
	// Saves the CameraManager state and the tab index so onCreate can restore both when the
	// activity is recreated.
	imageResultHandler.saveState(outState);
	outState.putInt("KEY_CURRENT_FRAGMENT_INDEX", currentFragmentIndex);

	super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
	Notifier.getInstance().removeObserver(updateObserver);
	super.onDestroy();
    }

    public static BadgeView getMessageBadge(TabActivity activity)
    {
	return activity.messageBadge;
    }

    /**
     * Field initializers run at construction, before onCreate, so this observer exists when it is
     * registered there.
     */
    private Observer updateObserver = new TabBadgeObserver(this);

    /**
     * Configures the shared CameraManager before opening the dialog; the chosen image returns
     * through onActivityResult and, if it yields a bitmap, becomes the user's avatar.
     */
    public final void showPhotoDialog(final int cropType, int aspectX, int aspectY)
    {
	imageResultHandler.cropType = cropType;
	imageResultHandler.setAspectRatio(aspectX, aspectY);
	imageResultHandler.needBlurring = false;

	new PhotoDialog(this, imageResultHandler).dialog.show();

    }

    private void handleIntent(final Intent intent)
    {
	if (intent != null)
	{
	    final BTVersion btVersion = (BTVersion) intent.getSerializableExtra("BT_VERSION");
	    // Only a version that needs an upgrade opens UpdateActivity, which runs in a new task and
	    // receives the same version object.
	    if (btVersion != null && btVersion.needUpgrade)
	    {
		final Intent intentService = new Intent(getApplicationContext(), UpdateActivity.class);
		intentService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentService.putExtra("BT_VERSION", btVersion);
		startActivity(intentService);
	    }

	    // WHERE carries a tab index for showTab; the default of -1 means the tab is left as it is.
	    int whereTo = intent.getIntExtra("WHERE", -1);
	    if (whereTo != -1)
	    {
		showTab(whereTo);
	    }
	}
    }

    @SuppressWarnings("deprecation")
    private void setTabSelected(TextView tab)
    {
	tab.setSelected(true);
	tab.setTextColor(getResources().getColor(R.color.tab_selected));
    }

    /**
     * Every known fragment found by key is hidden and the target shown in one
     * transaction, so only the chosen fragment is left active.
     */
    private void switchFragment(Fragment fragment, int tabIndex)
    {
	FragmentTransaction qb = getSupportFragmentManager().beginTransaction();
	for (int i = 0; i < keys.length; i++)
	{
	    Fragment f;
	    f = getSupportFragmentManager().findFragmentByTag(keys[i]);
	    if (f != null)
		qb.hide(f);
	}

	qb.show(fragment).commit();

	// The first switch only pushes the name at the static index. Later switches pop the old name,
	// store the new index and push the new name, so each push is matched by a pop here or in
	// finish.
	if (firstSwitch)
	{
	    firstSwitch = false;
	    ActivityTracker.pushActivityName(tabNames[selectedTabIndex]);
	}
	else
	{

	    ActivityTracker.popActivityName(tabNames[selectedTabIndex]);
	    selectedTabIndex = tabIndex;
	    ActivityTracker.pushActivityName(tabNames[selectedTabIndex]);
	}

	currentFragmentIndex = tabIndex;
    }

    @Override
    protected void onResume()
    {
	// Opens the Core client on every resume when its service is not ready; onStop closes it only
	// when no process of this package is in the foreground.
	if (!Core.getInstance().isServiceReady())
	{
	    Core.getInstance().openClient();
	}

	DurationTracker.stopPageTimers(this);
	Analytics.onResume(this);

	super.onResume();

    }

    @Override
    protected void onStop()
    {
	boolean isAppRunning = false;
	ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	// getRunningAppProcesses can return null, which is treated as not running.
	if (appProcesses == null)
	{
	    isAppRunning = false;
	}
	else
	{
	    for (RunningAppProcessInfo appProcess : appProcesses)
	    {
		// Only this package's process at IMPORTANCE_FOREGROUND counts, so another of the app's
		// screens in front keeps the client open.
		if (appProcess.processName.equals(getPackageName()) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
		{
		    isAppRunning = true;
		    break;
		}
	    }
	}

	if (!isAppRunning)
	{
	    Core.getInstance().closeClient();
	}

	super.onStop();
    }

    @Override
    protected void onPause()
    {
	Analytics.onPause(this);
	super.onPause();
    }
}
