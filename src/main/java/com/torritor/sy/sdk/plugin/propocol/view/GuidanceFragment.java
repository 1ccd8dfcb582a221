/*
 * Builds the first consent screen: a message whose two bracketed agreement titles are tappable
 * links that open ProtocolWebActivity, plus refuse and agree buttons. Link targets come from the
 * fragment arguments and fall back to the default addresses in UserProtocolActivity. Agree reports
 * straight to the host activity. Refuse only asks the host to swap in the disagree-tip screen.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yw.lib.view.propocol.R;

/**
 * 显示隐私协议 Fragment <br/>
 * 使用 {@link UserProtocolActivity} 的启动参数 <br/>
 * 处理隐私协议显示与点击 Action 响应
 */
public class GuidanceFragment extends Fragment {
    private OnActivityEventCallback onActivityEventCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnActivityEventCallback) {
            this.onActivityEventCallback = (OnActivityEventCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wx_lib_view_guidance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be absent; an empty bundle makes both lookups below use their defaults.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Bundle.getString with a default also returns the default when the stored value is null,
        // so the nulls passed by the shorter toSkip become the default addresses.
        String userUrl = bundle.getString(UserProtocolActivity.USER_URL_TAG, UserProtocolActivity.WX_USER_SERVER_PROTOCOL);
        String privateUrl = bundle.getString(UserProtocolActivity.PRIVATE_URL_TAG, UserProtocolActivity.WX_USER_PRIVATE_PROTOCOL);

        // The message resource must contain both bracketed titles. Each span starts at indexOf of
        // its title and ends that many characters later: 10 for the privacy title and 8 for the
        // service title, counting the 《》 marks.
        String content = getString(R.string.wx_person_provider_guidance_protocol_msg);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // 处理 隐私协议点击
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(getActivity(), privateUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link styling, and then only the text colour is
                // replaced with the primary colour.
                ds.setColor(getActivity().getResources().getColor(R.color.wx_default_primary_color));
            }
        }, content.indexOf("《用户隐私保护协议》"), content.indexOf("《用户隐私保护协议》") + 10,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 处理 用户协议点击
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolWebActivity.skip(getActivity(), userUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getActivity().getResources().getColor(R.color.wx_default_primary_color));
            }
        }, content.indexOf("《用户服务协议》"), content.indexOf("《用户服务协议》") + 8,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvContent = view.findViewById(R.id.tv_content);

        tvContent.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnRefuse = view.findViewById(R.id.btn_refuse);
        Button btnAgree = view.findViewById(R.id.btn_agree);

        btnRefuse.setOnClickListener(v -> {
            // Refusing here does not end the activity; the host replaces this fragment with
            // GuidanceDisagreeTipFragment.
            onActivityEventCallback.replaceToTip();
        });

        btnAgree.setOnClickListener(v -> {
            onActivityEventCallback.agreeProtocol();
        });
    }
}
