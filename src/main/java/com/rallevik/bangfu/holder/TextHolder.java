/*
 * Displays a single string in a one-line text item. updateView copies the row's data into the
 * bound text view, and clicks do nothing.
 */
package com.rallevik.bangfu.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.util.WzhUIUtil;

public class TextHolder extends WzhBaseHolder<String> {
	@BindView(R.id.tv_item_text)
	TextView tvItemText;

	public TextHolder(WzhBaseAdapter wzhBaseAdapter) {
		super(wzhBaseAdapter);
	}

	/**
	 * 更新视图
	 */
	@Override
	protected void updateView() {
		String text = getData();
		// A null string shows as empty text, because TextView treats null as empty.
		tvItemText.setText(text);
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected View initView() {
		return WzhUIUtil.getContentView(R.layout.item_text);
	}

	/**
	 * 处理视图点击事件
	 */
	@Override
	protected void handleViewClick(View v) {

	}
}
