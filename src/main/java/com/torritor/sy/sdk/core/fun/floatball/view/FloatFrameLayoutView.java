/*
 * A draggable floating view base that converts raw touch events into coordinates relative to the
 * screen centre, reports them through a MoveListener, treats short taps as clicks, and animates to
 * an allowed screen edge 1.5 s after a gesture ends. onTouchEvent runs three passes in a fixed
 * order: movement, click timing, then edge snapping. The position lives in moveX/moveY, which only
 * updateParams writes, and the snap runnable reads it when it fires on the shared static handler.
 * Subclasses supply the float's size, the screen rect and the child view that is shifted half
 * off-screen after a snap.
 */
package com.torritor.sy.sdk.core.fun.floatball.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.Arrays;
import java.util.List;

public abstract class FloatFrameLayoutView extends FrameLayout {

    private static final String TAG = "sy-float-base";

    /**
     * Sides the float may snap to; setSideType replaces it, and the snap code falls back to LEFT
     * and RIGHT if it is null or empty.
     */
    private SideType[] sideTypeSet = {SideType.LEFT, SideType.RIGHT};

    /**
     * Most recent snap animation, kept so stopActionAndDismissBefore can cancel it.
     */
    private AnimatorSet animatorSet;

    /**
     * Time of the last down in milliseconds; it is reset to 0 on up, or when a move goes more than
     * half the float size from the down point, which stops a click from firing.
     */
    private long downTime;
    /**
     * 吸附方式
     */
    protected SideType adsorbSideType = SideType.LEFT;

    protected abstract float floatSize();

    protected abstract Rect screenRect();

    protected abstract View sideView();

    /**
     * Posted through SyHandler.getUi() when the snap animation ends.
     */
    protected void onAdsorbFinish() {}

    /**
     * Shared by all instances; only the delayed snap runnable is posted to it.
     */
    private static final SyHandler handler = SyHandler.newThread("sy-float-handler");

    public FloatFrameLayoutView(Context context) {
        super(context);
        initView(context);
    }

    public FloatFrameLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FloatFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Hook called by every constructor after the FrameLayout is built; it is empty by default.
     */
    protected void initView(Context context) {}

    /**
     * No-op by default; setOnClickListener stores the listener here instead of passing it to View,
     * and clickListener(MotionEvent) calls it.
     */
    private OnClickListener clickListener = (v) -> {};

    /**
     * Built lazily on the first touch and set back to null after each run, so the next gesture
     * builds a new one that captures its own event.
     */
    private Runnable autoMoveToSide = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Both values at zero means no position has been published yet, or the float sits exactly
        // at the centre, so the current touch point is published at once.
        if(0 == moveX && 0 == moveY) {
            updateParams(event, getX(event), getY(event));
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //记录按下时的点击位置
                downX = getX(event);
                downY = getY(event);
                break;
        }
        // Both moveListener and clickListener compare against the downX/downY just recorded above,
        // so they must run after it.
        moveListener(event);
        clickListener(event);
        autoToSide(event);

