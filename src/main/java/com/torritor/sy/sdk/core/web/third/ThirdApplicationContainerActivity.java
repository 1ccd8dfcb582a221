/*
 * Opens a URL in a web fragment hosted by a container activity. load debounces calls, validates
 * the LoadConfig and starts the activity with it as an extra. onCreate reads the same config back,
 * optionally shrinks the container and adds a ThirdWebFragment for the url. onBackPressed re-reads
 * the config to route a back press to its listener, block it, or fall through to default handling.
 */
package com.torritor.sy.sdk.core.web.third;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.base.ContainerActivity;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

public class ThirdApplicationContainerActivity extends ContainerActivity {

    public static final String TAG = "三方链接加载";
    private static final long CLICK_OFFSET_TIME = 1000L;
    /**
     * Static, so it is shared by every caller in the process. It records the time of the last load
     * call, including calls that were rejected.
     */
    private static long invokeTime;
    private ThirdWebFragment fragment;

    public static void load(Context context, LoadConfig loadConfig) {
        long currentTime = System.currentTimeMillis();
        // Any call within 1000 ms of the previous one is dropped and also resets the timer. With
        // taps every 800 ms after the first, all later taps are ignored until a gap longer than
        // 1000 ms. A null or empty config also updates the timer, so a quick retry with a valid
        // config is dropped.
        if (currentTime - invokeTime <= CLICK_OFFSET_TIME) {
            invokeTime = currentTime;
            return;
        }
        invokeTime = currentTime;

        if (loadConfig == null) {
            Log.e(TAG, "配置为空");
            return;
        }

        if (TextUtils.isEmpty(loadConfig.getUrl())) {
            Log.e(TAG, "加载的链接为空！");
            return;
        }

        ActUtil.startActivity(context, ThirdApplicationContainerActivity.class, loadConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadConfig loadConfig = ActUtil.getSerializable(LoadConfig.class, getIntent());
        if (loadConfig == null) {
            Log.e(TAG, "配置为空");
            finish();
            return;
        }

        // Runs later through the container view's post, not inside onCreate itself. The size
        // change and fragment insertion therefore happen after onCreate has returned.
        getContainer().post(() -> {

            if (LoadConfig.SizeType.SMALL == loadConfig.getSizeType()) {
                smallContainer();
            }

            String url = loadConfig.getUrl();

            // On recreation the fragment manager restores the earlier fragment, so a new one is
            // added only on first creation. After recreation the fragment field stays null.
            if (savedInstanceState == null) {
                fragment = new ThirdWebFragment();
                fragment.setArguments(ActUtil.makeBundle(url));
                getSupportFragmentManager().beginTransaction().replace(getContainerId(), fragment).commit();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Reads the config from the intent again on each press rather than keeping it in a field.
        LoadConfig loadConfig = ActUtil.getSerializable(LoadConfig.class, getIntent());

        if (loadConfig != null) {

            BackPressedListener backPressedListener = loadConfig.getOnBackPressedListener();

            if (backPressedListener != null) {
                backPressedListener.onBackPressed();
                return;
            }

            if (!loadConfig.isCanBackToFinishActivity()) return;

        }

        super.onBackPressed();
    }
}
