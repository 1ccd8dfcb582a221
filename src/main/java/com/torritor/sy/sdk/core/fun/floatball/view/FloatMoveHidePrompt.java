/*
 * A bottom-of-screen overlay, shown while the float is dragged, that highlights its panel and
 * vibrates once when the float's position enters that panel. changeXY takes the float's
 * centre-relative coordinates, shows the overlay through show and addWindow, then hit-tests the
 * panel and switches the selected state through changeStatus. The window is added with the token
 * passed to setToken, so the token must be set first. Single keeps one shared instance behind a
 * weak reference.
 */
package com.torritor.sy.sdk.core.fun.floatball.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.utils.Utils;

import java.lang.ref.WeakReference;

public class FloatMoveHidePrompt extends FrameLayout {
    public static final String TAG = "sy-float-prompt";

    private IBinder windowToken;

    private LinearLayout ll;

    private ImageView iv;

    private TextView tv;

    private Vibrator vibrator;

    /**
     * Whether the panel is in its selected state; isSelectDismiss reads it.
     */
    private boolean selectDismiss = false;

    public FloatMoveHidePrompt(Context context) {
        super(context);
        init(context);
    }

    public FloatMoveHidePrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatMoveHidePrompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static FloatMoveHidePrompt instance(Activity activity) {
        return FloatMoveHidePrompt.Single.INSTANCE.getPrompt(activity);
    }

    public static WeakReference<FloatMoveHidePrompt> instanceWr(Activity activity) {
        return FloatMoveHidePrompt.Single.INSTANCE.getPromptWr(activity);
    }

    public FloatMoveHidePrompt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sy_float_hide_prompt, this, true);

        ll = findViewById(R.id.sy_float_prompt_ll);
        iv = findViewById(R.id.sy_float_prompt_iv);
        tv = findViewById(R.id.sy_float_prompt_tv_tip);

        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);


        // Set to true first so that changeStatus(false) is not skipped by its equality check and
        // applies the unselected look.
        selectDismiss = true;
        changeStatus(false);
    }

    public WindowManager getWindowManager() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getSystemService(WindowManager.class);
        } else {
            return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Adds the window if needed, then hides the overlay when the float is within 52 dp of the left
     * or right edge; on a 1080-wide display at density 3, sx is 156, and floatX -400 gives absX
     * 140, so the overlay becomes GONE.
     */
    public void show(float floatX, float floatY)  {
        addWindow();
        WindowManager windowManager =  getWindowManager();
        Rect rect = new Rect();
        windowManager.getDefaultDisplay().getRectSize(rect);

        float w = rect.right / 2f;

        float absX = floatX + w;

        int dp = 52;
        float sx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        boolean isShow = absX > sx && absX < rect.right - sx;
    
        setVisibility(isShow ? View.VISIBLE: View.GONE);
    }

    /**
     * Returns early when already attached; an exception from addView is printed and swallowed,
     * which leaves the view unattached.
     */
    public void addWindow() {
        if (getParent() != null) {
            return;
        }
        try {
            WindowManager windowManager = getWindowManager();
            // getLayoutParams builds a new object on each call, so the type change below does not
            // build up across calls.
            WindowManager.LayoutParams layoutParams = Single.getLayoutParams();
            layoutParams.token = this.windowToken;
            layoutParams.type |= 1001;
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the view is not attached.
     */
    public void dismiss()  {
        if (getParent() == null) {
            return;
        }

        getWindowManager().removeViewImmediate(this);
    }

    /**
     * Hit-tests the float against the panel enlarged by the float size; fllY adds the gap between
     * the display bottom and the bottom-anchored window, so the panel's Y inside the window
     * becomes a screen Y.
     */
    public void changeXY(float size, float floatX, float floatY)  {
        show(floatX, floatY);

        WindowManager windowManager = getWindowManager();
        Rect rect = new Rect();
        windowManager.getDefaultDisplay().getRectSize(rect);

        float w = rect.right / 2f;
        float h = rect.bottom / 2f;

        //算出绝对坐标
        float absX = floatX + w;
        float absY = floatY + h;


        //获取重叠区域
        int wl = (int) (ll.getWidth() + size);
        int hl = (int)(ll.getHeight() + size / 2f);

        float fllX = ll.getX() - size / 2f;
        // With size 100 and a 300x200 panel at (390, 0) on 1080x1920, wl is 400, hl 250, fllX 340
        // and fllY 1645, so float (0, 800) maps to (540, 1760) and falls inside.
        float fllY = ll.getY() + (rect.bottom - hl) - size / 4f;

        changeStatus(absX >= fllX  && absX <= fllX + wl
                && (absY >= fllY && absY <= fllY + hl));
    }


    /**
     * No-op when the state is unchanged, so the 60 ms vibration fires only when the selected state
     * is entered.
     */
    private void changeStatus(boolean isDismiss)  {
        if(isDismiss == selectDismiss) {
            return;
        }

        selectDismiss = isDismiss;
        iv.setEnabled(isDismiss);
        this.tv.setTextColor(selectDismiss ? getResources().getColor(R.color.sy_float_select_color): Color.WHITE);
        if(this.selectDismiss) {
            vibrator.vibrate(60);
        }
    }

    public boolean isSelectDismiss() {
        return selectDismiss;
    }

    /**
     * Returns this for chaining.
     */
    public FloatMoveHidePrompt setSelectDismiss(boolean selectDismiss) {
        this.changeStatus(selectDismiss);
        return this;
    }

    public void setToken(IBinder gameBallRealToken) {
        windowToken = gameBallRealToken;
    }

    /**
     * Holds one shared prompt behind a weak reference; getPrompt and getPromptWr create a new one
     * from the activity whenever Utils.isEmpty reports the reference as empty.
     */
    public enum Single {
        INSTANCE;

        private WeakReference<FloatMoveHidePrompt> floatMoveHidePrompt;

        public FloatMoveHidePrompt getPrompt(Activity activity) {
            if (Utils.isEmpty(floatMoveHidePrompt)) {
                floatMoveHidePrompt = new WeakReference<>(new FloatMoveHidePrompt(activity));
            }
            return floatMoveHidePrompt.get();
        }

        public WeakReference<FloatMoveHidePrompt> getPromptWr(Activity activity) {
            if (Utils.isEmpty(floatMoveHidePrompt)) {
                floatMoveHidePrompt = new WeakReference<>(new FloatMoveHidePrompt(activity));
            }
            return floatMoveHidePrompt;
        }

        /**
         * Full-width, content-height window pinned to the bottom centre; it takes no touches or
         * focus, so drags reach the windows below.
         */
        public static WindowManager.LayoutParams getLayoutParams() {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    , PixelFormat.RGBA_8888);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    | Gravity.BOTTOM;
            return layoutParams;
        }
    }
}
