/*
 * A centred popup that shows a notice text with two clickable, coloured ranges and two buttons.
 * Every interaction goes to one callback as an integer code: 0 and 1 for the two ranges, 2 for
 * btn_qq and 3 for btn_bq. Taps on the ranges leave the popup open, while the buttons dismiss it
 * before reporting. The caller decides what each code means.
 */
package com.alralin;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class PrivacyView extends CenterPopupView {

    /**
     * This is set only in onCreate, so it is null before the popup is created.
     */
    public TextView txt_content;
    private onClickListener onClickListener;


    public interface onClickListener {
        void onClick(int i);
    }

    public PrivacyView(Context context, onClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        txt_content = findViewById(R.id.txt_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("感谢您使用欢乐短剧!我们依据相关法律法规、监管要求和业务需要更新了相关内容特向您推送本提示。在注册使用欢乐短剧过程中我们可能收集、使用或共享您个人信息的情形。我们会根据您使用服务的具体功能需要收集您的个人信息。为您提供本地生活信息服务功能，需要获得您的地理位置信息:为您提供信息发布服务功能，需要获取您的存储权限(图片库等)、定位信息、手机设备信息等:\n我们将在您首次下载APP或者具体使用到上述所列功能时逐一以弹窗的形式提前向您提示，您可以根据您的需要进行选择。为让您更好地了解我们对您的信息的使用和保护，请您在使用前认真阅读完整版的《隐私协议》和《服务协议》，点击“同意”，即表示您已阅读并同意欢乐短剧隐私协议和欢乐短剧服务协议相关内容，我们将尽全力保护您的用户信息安全。");


        ClickableSpan on1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickListener.onClick(0);
            }
        };
        ClickableSpan on2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickListener.onClick(1);
            }
        };
        // The spans use fixed character offsets into the appended text: 268 to 274 and 275 to 281,
        // with the end exclusive, so six characters each. Any edit to the text before these
        // positions moves the links onto other characters.
        ssb.setSpan(on1, 268, 274, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(on2, 275, 281, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Two separate colour span objects are needed because calling setSpan again with the same
        // object moves it to the new range instead of adding a second one.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#155DEC"));
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#155DEC"));
        ssb.setSpan(colorSpan, 268, 274, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan1, 275, 281, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans are drawn but receive no taps.
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());
        txt_content.setText(ssb);


        findViewById(R.id.btn_qq).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                // Unlike CurrencyView1, the popup is dismissed before the callback is told.
                dismiss();
                onClickListener.onClick(2);
            }
        });

        findViewById(R.id.btn_bq).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                dismiss();
                onClickListener.onClick(3);
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.view_privacy;
    }

}
