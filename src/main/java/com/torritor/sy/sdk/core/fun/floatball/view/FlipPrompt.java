/*
 * A dialog body that loops a frame animation and offers cancel and dismiss buttons. show() wraps
 * it in an AlertDialog that cannot be closed by touching outside it, starts the animation, and
 * stops it on any dismissal. It also sizes the window to 300dp wide. Both buttons close the
 * dialog; only cancel also calls the OnCancelListener.
 */
package com.torritor.sy.sdk.core.fun.floatball.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;

public class FlipPrompt extends FrameLayout {

    public final static String TAG = "sy-float-flip";

    /**
     * Indexed by the animator value 0 to 3, so the image alternates between two drawables.
     */
    private static final int[] IV_ANIMATION_LIST = new int[]{
            R.drawable.sy_float_hide_gif_01,
            R.drawable.sy_float_hide_gif_03,
            R.drawable.sy_float_hide_gif_01,
            R.drawable.sy_float_hide_gif_03,
    };

    public FlipPrompt(Context context) {
        super(context);
        init(context);
    }

    public FlipPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlipPrompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FlipPrompt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public static void show(Activity activity, OnCancelListener listener) {
        FlipPrompt flipPrompt = new FlipPrompt(activity);
        flipPrompt.start();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(flipPrompt)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        // Every way of closing the dialog stops the animator, so it does not keep running after
        // the dialog is gone.
        dialog.setOnDismissListener(dialogInterface -> {
            flipPrompt.stop();
        });
        dialog.show();
        // The size is set after show(), since the dialog window's layout is applied when it is
        // shown.
        dialog.getWindow()
                .setLayout((int) SyGlobalUtils.syUtil().dp2px(300), LayoutParams.WRAP_CONTENT);
        flipPrompt.setDismissClickListener(view -> dialog.dismiss());
        flipPrompt.setCancelClickListener(view -> {
            dialog.dismiss();
            listener.cancel();
        });
    }

    private ValueAnimator animator;

    private void init(Context context) {
        LayoutInflater.from(context)
               .inflate(R.layout.sy_float_hide_flip_prompt, this, true);
        ImageView iv = findViewById(R.id.sy_iv_float_flip_prompt_icon);
        Button cancel = findViewById(R.id.sy_btn_cancel);
        Button dismiss = findViewById(R.id.sy_btn_dismiss);
        // Over 2000 ms the value runs 0 to 3 and back, repeating forever in reverse mode, so the
        // sequence goes 0,1,2,3,3,2,1,0.
        animator = ValueAnimator.ofInt(0, 1, 2, 3);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Update callbacks arrive every frame, but the image is set only when the index
            // changes.
            if (value == loadResIndex) {
                return;
            }
            loadResIndex = value;
            Log.d(TAG, "init: " + value);
            iv.setImageResource(IV_ANIMATION_LIST[value]);
        });
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        // Cancelling only a running animator makes repeated stop calls harmless.
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * 当前加载到的图片索引
     */
    private int loadResIndex = -1;

    public void setCancelClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.sy_btn_cancel)
                .setOnClickListener(onClickListener);
    }

    public void setDismissClickListener(View.OnClickListener onClickListener) {
        findViewById(R.id.sy_btn_dismiss)
                .setOnClickListener(onClickListener);
    }

    /**
     * Called only by the cancel button, after the dialog has been dismissed.
     */
    public interface OnCancelListener {

        /**
         * 用户放弃查看教程
         */
        void cancel();

    }
}
