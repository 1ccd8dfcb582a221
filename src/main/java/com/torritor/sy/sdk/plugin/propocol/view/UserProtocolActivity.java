/*
 * Runs the consent flow. The static toSkip checks a stored agreement flag in SharedPreferences. If
 * the flag is not set, it launches this activity for result through a headless ResultFragment,
 * stores the flag on RESULT_OK and reports the outcome to an OnUserProtocolResponseListener. The
 * activity is a transparent, sized-down dialog that hosts GuidanceFragment and, after a first
 * refusal, GuidanceDisagreeTipFragment; both report back through OnActivityEventCallback, where
 * agreeProtocol and disagreeProtocol set the result and finish.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yw.lib.view.propocol.R;

public class UserProtocolActivity extends Activity implements OnActivityEventCallback {
    public static final String USER_PROTOCOL_SP_NAME = "AgreementResult-key-namne";
    public static final String USER_PROTOCOL_AGREE_KEY = "userAgreementResult";
    public static final String WX_USER_SERVER_PROTOCOL = "https://static.provider.example/protocol/service.html";
    public static final String WX_USER_PRIVATE_PROTOCOL = "https://static.provider.example/protocol/privacy.html";
    private static final String FRAGMENT_TAG = "result-fragment";
    public static final String USER_URL_TAG = "User_url_tag";
    public static final String PRIVATE_URL_TAG = "PRIVATE_URL_TAG";
    /**
     * PORTRAIT_RATIO and LANDSCAPE_RATIO scale the screen's width or height, and rate is the
     * dialog's height-to-width proportion; smallContainer(double, double) shows the arithmetic.
     */
    public static final double PORTRAIT_RATIO = 0.9;
    public static final double LANDSCAPE_RATIO = 0.85;
    public static final double rate = 0.75;

    private GuidanceFragment guidanceFragment;
    private GuidanceDisagreeTipFragment guidanceDisagreeTipFragment;

    /**
     * Passes null addresses, which GuidanceFragment replaces with the defaults.
     */
    public static void toSkip(Activity activity, OnUserProtocolResponseListener responseListener) {
        toSkip(activity, null, null, responseListener);
    }

    public static void toSkip(Activity activity, String url,
                              String user_private_url, OnUserProtocolResponseListener responseListener) {
        final SharedPreferences sharedPreferences = activity
                .getSharedPreferences(USER_PROTOCOL_SP_NAME, MODE_PRIVATE);
        // Already agreed: report at once without showing any UI.
        if (sharedPreferences.getBoolean(USER_PROTOCOL_AGREE_KEY, false)) {
            responseListener.agree();
            return;
        }
        // The tag lets repeated calls on the same activity reuse one ResultFragment.
        ResultFragment resultFragment = (ResultFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (resultFragment == null) {
            resultFragment = new ResultFragment();
            activity.getFragmentManager().beginTransaction().add(resultFragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Running the pending add right away attaches the fragment now, so getActivity() below
            // is non-null and the fragment can start an activity for result.
            activity.getFragmentManager().executePendingTransactions();
        }
        // The request code is fixed, so a second call made before the first one returns replaces
        // the first call's listener.
        final int requestCode = 100;
        Intent intent = new Intent(resultFragment.getActivity(), UserProtocolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(USER_URL_TAG, url);
        bundle.putString(PRIVATE_URL_TAG, user_private_url);
        intent.putExtras(bundle);
        resultFragment.setResultListener(requestCode, (resultCode, data) -> {
            // Any other result code, including RESULT_CANCELED from disagreeProtocol, reports
            // unAgree and leaves the stored flag unchanged.
            if (resultCode == RESULT_OK) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(USER_PROTOCOL_AGREE_KEY, true);
                editor.apply();
                responseListener.agree();
            } else
                responseListener.unAgree();
        }).startActivityForResult(intent, requestCode);
    }

    /**
     * 是否同意过隐私协议
     *
     * @param activity 上下文
     */
    public static boolean agree(Activity activity) {
        // Reads the same flag that toSkip checks, and returns false when it is unset.
        return activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, MODE_PRIVATE)
                .getBoolean(USER_PROTOCOL_AGREE_KEY, false);
    }

    /**
     * Writes the flag directly; passing false makes the next toSkip show the dialog again.
     */
    public static void setAgree(Activity activity, boolean agree) {
        activity.getSharedPreferences(USER_PROTOCOL_SP_NAME, MODE_PRIVATE)
                .edit()
                .putBoolean(USER_PROTOCOL_AGREE_KEY, agree)
                .apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras become the fragment arguments and carry the two addresses that toSkip
        // put in.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            bundle = new Bundle();
        setContentView(R.layout.wx_lib_protocol_container);

        // Must run after setContentView, because it looks up the container view to resize it.
        smallContainer();

        // 设置根布局背景透明
        findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.wx_protocol_container_top_view).setBackgroundColor(Color.TRANSPARENT);
        // On recreation the FragmentManager restores the fragment itself, so adding it only on a
        // fresh start avoids a second GuidanceFragment.
        if (savedInstanceState == null) {
            if (guidanceFragment == null)
                guidanceFragment = new GuidanceFragment();
            guidanceFragment.setArguments(bundle);
            getFragmentManager().beginTransaction()
                    .add(R.id.wx_protocol_container, guidanceFragment).commit();
        }
    }

    /**
     * 缩小弹框相关的容器
     */
    protected void smallContainer() {
        smallContainer(isLandscape() ? LANDSCAPE_RATIO : PORTRAIT_RATIO, rate);
    }

    /**
     * 获取当前是 横屏还是 竖屏
     *
     * @return 横屏返回 true
     */
    protected boolean isLandscape() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // A square screen counts as portrait.
        return displayMetrics.widthPixels > displayMetrics.heightPixels;
    }

    /**
     * Portrait: width is the screen width times rate and height is that width times ratio, e.g.
     * 1080 wide gives 972 by 729 with 0.9 and 0.75. Landscape: height is the screen height times
     * rate and width is that height divided by ratio, e.g. 1080 high gives 918 high by 1224 wide
     * with 0.85 and 0.75. The int casts truncate.
     */
    protected void smallContainer(double rate, double ratio) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width;
        int height;
        if (!isLandscape()) {
            width = (int) (displayMetrics.widthPixels * rate);
            height = (int) (width * ratio);
        } else {
            height = (int) (displayMetrics.heightPixels * rate);
            width = (int) (height / ratio);
        }
        FrameLayout frameLayout = findViewById(R.id.wx_protocol_container);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Single-screen variant built from a layout and ids looked up by name, with the message text
     * in code. Its buttons set RESULT_OK or RESULT_CANCELED and finish directly instead of going
     * through the fragments.
     */
    @Deprecated
    private void defaultOnCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            bundle = new Bundle();

        String url = bundle.getString(USER_URL_TAG, "https://static.provider.example/protocol/user.html");
        String user_private_url = bundle.getString(PRIVATE_URL_TAG, "https://static.provider.example/protocol/privacy-legacy.html");

        setContentView(getResources()
                .getIdentifier("iyw_lib_view_user_protocol", "layout", getPackageName()));

        String content = "感谢使用本游戏，您使用本游戏前应当阅读并同意游戏用户协议和隐私保护指引，如您拒绝，将无法进入游戏。" +
                "\n 点击查看" + "《隐私政策》" + "和" + "《用户协议》";
        // Each span ends 6 characters after its start, the length of its bracketed title including
        // the 《》 marks.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(UserProtocolActivity.this, user_private_url);
            }
        }, content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(UserProtocolActivity.this, url);
            }
        }, content.indexOf("《用户协议》"), content.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(getResources().getIdentifier("tx_title", "id", getPackageName()));
        textView.setText("用户协议和隐私政策说明");


        final TextView tvContent = findViewById(getResources().getIdentifier("tv_content", "id", getPackageName()));
        tvContent.setText(spannableStringBuilder);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        Button agree = findViewById(getResources().getIdentifier("btn_agree", "id", getPackageName()));
        Button disagree = findViewById(getResources().getIdentifier("btn_refuse", "id", getPackageName()));

        agree.setOnClickListener((view) -> {
            setResult(RESULT_OK);
            finish();
        });

        disagree.setOnClickListener((view) -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Not calling super keeps the activity open, so the result can be set only through the
     * buttons.
     */
    @Override
    public void onBackPressed() {
        // 不响应返回键
    }

    @Override
    public void agreeProtocol() {
        // RESULT_OK is what makes the toSkip listener store the agreement flag.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void replaceToTip() {
        if (guidanceDisagreeTipFragment == null)
            guidanceDisagreeTipFragment = new GuidanceDisagreeTipFragment();
        // No back stack entry is added, so the first screen is not restored.
        getFragmentManager().beginTransaction()
                .replace(R.id.wx_protocol_container, guidanceDisagreeTipFragment).commit();
    }

    @Override
    public void disagreeProtocol() {
        // Ends the flow as a refusal; the toSkip listener then calls unAgree and leaves the stored
        // flag unchanged.
        setResult(RESULT_CANCELED);
        finish();
    }
}
