/*
 * A FrameLayout that lets the user drag its first child to the left to reveal its second child,
 * which sits just past the first child's right edge. ViewDragHelper receives touches through
 * onInterceptTouchEvent and onTouchEvent. Its callback clamps the first child between -mSwipeWidth
 * and 0 and shifts the second child by the same amount. On release it settles open or closed
 * through openSwipe or closeSwipe, and computeScroll drives the animation frames. Each position
 * change maps the revealed width to a fraction from 0 to 1, which scales and fades the second
 * child and notifies the listener. Child references come from onFinishInflate and sizes from
 * onSizeChanged, so both must run before any drag or layout.
 */
package com.rallevik.bangfu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

public class WzhSwipeView extends FrameLayout {
    /**
     * When false, tryCaptureView refuses every child, so no drag starts. It does not close a view
     * that is already open.
     */
    private boolean isCanSwipe = true;

    private View mContentView;
    private View mSwipeView;
    /**
     * Measured sizes are cached in onSizeChanged and stay zero until it runs.
     */
    private int mSwipeWidth;
    private int mSwipeHeight;
    private int mContentWidth;
    private int mContentHeight;
    private ViewDragHelper mViewDragHelper;
    /**
     * Touch position from the previous onTouchEvent call, used to tell horizontal from vertical
     * movement between events.
     */
    private int lastX;
    private int lastY;
    private OnWzhSwipedListener mOnWzhSwipedListener;

    /**
     * Called from dispatchSwipeViewAnim on every position change: onClose at fraction 0, onOpen at
     * 1 and onSwipe otherwise, so each may fire many times during one drag or settle.
     */
    public interface OnWzhSwipedListener {
        void onClose(WzhSwipeView swipeView);

        void onOpen(WzhSwipeView swipeView);

        void onSwipe(WzhSwipeView swipeView);
    }

    public WzhSwipeView(Context context) {
        this(context, null);
    }

    public WzhSwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhSwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setCanSwipe(boolean canSwipe) {
        this.isCanSwipe = canSwipe;
    }

    private void initView() {
        // mCallback is a field initializer, so it is already assigned when the constructor body
        // calls this.
        mViewDragHelper = ViewDragHelper.create(this, mCallback);
    }

    private ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be captured, but onViewReleased only settles a release of the
            // content child.
            return isCanSwipe && (child == mContentView||child==mSwipeView);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Shifts the second child by the dragged view's dx so it keeps following the content.
            int swipeLeft = mSwipeView.getLeft();
            swipeLeft += dx;
            mSwipeView.layout(swipeLeft, 0, swipeLeft + mSwipeWidth, mSwipeHeight);
            // Revealed fraction: with swipe width 200 and content left -50, percent is 50/200 =
            // 0.25, then clamped to 0..1.
            float percent = Math.abs(mContentView.getLeft()) * 1.0f / mSwipeWidth;

