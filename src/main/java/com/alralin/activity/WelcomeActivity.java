/*
 * A splash screen that keeps the user here until the notice shown by PrivacyView is accepted, and
 * then opens HomeActivity. onCreate either shows that notice or marks consent as given, then
 * starts a repeating Timer. Its ticks are posted to the UI thread, count down, and call goMain
 * once the count is used up and isAgreed is set. Accepting in PrivacyView (code 2) stores
 * Privacy=1 and sets isAgreed. Code 3, or the exit button of the CurrencyView1 confirmation, ends
 * the process. Once showPrivacyNum is 1, showPrivacy shows that confirmation instead of the
 * notice.
 */
package com.alralin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.alralin.CurrencyView1;
import com.alralin.PrivacyView;
import com.alralin.R;
import com.alralin.activity.view.PreferencesUtil;
import com.alralin.business.main.HomeActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This splash screen gates entry on the stored "Privacy" preference, where the value 1 means
 * accepted. isAgreed allows the countdown to leave the screen.
 */
public class WelcomeActivity extends Activity {
    /**
     * Counts remaining ticks. It keeps dropping below zero while the timer waits for consent.
     */
    public int time;
    public Timer timer;
    private Boolean isAgreed = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_welcome);
        // When the key is absent the default 0 is returned, so a first launch shows the notice.
        if (PreferencesUtil.getInt(this, "Privacy", 0) != 1) {
            showPrivacy();
        } else {
            isAgreed = true;
        }
        // The countdown starts even while the privacy popup is showing, and once it reaches zero
        // it waits on isAgreed.
        startCountdown();
    }


    public void startCountdown() {
        // It ticks every 1000 ms starting at once, so time reaches 0 on the eighth tick, about 7 s
        // after start. Ticks run on the UI thread, so time and isAgreed are only touched there.
        time = 8;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time--;

                        if (time <= 0) {
                            // Returning here does not cancel the timer, so it keeps checking every
                            // second. For example, if the user agrees 20 s after start, the next
                            // tick, at most about 1 s later, reaches goMain.
                            if (!isAgreed) return;
                            // The stored value is checked again rather than relying on isAgreed
                            // alone. If it is not 1, the toast repeats on every tick and the timer
                            // keeps running.
                            if (PreferencesUtil.getInt(WelcomeActivity.this, "Privacy", 0) != 1) {
                                showText("请同意隐私协议和服务协议");
                            } else {
                                // The timer is cancelled before navigating so that no later tick
                                // runs against the finished activity.
                                timer.cancel();
                                goMain();
                            }


                        }
                    }
                });
            }
        }, 0, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // startCountdown always runs in onCreate, so timer is set here. Cancelling it stops ticks
        // that would otherwise touch a destroyed activity.
        timer.cancel();
    }

    public void showText(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * If consent is missing, this shows the toast and calls showPrivacy, which shows the notice
     * or, once the notice has been shown, the exit-or-review confirmation.
     */
    public void goMain() {
        if (PreferencesUtil.getInt(this, "Privacy", 0) != 1) {
            showText("请同意隐私协议和服务协议");
            showPrivacy();
        } else {
            turnToActivity(HomeActivity.class);
            // finish() removes the splash screen, so going back from HomeActivity does not return
            // here.
            finish();
        }

    }

    public void turnToActivity(Class<?> tarActivity) {
        startActivity(new Intent(this, tarActivity));
    }

    /**
     * Both dismiss options are off, so the dialog closes only through one of its buttons.
     */
    public void showConfirm(String title, CurrencyView1.onClickListener okListener, CurrencyView1.onClickListener cancelListener, String okTxt, String canelTxt) {
        new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(new CurrencyView1(this, title, okListener, cancelListener, okTxt, canelTxt))
                .show();

    }

    /**
     * The whole bundle goes into a single extra under the key "extra". The receiver must read it
     * as a Bundle extra by that key, not as separate extras.
     */
    public void turnToActivity(Class<?> tarActivity, Bundle bundle) {
        Intent intent = new Intent(this, tarActivity);
        intent.putExtra("extra", bundle);
        startActivity(intent);
    }

    /**
     * This is incremented only on the path that shows the notice directly. The notice reopened
     * from the confirmation does not change it.
     */
    private int showPrivacyNum = 0;

    public void showPrivacy() {
        // In the confirmation, the ok button (labelled with the first trailing string) exits the
        // process. The cancel button (labelled with the second) reopens the notice with the same
        // code handling as below.
        if (showPrivacyNum == 1) {
            showConfirm("你需要同意服务协议才能继续使用欢乐短剧APP，若你不同意，很遗憾我们将无法为您提供服务。", new CurrencyView1.onClickListener() {
                @Override
                public void onClick() {
                    System.exit(0);

                }
            }, new CurrencyView1.onClickListener() {
                @Override
                public void onClick() {
                    new XPopup.Builder(WelcomeActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                            .asCustom(new PrivacyView(WelcomeActivity.this, new PrivacyView.onClickListener() {
                                @Override
                                public void onClick(int i) {
                                    Bundle bundle;
                                    switch (i) {
                                        // Codes 0 and 1 open WebActivity with a title and label.
                                        // The notice stays open behind it because taps on its
                                        // ranges do not dismiss it.
                                        case 0:
                                            bundle = new Bundle();
                                            bundle.putString("title", "隐私协议");
                                            bundle.putString("label", "privacy");
                                            turnToActivity(WebActivity.class, bundle);
                                            break;
                                        case 1:
                                            bundle = new Bundle();
                                            bundle.putString("title", "服务协议");
                                            bundle.putString("label", "service_agreement");
                                            turnToActivity(WebActivity.class, bundle);
                                            break;
                                        case 2:
                                            // The value is stored before isAgreed is set. The next
                                            // timer tick checks both, so navigation follows within
                                            // about a second if the countdown has run out.
                                            PreferencesUtil.putInt(WelcomeActivity.this, "Privacy", 1);
                                            isAgreed = true;
                                            break;
                                        case 3:
                                            System.exit(0);
                                            break;
                                    }
                                }
                            }))
                            .show();


                }
            }, "暂不同意并退出", "查看协议");
            return;
        }
        // The counter is raised before the notice is shown, so any later call takes the
        // confirmation branch.
        showPrivacyNum++;
        new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(new PrivacyView(this, new PrivacyView.onClickListener() {
                    @Override
                    public void onClick(int i) {
                        Bundle bundle;
                        switch (i) {
                            case 0:
                                bundle = new Bundle();
                                bundle.putString("title", "隐私协议");
                                bundle.putString("label", "privacy");
                                turnToActivity(WebActivity.class, bundle);
                                break;
                            case 1:
                                bundle = new Bundle();
                                bundle.putString("title", "服务协议");
                                bundle.putString("label", "service_agreement");
                                turnToActivity(WebActivity.class, bundle);
                                break;
                            case 2:
                                PreferencesUtil.putInt(WelcomeActivity.this, "Privacy", 1);
                                isAgreed = true;
                                break;
                            case 3:
                                System.exit(0);
                                break;
                        }
                    }
                }))
                .show();


    }
}
