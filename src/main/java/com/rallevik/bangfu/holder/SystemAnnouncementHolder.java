/*
 * Shows one system announcement in a row built from the mailbox layout, which is why its fields
 * use the mailbox ids. updateView reads the bound SystemAnnouncementInfo and sets the title,
 * content and date. Unlike MailboxHolder, it parses the content as HTML, so tags in it format the
 * text. No clicks are handled.
 */
package com.rallevik.bangfu.holder;

import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.SystemAnnouncementInfo;
import com.rallevik.bangfu.util.WzhUIUtil;

/**
 * 功能描述:系统公告holder
 */
public class SystemAnnouncementHolder extends WzhBaseHolder<SystemAnnouncementInfo>{

    @BindView(R.id.tv_item_mailbox_delete)
    TextView tvItemMailboxDelete;

    @BindView(R.id.tv_item_mailbox_title)
    TextView tvItemMailboxTitle;


    @BindView(R.id.tv_item_mailbox_content)
    TextView tvItemMailboxContent;

    @BindView(R.id.tv_item_mailbox_date)
    TextView tvItemMailboxDate;

    @BindView(R.id.cv_item_mailbox)
    CardView cvItemMailbox;

    public SystemAnnouncementHolder(WzhBaseAdapter wzhBaseAdapter) {
        super(wzhBaseAdapter);
    }

    @Override
    protected void updateView() {
        // Reads the record bound by the base holder on each rebind.
        SystemAnnouncementInfo systemAnnouncementInfo = getData();
        setSystemAnnData(systemAnnouncementInfo);

    }

    /**
     * 设置数据
     */
    private void setSystemAnnData(SystemAnnouncementInfo systemAnnouncementInfo) {
        String title = systemAnnouncementInfo.title;
        // An empty title, content or date empties that view.
        if(!TextUtils.isEmpty(title)){
            tvItemMailboxTitle.setText(title);
        }else{
            tvItemMailboxTitle.setText("");
        }
        String content = systemAnnouncementInfo.content;
        if(!TextUtils.isEmpty(content)){
            // Html.fromHtml turns markup into styled text, so content such as <b>new</b> shows the
            // word in bold.
            tvItemMailboxContent.setText(Html.fromHtml(content));
        }else{
            tvItemMailboxContent.setText("");
        }
        String createDate = systemAnnouncementInfo.createDate;
        if(!TextUtils.isEmpty(createDate)){
            // The date is shown as received, without reformatting.
            tvItemMailboxDate.setText(createDate);
        }else{
            tvItemMailboxDate.setText("");
        }
    }

    @Override
    protected View initView() {
        // Uses the same layout as MailboxHolder, so the ids bound above are the mailbox ones.
        return WzhUIUtil.getContentView(R.layout.item_mailbox);
    }

    @Override
    protected void handleViewClick(View v) {
    }
}
