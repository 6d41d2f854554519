/*
 * Feeds an expandable list in which each group is one DirectDynamicInfo record and its children
 * are that record's deList entries followed by its logList entries. getChildrenCount, getChildType
 * and getChild all read the same two lists and agree on that order, so a child position past the
 * del count maps into logList by subtracting deList.size(). Every row view is built by a fresh
 * holder and convertView is ignored. Before binding, getGroupView sets each log's lx through
 * setLxType, and getChildView copies the group's turnTime onto the child; for type 2 it also
 * copies a remaining amount.
 */
package com.rallevik.bangfu.adaper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.rallevik.bangfu.activity.HelpRecordActivity;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.holder.HelpChildDelHolder;
import com.rallevik.bangfu.holder.HelpChildLogHolder;
import com.rallevik.bangfu.holder.HelpRecordHolder;

import java.util.List;

public class HelpRecordAdapter extends BaseExpandableListAdapter {
    private List<DirectDynamicInfo> helpRecordInfos;
    /**
     * Fixed at construction and readable through getCurrentHelpRecordType; within this adapter
     * only the value 2 changes behaviour, making getChildView fill surplusDelMoney on del
     * children.
     */
    private int helpRecordType;
    private HelpRecordActivity mHelpRecordActivity;

    public HelpRecordAdapter(HelpRecordActivity helpRecordActivity, List<DirectDynamicInfo> helpRecordInfos, int helpRecordType) {
        this.helpRecordInfos = helpRecordInfos;
        this.helpRecordType = helpRecordType;
        mHelpRecordActivity = helpRecordActivity;
    }

    public int getCurrentHelpRecordType() {
        return helpRecordType;
    }

    public List<DirectDynamicInfo> getHelpRecordInfos() {
        return helpRecordInfos;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups instead of an exception.
        return helpRecordInfos == null ? 0 : helpRecordInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list counts as empty, so a group with 2 dels and a null logList has 2 children,
        // and one with 2 dels and 3 logs has 5.
        int size = 0;
        if (helpRecordInfos != null) {
            List<DirectDynamicInfo.DirectDynamicDel> deList = helpRecordInfos.get(groupPosition).deList;
            List<DirectDynamicInfo.DirectDynamicLog> logList = helpRecordInfos.get(groupPosition).logList;
            if (deList != null && logList == null) {
                size = deList.size();
            } else if (deList == null && logList != null) {
                size = logList.size();
            } else if (deList != null && logList != null) {
                size = deList.size() + logList.size();
            }
        }

        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No null check here; getGroupCount returns 0 for a null list.
        return helpRecordInfos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        DirectDynamicInfo directDynamicInfo = helpRecordInfos.get(groupPosition);
        if (directDynamicInfo != null) {
            List<DirectDynamicInfo.DirectDynamicDel> deList = directDynamicInfo.deList;
            List<DirectDynamicInfo.DirectDynamicLog> logList = directDynamicInfo.logList;
            // The type decides which list to read, so this stays consistent with getChildType and
            // the holder chosen in getChildView.
            int childType = getChildType(groupPosition, childPosition);
            if (childType == DEL_ITEM_TYPE) {
                if (deList != null)
                    child = deList.get(childPosition);
            } else if (childType == LOG_ITEM_TYPE) {
                if (logList != null) {
                    // Logs sit after the dels: with 2 dels, child position 3 becomes logList index
                    // 1; with a null deList the position is used unchanged.
                    childPosition = deList != null ? childPosition - deList.size() : childPosition;
                    child = logList.get(childPosition);
                }
            }
        }
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positional and every child shares 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * These values double as view type numbers and must stay below getChildTypeCount.
     */
    private static final int DEL_ITEM_TYPE = 0;
    private static final int LOG_ITEM_TYPE = 1;

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        List<DirectDynamicInfo.DirectDynamicDel> deList = helpRecordInfos.get(groupPosition).deList;
        List<DirectDynamicInfo.DirectDynamicLog> logList = helpRecordInfos.get(groupPosition).logList;
        // When both lists are null the default DEL type is returned, but getChildrenCount reports
        // 0 children in that case.
        int type = DEL_ITEM_TYPE;
        if (deList != null && logList == null) {
            type = DEL_ITEM_TYPE;
        } else if (deList == null && logList != null) {
            type = LOG_ITEM_TYPE;
        } else if (deList != null && logList != null) {
            int delSize = deList.size();
            // Positions below the del count are del rows: with 2 dels, positions 0 and 1 are DEL
            // and 2 onward are LOG.
            type = childPosition <= delSize - 1 ? DEL_ITEM_TYPE : LOG_ITEM_TYPE;
        }

        return type;
    }

