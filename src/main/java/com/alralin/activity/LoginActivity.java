/*
 * On a tap, the account and password fields are checked, and empty input gets a toast. Otherwise
 * the sign-in answer is stored, "Islogin" is set through PreferencesUtil, an EventBus event
 * carrying the account is posted and the screen closes.
 */
package com.alralin.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.alralin.R;
import com.alralin.activity.view.PreferencesUtil;
import com.alralin.business.main.MeFragment;
import com.alralin.signin.SignInService;

import org.greenrobot.eventbus.EventBus;

/**
 * Signs in with account and password, stores the user and tells the "me" page.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText name = findViewById(R.id.et_name);
        EditText password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String account = name.getText().toString().trim();
            // The account is trimmed, so spaces alone count as empty, but the password is checked
            // by its raw length.
            if (account.isEmpty() || password.getText().length() == 0) {
                Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // signIn's answer is kept under "UserBean" before the flag is set. MeTest later reads
            // "Islogin" back as true.
            PreferencesUtil.putString(this, "UserBean", SignInService.signIn(account, password.getText().toString()));
            PreferencesUtil.putBoolean(this, "Islogin", true);
            EventBus.getDefault().post(new MeFragment.MessageEvent(account));
            finish();
        });
    }
}
