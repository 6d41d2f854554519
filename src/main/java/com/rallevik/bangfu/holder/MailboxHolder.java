/*
 * Shows one mailbox message in a card row. updateView reads the bound MailboxInfo and copies its
 * title, content and creation date into the layout's text views as plain text. No clicks are
 * handled.
 */
package com.rallevik.bangfu.holder;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.MailboxInfo;
import com.rallevik.bangfu.util.WzhUIUtil;

/**
 * 功能描述:邮箱holder
 */
public class MailboxHolder extends WzhBaseHolder<MailboxInfo>{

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

    /**
     * The adapter is passed on to the base holder.
     */
    public MailboxHolder(WzhBaseAdapter wzhBaseAdapter) {
        super(wzhBaseAdapter);
    }

    @Override
    protected void updateView() {
        // Reads the record bound by the base holder and refills the row each time it is rebound.
        MailboxInfo mailboxInfo = getData();
        setMailboxData(mailboxInfo);

    }

    /**
     * 设置数据
     */

    private void setMailboxData(MailboxInfo mailboxInfo) {
        // An empty title, content or date empties that view.
        String title = mailboxInfo.title;
        if(!TextUtils.isEmpty(title)){
            tvItemMailboxTitle.setText(title);
        }else{
            tvItemMailboxTitle.setText("");
        }
        String content = mailboxInfo.content;
        if(!TextUtils.isEmpty(content)){
            tvItemMailboxContent.setText(content);
        }else{
            tvItemMailboxContent.setText("");
        }
        String createDate = mailboxInfo.createDate;
        if(!TextUtils.isEmpty(createDate)){
            // The date string is shown exactly as received, with no reformatting.
            tvItemMailboxDate.setText(createDate);
        }else{
            tvItemMailboxDate.setText("");
        }
    }

    @Override
    protected View initView() {
        // Inflates item_mailbox, the same layout that SystemAnnouncementHolder uses.
        return WzhUIUtil.getContentView(R.layout.item_mailbox);
    }

    @Override
    protected void handleViewClick(View v) {

    }
}
