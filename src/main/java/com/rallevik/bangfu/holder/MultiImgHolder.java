/*
 * Shows one image per list row. The bound data is an image address string, which updateView passes
 * along with the row's ImageView to WzhUIUtil.loadImage.
 */
package com.rallevik.bangfu.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.util.WzhUIUtil;

/**
 * 功能描述:多条图片holder
 */
public class MultiImgHolder extends WzhBaseHolder<String>{

    @BindView(R.id.iv_item_img)
    ImageView ivItemImg;



    public MultiImgHolder(WzhBaseAdapter wzhBaseAdapter) {
        super(wzhBaseAdapter);
    }

    @Override
    protected void updateView() {
        String imgUrl = getData();
        WzhUIUtil.loadImage(imgUrl,ivItemImg);
    }

    @Override
    protected View initView() {
        // Inflates item_img, whose iv_item_img view is bound to ivItemImg.
        return WzhUIUtil.getContentView(R.layout.item_img);
    }

    @Override
    protected void handleViewClick(View v) {

    }
}
