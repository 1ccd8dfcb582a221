package com.torritor.sy.sdk.core.web.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.base.BaseFragment;

/**
 * 注册成功提示：展示新账号与密码，确认后移除自身
 */
public class SignUpPromptFragment extends BaseFragment {

    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";

    private boolean showing;
    private Runnable closeRunnable;

    public static SignUpPromptFragment create(String userName, String password) {
        SignUpPromptFragment fragment = new SignUpPromptFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_NAME, userName);
        bundle.putString(PASSWORD, password);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 提示开始展示，关闭前 {@link #run(Runnable)} 的任务会等待
     */
    public void start() {
        showing = true;
    }

    /**
     * 提示关闭后执行，未在展示时立即执行
     */
    public void run(Runnable runnable) {
        if (showing) {
            closeRunnable = runnable;
        } else {
            runnable.run();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sy_fragment_sign_up_prompt, container, false);
        Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.sy_tv_sign_up_account)).setText("账号：" + bundle.getString(USER_NAME));
        ((TextView) view.findViewById(R.id.sy_tv_sign_up_password)).setText("密码：" + bundle.getString(PASSWORD));
        view.findViewById(R.id.sy_btn_sign_up_confirm).setOnClickListener(v -> close());
        return view;
    }

    private void close() {
        showing = false;
        remove(this);
        if (closeRunnable != null) {
            Runnable runnable = closeRunnable;
            closeRunnable = null;
            runnable.run();
        }
    }
}
