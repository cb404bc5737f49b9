/*
 * Shows the phone registration screen: it sets the layout and attaches a
 * RegisterBackClickListener, built with this activity, to the back button.
 */
package com.jalsania.obnotix.account;

import android.os.Bundle;
import android.view.View;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.RegisterBackClickListener;

/**
 * 手机注册页面。
 * 
 * @description 注册
 */
public class PhoneRegisterActivity extends BaseActivity {

    private View backButton;

    /**
     * Created during field initialization, before onCreate. It only receives clicks once onCreate
     * attaches it to the back button.
     */
    private View.OnClickListener backClickListener = new RegisterBackClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_phone);

        backButton = findViewById(R.id.button_register_back);
        
        backButton.setOnClickListener(backClickListener);
    }

}
