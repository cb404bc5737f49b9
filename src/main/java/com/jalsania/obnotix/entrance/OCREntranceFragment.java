/*
 * Builds the entrance screen with a search field, a photo button and an optional activity banner;
 * each tap logs an analytics event and then opens a screen. When the view is created, a cached
 * entry config stored as JSON in preferences is parsed and handed to an ActEntryController, and
 * then a fresh config is requested through ObnotixApi. The fragment registers itself with the
 * controller as the ActEntryListener, so onActEntryLoaded shows the banner. The red dot beside the
 * banner depends on a per-config-id preference flag, which is cleared when the user taps the
 * banner.
 */
package com.jalsania.obnotix.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.ActEntryConfig;
import com.jalsania.obnotix.network.entity.OCREntranceActivityBean;
import com.jalsania.obnotix.ocr.OcrPhotoActivity;
import com.jalsania.obnotix.search.SearchActivity;
import com.ccxz.dadsa.R;
import com.google.gson.Gson;

import unnamed.ActEntryController;
import unnamed.ActEntryListener;
import unnamed.ActEntryRequestCallback;
import unnamed.Analytics;
import unnamed.EntranceActivityHelper;
import unnamed.PreferenceStore;
import unnamed.UserManager;
import unnamed.ObnotixApi;

public class OCREntranceFragment extends BaseFragment implements View.OnClickListener, ActEntryListener {

    private ImageView mRedDotImageView;
    private ImageView mPhotoImageView;
    private TextView mActivityTextView;
    private TextView mSearchTextView;
    private LinearLayout mActivityLayout;

    private ActEntryController mActEntryPresenter;

    @Override
    public void onClick(View view) {
        // Only the search text, photo image and activity text get this listener in onCreateView,
        // so only those three ids can arrive here.
        switch (view.getId()) {
            case R.id.textView_entrance_search:
                enterSearch();
                break;
            case R.id.image_entrance_photo:
                switchToPhotoButtonClick();
                break;
            case R.id.textView_entrance_activity:
                switchToActivityButtonClick();
                break;
            default:
                break;
        }
    }

    private void enterSearch() {
        Analytics.onEvent(getActivity(), "5002", "");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private void switchToPhotoButtonClick() {
        Analytics.onEvent(getActivity(), "5001", "");
        OcrPhotoActivity.start(getActivity());
    }

    private void switchToActivityButtonClick() {
        Analytics.onEvent(getActivity(), "5003", "");
        // Logged-out users get a second event on top of the one above, so both are sent for them.
        if (!UserManager.getInstance().isLoggedIn()) {
            Analytics.onEvent(getActivity(), "4909", "");
        }
        // config is null when nothing was cached and no response has been stored yet, so no flag
        // is written in that case.
        if (mActEntryPresenter.config != null) {
            // The flag key includes the config id, so marking one activity as seen leaves the
            // default of true for any later id, and a new activity shows its dot again.
            PreferenceStore.getInstance().putBoolean("KEY_OCR_ENTRANCE_ACTIVITY_ID_PREFIX" + mActEntryPresenter.config.id, false);
        }
        EntranceActivityHelper.openActivity(getActivity());
        // Hides the dot at once instead of waiting for the next config load to read the cleared
        // flag.
        mRedDotImageView.setVisibility(View.GONE);
    }

    @Override
    public final void onActEntryLoaded(ActEntryConfig config) {
        long now = System.currentTimeMillis();
        // Both bounds are exclusive, so at exactly sTime or eTime nothing is shown. Outside the
        // window this method changes no view at all.
        if (now < config.eTime && now > config.sTime) {
            mActivityTextView.setText(config.content);
            mActivityLayout.setVisibility(View.VISIBLE);
            // A missing key reads as true, so a config id the user has never tapped shows the red
            // dot.
            if (PreferenceStore.getInstance().getBoolean("KEY_OCR_ENTRANCE_ACTIVITY_ID_PREFIX" + config.id, true)) {
                mRedDotImageView.setVisibility(View.VISIBLE);
            } else {
                mRedDotImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ocrentrance, container, false);
        mRedDotImageView = (ImageView) view.findViewById(R.id.image_entrance_activity_red_dot);
        mPhotoImageView = (ImageView) view.findViewById(R.id.image_entrance_photo);
        mActivityTextView = (TextView) view.findViewById(R.id.textView_entrance_activity);
        mSearchTextView = (TextView) view.findViewById(R.id.textView_entrance_search);
        mActivityLayout = (LinearLayout) view.findViewById(R.id.linearlayout_entrance_activity);
        mSearchTextView.setOnClickListener(this);
        mPhotoImageView.setOnClickListener(this);
        mActivityTextView.setOnClickListener(this);
        // The controller must exist before the cached config is assigned to it below and before
        // the request callback is built from it.
        mActEntryPresenter = new ActEntryController(getActivity(), this);
        String actContent = PreferenceStore.getInstance().getString("KEY_OCR_ENTRANCE_ACTIVITY", "");
        ActEntryConfig config;
        // An empty string means nothing has been cached yet, and the controller then receives a
        // null config.
        if (TextUtils.isEmpty(actContent)) {
            config = null;
        } else {
            // The cached JSON is parsed as an OCREntranceActivityBean, and the usable config sits
            // at value.actEntryConfig.
            OCREntranceActivityBean bean = new Gson().fromJson(actContent, OCREntranceActivityBean.class);
            // The public field is filled directly as well, because the click handler reads
            // mActEntryPresenter.config.
            mActEntryPresenter.config = bean.value.actEntryConfig;
            config = bean.value.actEntryConfig;
        }
        mActEntryPresenter.setConfig(config);
        // The response goes to ActEntryRequestCallback, which wraps the controller and not this
        // fragment.
        ObnotixApi.getOcrEntranceActivity(new XNetTag(), new ActEntryRequestCallback(mActEntryPresenter));
        return view;
    }
}