        return super.onTouchEvent(event);
    }

    /**
     * Current position relative to the screen centre; volatile because the snap runnable reads it
     * from the shared handler.
     */
    private volatile float moveX = 0;
    private volatile float moveY = 0;

    /**
     * Position of the last down event in the same centre-relative units; when both are zero, no
     * down is treated as recorded.
     */
    private float downY = 0;
    private float downX = 0;

    /**
     * Converts raw screen X to an offset from the screen centre, moved left by half the float
     * size; on a 1080-wide screen with size 100, rawX 540 gives 540 - 540 - 50 = -50.
     */
    private float getX(MotionEvent event)  {
        final Rect rect = screenRect();
        return event.getRawX() - rect.width() / 2f - floatSize() / 2f;
    }

    /**
     * Raw Y relative to the screen centre, clamped so the float stays at least its own size below
     * the top; for height 1920 and size 100, rawY 0 gives -960, raised to the minimum 100 - 960 =
     * -860.
     */
    private float getY(MotionEvent event)  {
        final Rect rect = screenRect();
        float y  = event.getRawY() - rect.height() / 2f;
        float min = floatSize() - rect.height()/2f;
        if(y  < min) {
            return min;
        }
        return y;
    }

    /**
     * Single entry point for position changes: the touch code and the snap animators both call it,
     * and each call forwards the float size and the new position to the MoveListener.
     */
    public void updateParams(MotionEvent event, float x, float y) {
        moveX = x;
        moveY = y;
        moveListener.move(floatSize(), event, x, y);
    }

    /**
     * Filters jitter: once a down is recorded, the position updates only after the finger moves
     * more than half the float size from it on either axis; downX/downY are not changed here, so
     * every later move past that distance keeps updating.
     */
    private void moveListener(MotionEvent event)  {
        float x = getX(event);
        float y = getY(event);

        if(0 != downX
            || 0 != downY) {

            if(Math.abs(x - downX) > floatSize() / 2 || Math.abs(y - downY) > floatSize() / 2) {
                updateParams(event, getX(event), getY(event));
            }
        } else {
            updateParams(event, getX(event), getY(event));
        }
    }

    /**
     * Every snap run overwrites this with whether it snapped horizontally, so a value from
     * setLandscapeOrientation lasts only until the next snap.
     */
    private boolean isLandscapeOrientation = true;

    public void setLandscapeOrientation(boolean landscapeOrientation) {
        isLandscapeOrientation = landscapeOrientation;
    }

    /**
     * Schedules and cancels the edge snap: down and move events cancel any pending snap and clear
     * the translations of this view and sideView, while a single-pointer up after a touch posts
     * the snap 1.5 s later.
     */
    private void autoToSide(MotionEvent event) {
        if(null == autoMoveToSide) {
            autoMoveToSide = () -> {
                // Snapshot taken when the runnable fires, so the snap starts from the last
                // published position.
                float finalX = moveX;
                float finalY = moveY;

                animatorSet = new AnimatorSet();
                AnimatorSet.Builder builder;

                //计算吸附方向
                float bottom = Math.abs(screenRect().height() / 2f - finalY);

                isLandscapeOrientation = Math.abs(screenRect().width() / 2f - Math.abs(finalX)) < bottom;

                SideType[] sideTypes = sideTypeSet;
                if(null == sideTypes || sideTypes.length == 0) {
                    sideTypes = new SideType[2];
                    sideTypes[0] = SideType.LEFT;
                    sideTypes[1] = SideType.RIGHT;
                }

                List<SideType> sideTypeList = Arrays.asList(sideTypes);

                // If the chosen axis has no allowed side, the snap switches to the other axis.
                if(isLandscapeOrientation) {
                    if (!sideTypeList.contains(SideType.LEFT) && !sideTypeList.contains(SideType.RIGHT)) {
                        isLandscapeOrientation = false;
                    }
                } else {
                    if (!sideTypeList.contains(SideType.TOP) && !sideTypeList.contains(SideType.BOTTOM)) {
                        isLandscapeOrientation = true;
                    }
                }

                if (isLandscapeOrientation) { //左右

                    int direction;
                    int centerWidth = screenRect().width() / 2;

                    // Without RIGHT the float goes left; otherwise it goes right when it is right
                    // of centre or when LEFT is not allowed.
                    if(!sideTypeList.contains(SideType.RIGHT)) {    //有且仅有左边
                        direction = -1;
                    }else if(finalX > 0 || !sideTypeList.contains(SideType.LEFT)) { // 右边
                        direction = 1;
                    } else {
                        direction = -1;
                    }

                    adsorbSideType = (direction == -1)? SideType.LEFT: SideType.RIGHT;

                    // Slides the position to the edge over 800 ms; each frame posts updateParams
                    // through SyHandler.getUi() and is skipped once the view is detached.
                    ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(finalX, direction * centerWidth);
                    valueAnimatorX.setDuration(800);
                    valueAnimatorX.addUpdateListener(animation -> {
                        if(null != getParent()) {
                            float value = (float)animation.getAnimatedValue();
                            SyHandler.getUi().post(() -> updateParams(event, value, finalY));
                        }
                    });

                    // Runs after the slide and shifts sideView half the float size further out
                    // past the edge, using the default duration.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, direction * ((floatSize() / 2f)));
                    valueAnimator.addUpdateListener(animation -> {
                        if (getParent() != null) {
                            float value = (float) animation.getAnimatedValue();
                            SyHandler.getUi().post(() -> sideView().setTranslationX(value));
                        }
                    });

                    builder = animatorSet.play(valueAnimatorX);
                    builder.before(valueAnimator);
                } else { //上下
                    int direction;
                    // Without TOP the float goes down; otherwise it goes down only when it is
                    // below centre and BOTTOM is allowed, and up in every other case.
                    if(!sideTypeList.contains(SideType.TOP)) {    //有且仅有下边
                        direction = 1;
                    }else if(finalY > 0 && sideTypeList.contains(SideType.BOTTOM)) { // 下边
                        direction = 1;
                    } else {
                        direction = -1;
                    }
                    adsorbSideType = (direction == -1)? SideType.TOP: SideType.BOTTOM;

                    float centerHeight = screenRect().height() / 2f;

                    // Same two steps as the horizontal case, on the Y axis: slide to the top or
                    // bottom edge, then shift sideView by half the size.
                    ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(finalY, direction * centerHeight);
                    valueAnimatorY.setDuration(800);
                    valueAnimatorY.addUpdateListener(animation -> {
                        if(null != getParent()) {
                            float value = (float)animation.getAnimatedValue();
                            SyHandler.getUi().post(() -> updateParams(event, finalX, value));
                        }
                    });

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, direction * ((floatSize() / 2f)));
                    valueAnimator.addUpdateListener(animation -> {
                        if (getParent() != null) {
                            float value = (float) animation.getAnimatedValue();
                            SyHandler.getUi().post(() -> sideView().setTranslationY(value));
                        }
                    });

                    builder = animatorSet.play(valueAnimatorY);
                    builder.before(valueAnimator);
                }

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        SyHandler.getUi().post(FloatFrameLayoutView.this::onAdsorbFinish);
                    }
                });

                // The animation starts only while the view is attached; finally clears the
                // runnable even when starting fails, so the next touch builds a new one.
                try {
                    if (null != getParent()) {
                        animatorSet.start();
                    } else {
                        Log.d(TAG, "未显示，不启动动画");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    autoMoveToSide = null;
                }
            };
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new touch cancels a pending snap and undoes the half-off-screen shift left by
                // an earlier one.
                handler.removeCallbacks(autoMoveToSide);
                Log.d(TAG, String.format("autoToSide:  x=%s     y=%s", sideView().getTranslationX(), sideView().getTranslationY()));
                if(0 != sideView().getTranslationX()) {
                    sideView().setTranslationX(0);
                }

                if(0 != sideView().getTranslationY()) {
                    sideView().setTranslationY(0);
                }

                if(0 != getTranslationX()) {
                    setTranslationX(0);
                }

                if(0 != getTranslationY()) {
                    setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Only the last finger lifting schedules the snap, and only after some earlier
                // non-up event has set isMovedFloat.
                if(isMovedFloat && event.getPointerCount() == 1) {
                    handler.postDelayed(autoMoveToSide, 1500);
                }
                break;
        }

        // Any action other than up marks the float as touched; only stopActionAndDismissBefore
        // clears the flag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                isMovedFloat = true;
                break;

        }
    }

    /**
     * Stops snapping before the float is hidden: it clears the touched flag, drops any pending
     * snap and cancels a running animation, which also ends that animation and so posts
     * onAdsorbFinish.
     */
    public void stopActionAndDismissBefore() {
        isMovedFloat = false;
        handler.removeCallbacks(autoMoveToSide);

        if(null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * Reports a click when up comes less than 600 ms after down and no move went more than half
     * the float size from the down point.
     */
    private void clickListener(MotionEvent event)  {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if(System.currentTimeMillis() - downTime < 600) {
                    clickListener.onClick(this);
                }
                downTime = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = getX(event);
                float y = getY(event);

                if(Math.abs(x - downX) > floatSize() / 2
                        || Math.abs(y - downY) > floatSize() / 2) {
                    downTime = 0;
                }
                break;
        }
    }

    /**
     * No-op default so updateParams can always call it.
     */
    private MoveListener moveListener = (floatSize, event, floatX, floatY) -> {};

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    /**
     * Returns this for chaining.
     */
    public FloatFrameLayoutView setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
        return this;
    }

    public interface MoveListener {
        /**
         * floatX and floatY are centre-relative coordinates from getX/getY or from the snap
         * animators.
         */
        void move(float floatSize, MotionEvent event, float floatX, float floatY);
    }

    private boolean isMovedFloat = false;

    /**
     * Null or empty input is ignored, so the previous sides stay in effect.
     */
    public void setSideType(SideType...sides) {
        if(null == sides || sides.length == 0) {
            return;
        }

        sideTypeSet = sides;
    }
}
