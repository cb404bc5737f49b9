package com.jalsania.obnotix.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.obnotix.BaseFragment;
import com.ccxz.dadsa.R;

public class LoginFragment extends BaseFragment {
    private LoginView loginView;
    private String loginAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        loginView = (LoginView) view.findViewById(R.id.loginView_user);
        loginView.setActivity(getActivity());
        // -1 means no custom back-button text was supplied.
        int backTitleResId = getActivity().getIntent().getIntExtra("KEY_TITLE_BUTTON_BACK_TEXT", -1);
        if (backTitleResId != -1) {
            loginView.setButtonBackText(backTitleResId);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the activity exists, because the view was given the activity in onCreateView.
        super.onActivityCreated(savedInstanceState);
        loginView.readUserCenterFlag();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the saved account is reloaded after returning to this screen;
        // an account handed in by the activity then takes its place.
        loginView.restoreSavedAccount();
        if (loginAccount != null) loginView.setLoginAccount(loginAccount);
    }

    /**
     * The account is shown when the fragment resumes, after the saved account is restored.
     */
    public final void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }
}