            if (percent <= 0) {
                percent = 0;
            } else if (percent >= 1) {
                percent = 1;
            }
            dispatchSwipeViewAnim(percent);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // Any leftward fling opens and any rightward fling closes. With zero velocity it opens
            // only if at least half is revealed: width 200 and content left -120 give 120 ≥ 100,
            // so it opens.
            float halfSwipeWidth = (float) (mSwipeWidth * 0.5);
            int openedWidth = Math.abs(mContentView.getLeft());
            if (releasedChild == mContentView) {
                if (xvel<0) {
                    openSwipe();
                } else {
                    if(xvel == 0){
                        if(openedWidth>=halfSwipeWidth){
                            openSwipe();
                        }else{
                            closeSwipe();
                        }
                    }else{
                        closeSwipe();
                    }

                }
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content within [-mSwipeWidth, 0]: with width 200, left -250 becomes -200
            // and left 30 becomes 0.
            if (child == mContentView) {
                if (left <= -mSwipeWidth) {
                    left = -mSwipeWidth;
                } else if (left >= 0) {
                    left = 0;
                }
            } else if (child == mSwipeView) {
                // Pins the second child to the content's right edge, so dragging it does not move
                // it apart from the content.
                left = mContentView.getRight();
                mSwipeView.layout(left, 0, left + mSwipeWidth, mSwipeHeight);
            }
            return left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets ViewDragHelper accept horizontal drags past the touch slop.
            return mSwipeWidth;
        }
    };

    /**
     * Scale goes linearly from 0.5 to 1.0 and alpha from 0 to 1. At percent 0.25 that gives scale
     * 0.625 and alpha 0.25.
     */
    private void dispatchSwipeViewAnim(float percent) {
        Log.e("tag", "percent:" + percent);
        ViewHelper.setScaleX(mSwipeView, evaluate(percent, 0.5f, 1.0f));
        ViewHelper.setScaleY(mSwipeView, evaluate(percent, 0.5f, 1.0f));
        ViewHelper.setAlpha(mSwipeView, evaluate(percent, 0.0f, 1.0f));

        if (mOnWzhSwipedListener != null) {
            if (percent == 0) {
                mOnWzhSwipedListener.onClose(this);
            } else if (percent == 1) {
                mOnWzhSwipedListener.onOpen(this);
            } else {
                mOnWzhSwipedListener.onSwipe(this);
            }
        }
    }

    /**
     * Interpolates each ARGB channel on its own. Both values must be Integers or the cast throws.
     * Halfway from 0xFF000000 to 0xFFFFFFFF gives 255 + (int)(0.5 * 0) for alpha and 0 + (int)(0.5
     * * 255) = 127 for each color, so 0xFF7F7F7F.
     */
    public int evaluateColor(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int startA = startInt>>24 & 0xff;
        int startR = startInt>>16 & 0xff;
        int startG = startInt>>8 & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = endInt>>24 & 0xff;
        int endR = endInt>>16 & 0xff;
        int endG = endInt>>8 & 0xff;
        int endB = endInt & 0xff;

        return ((startA + (int) (fraction * (endA - startA))) << 24) |
                ((startR + (int) (fraction * (endR - startR))) << 16) |
                ((startG + (int) (fraction * (endG - startG))) << 8) |
                ((startB + (int) (fraction * (endB - startB))));
    }

    /**
     * Linear interpolation: fraction 0.25 between 0.5 and 1.0 gives 0.5 + 0.25 * 0.5 = 0.625.
     */
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    public void closeSwipe() {
        // smoothSlideViewTo returns true while motion remains, and computeScroll then drives each
        // frame. Otherwise both children are placed directly at the closed positions.
        boolean isContentViewContinueSmooth = mViewDragHelper.smoothSlideViewTo(mContentView, 0, 0);
        if (isContentViewContinueSmooth) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mContentView.layout(0, 0, mContentWidth, mContentHeight);
            mSwipeView.layout(mContentWidth, 0, mContentWidth + mSwipeWidth, mSwipeHeight);
        }
    }

    /**
     * Same as closeSwipe, but the target left is -mSwipeWidth, which fully reveals the second
     * child.
     */
    private void openSwipe() {
        boolean isContentViewContinueSmooth = mViewDragHelper.smoothSlideViewTo(mContentView, -mSwipeWidth, 0);
        if (isContentViewContinueSmooth) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mContentView.layout(-mSwipeWidth, 0, mContentWidth - mSwipeWidth, mContentHeight);
            mSwipeView.layout(mContentView.getRight(), 0, mContentView.getRight() + mSwipeWidth, mSwipeHeight);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each continueSettling call moves the content, which runs onViewPositionChanged. Frames
        // keep being posted until settling ends.
        if (mViewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the helper starts a drag, it returns true and the rest of the gesture comes to
        // onTouchEvent.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                // When horizontal movement since the last event beats vertical movement, ancestors
                // are asked not to take over the gesture.
                if(Math.abs(x-lastX)>Math.abs(y-lastY)){
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        lastY = y;
        lastX = x;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCounts = getChildCount();
        // The first child becomes the content and the second the swipe view. Any further children
        // are left to FrameLayout.
        if (childCounts < 2) {
            throw new IllegalArgumentException("You need two child least");
        }
        mContentView = getChildAt(0);
        mSwipeView = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured sizes are read here because the layout and drag code need them.
        mContentWidth = mContentView.getMeasuredWidth();
        mContentHeight = mContentView.getMeasuredHeight();
        mSwipeWidth = mSwipeView.getMeasuredWidth();
        mSwipeHeight = mSwipeView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // FrameLayout puts both children at the left. This moves the second child just past the
        // content's right edge.
        mSwipeView.layout(mContentWidth, 0, mContentWidth + mSwipeWidth, mSwipeHeight);
    }

    public void setOnWzhSwipedListener(OnWzhSwipedListener onWzhSwipedListener) {
        this.mOnWzhSwipedListener = onWzhSwipedListener;
    }

}
