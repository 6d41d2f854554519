/*
 * Shows a fixed list in a grid, one MultiImgHolder per item, with load-more switched off in the
 * base adapter, so the paging hooks return nothing.
 */
package com.rallevik.bangfu.adaper;

import android.widget.GridView;

import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.holder.MultiImgHolder;

import java.util.List;

public class MultiImgAdapter extends WzhBaseAdapter {

    public MultiImgAdapter(List listData, GridView gridView) {
        super(listData, gridView);
        setLoadMoreMode(false);
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
        return new MultiImgHolder(this);
    }

    @Override
    protected List loadMoreData() {
        return null;
    }

    @Override
    protected void adapterLoad() {

    }
}
