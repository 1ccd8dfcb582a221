/*
 * Renders the exit popup body from the values AppExitImpl cached in global SharedPreferences. When
 * an explanation is cached, it shows the image and a styled text: the explanation, then a copy
 * hint whose label depends on whether the text mentions 微信 or QQ. The account inside the text is
 * highlighted yellow, and tapping the image copies the cached account to the clipboard. The close
 * button logs out, notifies the Cps plugin, sets the EXIT result and exits the app. The continue
 * button sets CANCEL and finishes.
 */
package com.torritor.sy.sdk.core.fun.exit.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.base.BaseFragment;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.plugin.Cps;

import java.util.Objects;

public class ExitFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.sy_popup_exit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sharedPreferences = SyGlobalUtils.syUtil().activity().globalSP();

        String account = sharedPreferences.getString(AppExitImpl.SP_CACHE_ACCOUNT, null);
        String explain = sharedPreferences.getString(AppExitImpl.SP_CACHE_EXPLAIN, null);
        String image   = sharedPreferences.getString(AppExitImpl.SP_CACHE_IMAGE, null);

        AppCompatImageView ivPicture   = view.findViewById(R.id.sy_exit_iv_picture);
        TextView textView              = view.findViewById(R.id.sy_tv_iv_tag);
        FrameLayout frameLayout        = view.findViewById(R.id.fl_image_container);


        // Text size is 13 in landscape and 12 otherwise; the same value is converted to pixels for
        // the hint span below.
        int textSize = SyGlobalUtils.syUtil().isLandscape(getContext()) ? 13 : 12;
        textView.setTextSize(textSize);

        // An empty or missing explanation hides the whole image block, so no image loads and the
        // copy click is never attached.
        if(TextUtils.isEmpty(explain)){
            frameLayout.setVisibility(View.GONE);
        }else {
            frameLayout.setVisibility(View.VISIBLE);
            SyIMG.get().with(this).load(image).into(ivPicture);


            // Example: explain "加微信abc123" gives hintText "\t\t\t\t点击复制微信号", making the full text
            // "加微信abc123\t\t\t\t点击复制微信号".
            String hintText = "\t\t\t\t点击复制" + getHintText(explain);
            int sp = (int) SyGlobalUtils.syUtil().Sp2px(textSize);
            SpannableString spannableString = new SpannableString(explain +hintText);

            // Searches the combined text and takes the first match; with the example above and
            // account "abc123", index is 3 and endIndex 9.
            int index = account == null ? -1 : (explain +hintText).indexOf(account);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.YELLOW);
            if( index >= 0 ) {
                int endIndex = index + account.length();
                spannableString.setSpan(foregroundColorSpan,index, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // TextAppearanceSpan takes its size in pixels, hence the converted value; the span
            // covers only the hint, from explain.length() to the end.
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, sp, ColorStateList.valueOf(Color.RED), null);
            spannableString.setSpan(textAppearanceSpan, explain.length(), (explain +hintText).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            textView.setTextColor(Color.WHITE);
            textView.setText(spannableString);
            ivPicture.setOnClickListener(this);
        }
        // Logout and the Cps exit each run in their own try block, so a failure in either does not
        // stop the result and app exit that follow.
        view.findViewById(R.id.sy_exit_btn_close).setOnClickListener(v -> {
            try {
                SyGlobalUtils.event().logout(false,false);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                Cps.singleInstance().exit();
            }catch (Exception e){
                e.printStackTrace();
            }
            setResult(ExitActivity.ACTIVITY_RESULT_EXIT, AppExit.ExitEvent.EXIT);
            SyGlobalUtils.syUtil().exitApp(getActivity());
        });
        view.findViewById(R.id.sy_exit_btn_continue).setOnClickListener(v -> {
            setResult(ExitActivity.ACTIVITY_RESULT_CANCEL, AppExit.ExitEvent.CANCEL);
            finish();
        });
    }

    /**
     * Checks for 微信 before QQ, so text containing both gets the 微信号 label; text containing neither
     * gets no label.
     */
    private String getHintText(String explain) {
        if(explain.contains("微信")){
            return "微信号";
        }
        if(explain.contains("QQ")){
            return "QQ号";
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPreferences = SyGlobalUtils.syUtil().activity().globalSP();
        // The account is read again at click time, so it reflects the latest cached value.
        String account = sharedPreferences.getString(AppExitImpl.SP_CACHE_ACCOUNT, null);

        Context context = getContext();
        // Fails fast when the fragment is detached and has no context, before the clipboard is
        // accessed.
        Objects.requireNonNull(context);
        ClipboardManager clipboard = (ClipboardManager)  context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text",account));
        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }
}
