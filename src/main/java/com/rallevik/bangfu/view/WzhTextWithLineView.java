/*
 * A compound view that inflates a text view above a line view and styles them from XML attributes:
 * text, text color, line color, text size and the gap between the text and the line. Public
 * setters change these after creation.
 */
package com.rallevik.bangfu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.util.WzhUIUtil;

public class WzhTextWithLineView extends LinearLayout {
    private TextView tv_with_line_text;
    private View v_with_line;


    public WzhTextWithLineView(Context context) {
        this(context, null);
    }

    public WzhTextWithLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WzhTextWithLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // The inflated layout becomes the single child of this LinearLayout.
        View view = WzhUIUtil.getContentView(getContext(), R.layout.view_text_with_line);
        tv_with_line_text = view.findViewById(R.id.tv_with_line_text);
        v_with_line = view.findViewById(R.id.v_with_line);
        addView(view);

        // When attrs is null, as with the one-argument constructor, every lookup below falls back
        // to its default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WzhTextWithLineView);

        String text = typedArray.getString(R.styleable.WzhTextWithLineView_withLineText);//获取文字
        // Unset colors fall back to resource colors; the text size is in pixels, 14sp when unset.
        int textColor = typedArray.getColor(R.styleable.WzhTextWithLineView_withLineTextColor, getResources().getColor(R.color.black));//获取字体颜色
        int lineBg = typedArray.getColor(R.styleable.WzhTextWithLineView_withLineUnderlineColor, getResources().getColor(R.color.gray_text));//横线背景
        float textSize = typedArray.getDimension(R.styleable.WzhTextWithLineView_withLineTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));//字体大小
        // The default of 10 is raw pixels, not dp.
        float margin_bottom = typedArray.getDimension(R.styleable.WzhTextWithLineView_withLineUnderlineMargin, 10);//横线与字体之间距离
        typedArray.recycle();


        tv_with_line_text.setText(text);
        tv_with_line_text.setTextColor(textColor);
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        tv_with_line_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin sets the gap between the text and the line.
        lp.bottomMargin = (int) margin_bottom;
        tv_with_line_text.setLayoutParams(lp);
        v_with_line.setBackgroundColor(lineBg);
    }

    public void setWzhLtText(String text) {
        tv_with_line_text.setText(text);
    }

    /**
     * Takes a color resource id, not a color value. The same holds for setWzhLtLineBackground.
     */
    public void setWzhLtTextColor(int colorIds) {
        tv_with_line_text.setTextColor(getResources().getColor(colorIds));
    }

    /**
     * The single-argument setTextSize reads the value as sp.
     */
    public void setWzhLtTextSize(int size) {
        tv_with_line_text.setTextSize(size);
    }

    public void setWzhLtLineBackground(int colorIds) {
        v_with_line.setBackgroundColor(getResources().getColor(colorIds));
    }

}
