/*
 * Vertical index bar that draws 28 labels in equal-height rows, centred horizontally. On a touch,
 * the y position is mapped to a row, and the listener is notified only when the touched row
 * changes. setCurrentWord sets which label is drawn highlighted. Row height comes from the
 * measured height on the first draw or first touch and is cached from then on.
 */
package com.rallevik.bangfu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Description:快速索引的条
 */
public class WzhQuickBarView extends FrameLayout {

    private Paint mPaint;
    /**
     * A label's array index is also its row number, counted from the top.
     */
    private String[] words = {"☆","#","A","B","C","D","E","F","G","H","I","J","K","L","M","N",
                                    "O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Computed only while it is zero, so later size changes do not update it.
     */
    private int wordHeight;
    private int viewWidth;
    /**记录滑动*/
    private int mTouchIndex = -1;
    /**当前点击的字母*/
    private String mWord;

    private OnWordChangerListener mOnWordChangerListener;

    public WzhQuickBarView(Context context) {
        this(context,null);
    }

    public WzhQuickBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhQuickBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(25f);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        // A ViewGroup skips onDraw by default, and this call turns drawing on.
        setWillNotDraw(false);//容器默认不调用onDraw
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**绘制显示字母*/
        if (viewWidth == 0){
            viewWidth = getMeasuredWidth();
        }
        if (wordHeight == 0){
            // For example, a height of 840 gives 840 / 28 = 30 px per row.
            wordHeight = getMeasuredHeight()/words.length;
        }
        for (int i = 0; i < words.length; i++) {
            float wordWidth = mPaint.measureText(words[i]);
            float x = viewWidth*0.5f - wordWidth*0.5f;
            Rect rect = new Rect();
            mPaint.getTextBounds(words[i],0,words[i].length(),rect);
            // The baseline sits at the row centre plus half the text height. For row 2, with rows
            // of 30 and text 18 high, that is 15 + 9 + 60 = 84.
            float y = wordHeight*0.5f + rect.height()*0.5f + wordHeight*i;
            /**改变点击字母时的颜色*/
            if(!TextUtils.isEmpty(mWord)){
                // Only the label equal to mWord is drawn in the highlight colour. When mWord is
                // empty, the paint keeps whatever colour it last had.
                mPaint.setColor(mWord.equals(words[i])? Color.parseColor("#00BFFF"):Color.parseColor("#666666"));
            }
            canvas.drawText(words[i],x,y,mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is measured from the top of this view.
        int y = (int) event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 防止快速滑动的时候，越界
                if (wordHeight == 0){
                    wordHeight = getMeasuredHeight()/words.length;
                }
                // For example, y = 95 with rows of 30 gives row 3, which is "B".
                int index = y/wordHeight;
                // Touches whose row falls outside the label array change nothing.
                if (index >= 0 && index < words.length){
                    // The callback fires only when the row changes, so moving within one row does
                    // not repeat it. Because ACTION_UP resets mTouchIndex to -1, the next press
                    // always fires.
                    if (mTouchIndex != y/wordHeight && mOnWordChangerListener != null){
                        mOnWordChangerListener.onWordChanger(words[index]);
                    }
                    mTouchIndex = index;
                }
                break;
            case MotionEvent.ACTION_UP:
                mTouchIndex = -1;
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }

    public interface OnWordChangerListener{
        void onWordChanger(String word);
    }

    public void setOnWordChangerListener(OnWordChangerListener onWordChangerListener){
        mOnWordChangerListener = onWordChangerListener;
    }

    /**更改选中文字*/
    public void setCurrentWord(String word){
        // Matched with equals() against the labels, so the value must be one of the strings in
        // words to be highlighted.
        this.mWord = word;
        invalidate();
    }

}
