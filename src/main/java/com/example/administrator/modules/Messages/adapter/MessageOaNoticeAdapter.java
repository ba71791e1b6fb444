/*
 * Binds a list of OA notify records to list rows. The constructor reads the signed-in user from
 * UserUtils once. getView compares that user's id with each record's creator id to decide where
 * the message goes: the user's own messages go in the right-hand box with the user's name, and
 * others' go in the left-hand box with the creator's name. setList swaps the backing list and
 * redraws, and row views are reused through a Holder kept in the view tag.
 */
package com.example.administrator.modules.Messages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Messages.entity.OaNotifyRecord;
import com.example.administrator.modules.Messages.utlis.MessageUrl;
import com.example.administrator.modules.Messages.utlis.MsgUtli;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.UserUtils;

import java.util.List;

/**
 * Description:OA通知列表适配器,实现的是BaseAdapter类
 */
public class MessageOaNoticeAdapter extends BaseAdapter {
    /**
     * Backing records; may be null, in which case getCount reports zero rows.
     */
    private List<OaNotifyRecord> list = null;
    private LayoutInflater mInflater;
    private Context context;
    private User user;
    private MessageUrl messageUrl;

    public MessageOaNoticeAdapter(Context context, List<OaNotifyRecord> list) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Read once here, so rows keep comparing against this user even if the stored user changes
        // later.
        user = UserUtils.getInstance(context).getUser();
        this.list = list;
        messageUrl = new MessageUrl();
    }

    public void setList(List<OaNotifyRecord> list) {
        this.list = list;
        // Tells the attached list view to re-query getCount and rebind the visible rows from the
        // new list.
        notifyDataSetChanged();
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Uses the position as the id, so ids do not follow a record when setList changes the order or
     * contents.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        OaNotifyRecord item = list.get(position);
        // First use of a row view: inflate it and cache its child views in a Holder so later
        // reuses skip the findViewById lookups.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.message_oa_notice_item, null);
            holder.leftBox = (RelativeLayout) convertView.findViewById(R.id.oa_notify_item_left_box);
            holder.rightBox = (RelativeLayout) convertView.findViewById(R.id.oa_notify_item_right_box);
            holder.type = (TextView) convertView.findViewById(R.id.oa_notify_item_type);
            holder.title = (TextView) convertView.findViewById(R.id.oa_notify_item_title);
            holder.content = (TextView) convertView.findViewById(R.id.oa_notify_item_content);
            holder.name = (TextView) convertView.findViewById(R.id.oa_notify_item_name);
            holder.createDate = (TextView) convertView.findViewById(R.id.oa_notify_item_create_date);
            holder.rigthType = (TextView) convertView.findViewById(R.id.oa_notify_item_type1);
            holder.rigthTitle = (TextView) convertView.findViewById(R.id.oa_notify_item_title1);
            holder.rigthContent = (TextView) convertView.findViewById(R.id.oa_notify_item_content1);
            holder.rigthName = (TextView) convertView.findViewById(R.id.oa_notify_item_name1);
            holder.item_pic = (ImageView) convertView.findViewById(R.id.oa_notify_item_pic);
            convertView.setTag(holder);

        } else {
            // Recycled row: reuse the cached child views; they still hold the previous record's
            // text and visibility, so each branch below must reset them.
            holder = (Holder) convertView.getTag();
        }
        String type = MsgUtli.getOaType(item.getOaNotify().getType());
        // Own messages are detected by equal ids, e.g. user id "a1" and creator id "a1" select the
        // right-hand layout, while any other creator id selects the left.
        if (user.getId().equals(item.getOaNotify().getCreateBy().getId())) {
            // show my msg
            holder.leftBox.setVisibility(View.GONE);
            holder.rightBox.setVisibility(View.VISIBLE);
            holder.rigthType.setText(type);
            holder.rigthTitle.setText(item.getOaNotify().getTitle());
            holder.rigthContent.setText(item.getOaNotify().getContent());
            holder.rigthName.setText(user.getName());
        } else {// show other msg

            holder.leftBox.setVisibility(View.VISIBLE);
            holder.rightBox.setVisibility(View.GONE);
            holder.type.setText(type);
            holder.title.setText(item.getOaNotify().getTitle());
            holder.content.setText(item.getOaNotify().getContent());
            holder.name.setText(item.getOaNotify().getCreateBy().getName());

        }
        // Set outside the branch so the date is filled for own and others' messages alike.
        holder.createDate.setText(item.getOaNotify().getCreateTime());

        return convertView;
    }

    /**
     * Per-row cache of child views; the left fields serve others' messages and the rigth fields
     * the user's own.
     */
    static class Holder {
        public RelativeLayout leftBox;
        public RelativeLayout rightBox;
        public TextView type;
        public TextView title;
        public TextView content;
        public TextView name;
        public TextView createDate;
        public TextView rigthType;
        public TextView rigthTitle;
        public TextView rigthContent;
        public TextView rigthName;
        public ImageView item_pic;
    }
}