    @Override
    public int getChildTypeCount() {
        // BaseExpandableListAdapter reports one child type, so this gives 2, one for each of
        // DEL_ITEM_TYPE and LOG_ITEM_TYPE.
        return super.getChildTypeCount() + 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new holder on every call means convertView is never reused, so no state from another
        // row can carry over.
        HelpRecordHolder helpRecordHolder = new HelpRecordHolder(this);
        DirectDynamicInfo directDynamicInfo = (DirectDynamicInfo) getGroup(groupPosition);
        setLxType(directDynamicInfo);
        helpRecordHolder.setData(directDynamicInfo);
        return helpRecordHolder.getRootView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = null;
        int childType = getChildType(groupPosition, childPosition);
        DirectDynamicInfo directDynamicInfo = helpRecordInfos.get(groupPosition);
        if (childType == DEL_ITEM_TYPE) {
            HelpChildDelHolder helpChildDelHolder = new HelpChildDelHolder(mHelpRecordActivity, this, groupPosition, childPosition);
            DirectDynamicInfo.DirectDynamicDel delInfo = (DirectDynamicInfo.DirectDynamicDel) getChild(groupPosition, childPosition);
            if (delInfo != null) {
                // Every del child gets the same remainder, the group total minus the sum of all
                // del totals: a total of 500 with dels of 100 and 150 gives 250. The value is
                // written into the shared model object.
                if (helpRecordType == 2) {
                    int delAllTotal = 0;
                    for (DirectDynamicInfo.DirectDynamicDel del : directDynamicInfo.deList) {
                        delAllTotal += del.total;
                    }
                    int surplusDelTotal = directDynamicInfo.total - delAllTotal;
                    delInfo.surplusDelMoney = surplusDelTotal;
                }

                // The group's turnTime is copied onto the child so that the holder, which only
                // receives the child, can show it.
                delInfo.turnTime = directDynamicInfo.turnTime;
                helpChildDelHolder.setData(delInfo);
            }
            childView = helpChildDelHolder.getRootView();
        } else if (childType == LOG_ITEM_TYPE) {
            HelpChildLogHolder helpChildLogHolder = new HelpChildLogHolder();
            DirectDynamicInfo.DirectDynamicLog logInfo = (DirectDynamicInfo.DirectDynamicLog) getChild(groupPosition, childPosition);
            if (logInfo != null) {
                logInfo.turnTime = directDynamicInfo.turnTime;
                helpChildLogHolder.setData(logInfo);
            }
            childView = helpChildLogHolder.getRootView();
        }
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Walks deList in order and skips entries with empty or null types. A "2" sets every log's lx
     * to 2 and stops; any other non-empty value sets it to 1 and keeps going. Types ["1","2"]
     * therefore end at 2, ["1"] gives 1, and when no entry has a type, lx is left as it was.
     */
    private void setLxType(DirectDynamicInfo directDynamicInfo) {
        List<DirectDynamicInfo.DirectDynamicDel> deList = directDynamicInfo.deList;
        List<DirectDynamicInfo.DirectDynamicLog> logList = directDynamicInfo.logList;
        if (deList != null) {
            for (DirectDynamicInfo.DirectDynamicDel directDynamicDel : deList) {
                String types = directDynamicDel.types;
                if (!TextUtils.isEmpty(types)) {
                    if ("2".equals(types)) {
                        if (logList != null) {
                            for (DirectDynamicInfo.DirectDynamicLog directDynamicLog : logList) {
                                directDynamicLog.lx = 2;
                            }
                        }
                        // Stopping here keeps later dels from overwriting lx 2 with 1.
                        break;
                    } else {
                        if (logList != null) {
                            for (DirectDynamicInfo.DirectDynamicLog directDynamicLog : logList) {
                                directDynamicLog.lx = 1;
                            }
                        }
                    }
                }
            }
        }
    }
}
