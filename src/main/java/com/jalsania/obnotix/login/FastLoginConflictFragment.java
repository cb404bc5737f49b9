/*
 * Shows two accounts side by side, one normal and one fast, while their avatars and names are
 * fetched. The accounts arrive through setArguments, and onCreateView sends one avatar request per
 * account and shows a loader. Each answer reaches bindLoginInfo through the static
 * onLoginInfoLoaded, which fills the matching LoginInfoView and dismisses the loader once the
 * pending count reaches zero. An observer is registered with Notifier while the view exists and
 * removed on detach.
 */
package com.jalsania.obnotix.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalsania.obnotix.BaseFragment;
import com.jalsania.obnotix.network.entity.LoginInfoBean;
import com.ccxz.dadsa.R;

import java.util.Observer;

import unnamed.LoadingDialog2;
import unnamed.NetResponse;
import unnamed.Notifier;
import unnamed.FastLoginConflictObserver;
import unnamed.ConflictLoginCallback;
import unnamed.ConflictRetryCallback;
import unnamed.TipsXNetTag;
import unnamed.ObnotixApi;

public class FastLoginConflictFragment extends BaseFragment implements View.OnClickListener {
    private Observer observer;
    private LoginInfoView fastInfoView;
    private LoginInfoView normalInfoView;
    private Button backButton;
    private TextView describeText;
    private LoadingDialog2 loader;
    private String normalAccount;
    private String fastAccount;
    private int pendingAvatarCount;

    public static LoginInfoView getNormalInfoView(FastLoginConflictFragment fragment) {
        return fragment.normalInfoView;
    }

    public static LoginInfoView getFastInfoView(FastLoginConflictFragment fragment) {
        return fragment.fastInfoView;
    }

    public static LoadingDialog2 getLoader(FastLoginConflictFragment fragment) {
        return fragment.loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fast_login_conflict, null);
        normalInfoView = (LoginInfoView) view.findViewById(R.id.loginInfoView_normal);
        fastInfoView = (LoginInfoView) view.findViewById(R.id.loginInfoView_fast);
        backButton = (Button) view.findViewById(R.id.button_fast_login_conflict_back);
        describeText = (TextView) view.findViewById(R.id.textView_fast_login_conflict_describe);

        backButton.setOnClickListener(this);

        normalInfoView.setType(LoginInfoView.NORMAL_LOGIN);
        fastInfoView.setType(LoginInfoView.FAST_LOGIN);
        describeText.setText(Html.fromHtml(getString(R.string.text_account_conflict_describe)));
        loader = new LoadingDialog2(getActivity());
        loader.show();
        // Must match the number of getPicUrlFromDuoduoId calls below, because each response decrements it
        // once.
        pendingAvatarCount = 2;
        // Each callback is given this fragment and the same account its request uses, so the
        // account shown later matches the one queried. Both accounts stay null if no arguments
        // were set.
        ObnotixApi.getPicUrlFromDuoduoId(new TipsXNetTag("GET_NORMAL_AVATAR", getActivity()), new ConflictLoginCallback(this, normalAccount), normalAccount);
        ObnotixApi.getPicUrlFromDuoduoId(new TipsXNetTag("GET_FAST_AVATAR", getActivity()), new ConflictRetryCallback(this, fastAccount), fastAccount);

        // The old observer is removed before a new one is added, so rebuilding the view without
        // detaching does not leave two observers registered.
        if (observer != null) {
            Notifier.getInstance().removeObserver(observer);
        }
        observer = new FastLoginConflictObserver(this);
        Notifier.getInstance().addObserver(observer);
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The accounts are read here rather than in onCreateView, so setArguments must run before
        // the view is created, as the activity does before its transaction.
        if (args != null) {
            normalAccount = args.getString("ACCOUNT_NORMAL");
            fastAccount = args.getString("ACCOUNT_FAST");
        }
    }

    public static void onLoginInfoLoaded(FastLoginConflictFragment fragment, LoginInfoView infoView, NetResponse obj, String account) {
        fragment.bindLoginInfo(infoView, obj, account);
    }

    /**
     * synchronized makes the decrement and check of pendingAvatarCount one step if responses are
     * delivered on different threads.
     */
    private synchronized void bindLoginInfo(LoginInfoView infoView, NetResponse obj, String account) {
        if (obj instanceof LoginInfoBean) {
            LoginInfoBean loginInfo = (LoginInfoBean) obj;
            // A response that is not a LoginInfoBean, or has no value, leaves the view untouched
            // but is still counted below, so a failed request does not keep the loader showing.
            if (loginInfo.value != null) infoView.bindInfo(loginInfo.value.picUrl, loginInfo.value.name, account);
        }
        // Hide the loader once both requests have answered
        pendingAvatarCount--;
        // Example: the first answer takes the count from 2 to 1 and the loader stays; the second
        // takes it to 0 and dismisses it. The <= test also covers any extra call.
        if (pendingAvatarCount <= 0) loader.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_fast_login_conflict_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in onCreateView, so Notifier stops holding this fragment's
        // observer once the fragment is detached.
        Notifier.getInstance().removeObserver(observer);
    }
}
