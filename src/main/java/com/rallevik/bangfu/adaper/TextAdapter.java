/*
 * Shows a fixed list of strings, one TextHolder per item, with load-more switched off in the base
 * adapter, so the paging hooks return nothing.
 */
package com.rallevik.bangfu.adaper;

import android.widget.ListView;

import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.holder.TextHolder;

import java.util.List;

public class TextAdapter extends WzhBaseAdapter<String> {

    public TextAdapter(List<String> listData, ListView listView) {
        super(listData, listView);
        setLoadMoreMode(false);
    }

    @Override
    protected WzhBaseHolder getItemHolder() {
        return new TextHolder(this);
    }

    @Override
    protected List loadMoreData() {
        return null;
    }

    @Override
    protected void adapterLoad() {

    }
}
