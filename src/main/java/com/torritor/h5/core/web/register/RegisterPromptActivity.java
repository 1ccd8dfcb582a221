/*
 * Shows a sign-up prompt fragment in a small container, filled with the username and password from
 * a serialized RegisterMessage. skip puts the message in the intent, onCreate reads it back, and
 * any fragment removal finishes the activity.
 */
package com.torritor.h5.core.web.register;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.torritor.sy.sdk.core.base.BaseFragment;
import com.torritor.sy.sdk.core.base.ContainerActivity;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.web.login.SignUpPromptFragment;

import java.io.Serializable;

public class RegisterPromptActivity extends ContainerActivity {

    private SignUpPromptFragment promptFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smallContainer();
        // Runs only on a fresh start, so after recreation no second fragment is added and
        // promptFragment stays null. A missing message finishes the activity without showing
        // anything.
        if (savedInstanceState == null) {
            final RegisterMessage message = ActUtil.getSerializable(RegisterMessage.class, getIntent());
            if (message == null) {
                finish();
                return;
            }
            promptFragment = SignUpPromptFragment.create(message.getUsername(), message.getPassword());
            replace(promptFragment);
        }
    }

    @Override
    public void remove(BaseFragment fragment) {
        finish();
    }

    /**
     * Has to stay Serializable because onCreate reads it from the intent with
     * ActUtil.getSerializable.
     */
    public static class RegisterMessage implements Serializable {
        private final String username;
        private final String password;

        public RegisterMessage(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    public static void skip(Context context, RegisterMessage message) {
        ActUtil.startActivity(context, RegisterPromptActivity.class, message);
    }
}
