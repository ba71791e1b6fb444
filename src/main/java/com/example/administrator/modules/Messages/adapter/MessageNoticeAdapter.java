package com.example.administrator.modules.Messages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.example.administrator.modules.Messages.entity.OaNotifyDialogue;
import com.example.administrator.modules.R;

import java.util.List;

/**
 * Description:OA通知适配器,实现的是Adapter类
 */
public class MessageNoticeAdapter extends BaseSwipeAdapter {
    private Context context;
    private List<OaNotifyDialogue> list;
    /**
     * The one row currently swiped open, or null; set by the onOpen listener and cleared by
     * closeSwipeLayout.
     */
    private SwipeLayout swipeLayout;
    private OnSwipeClickListener onSwipeClickListener;

    public MessageNoticeAdapter(Context context, List<OaNotifyDialogue> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem still expects a non-null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.message_notice_item_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.message_notice_item, null);
        final SwipeLayout swipe = (SwipeLayout) v.findViewById(R.id.message_notice_item_swipe);
        // The listener is added once, when the row view is generated, so it stays attached when
        // the row is filled again.
        swipe.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
                //滑动打开时,记录当前打开的swipeLayout
                swipeLayout = swipe;
            }
        });
      //v:为视图的容器,这里返回列表项所对应的,实现数据与视图的连接
        return v;
    }

    /**
     * 为视图中的各个控件设置数据;即MVC中的Model(数据模型)设置给View(视图)
     *
     * @param position 点击的item项所对应的索引值
     * @param view     已经存在的视图对象
     */
    @Override
    public void fillValues(final int position, View view) {
        /*转到View中的xml布局文件中,搜寻需要加载数据的控件*/
        TextView create_name = (TextView) view.findViewById(R.id.message_notice_create_name);
        View vMessageIcon = (View) view.findViewById(R.id.v_message_icon);
        TextView tvNoticeTime = (TextView) view.findViewById(R.id.tv_notice_time);
        TextView tvNoticeHand = (TextView) view.findViewById(R.id.tv_notice_hand);
        TextView tvNoticeContent = (TextView) view.findViewById(R.id.tv_notice_content);
        TextView unreadNumber = (TextView) view.findViewById(R.id.tv_notice_unread_number);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_message_notice_item);
        TextView delete = (TextView) view.findViewById(R.id.message_notice_item_delete);
        LinearLayout surface = (LinearLayout) view.findViewById(R.id.message_notice_item_surface);
        /*获取当前item项对应的数据,即list中的第position条数据*/
        OaNotifyDialogue current = list.get(position);
        /*将数据挂接到视图中*/
        int number = Integer.valueOf(current.getUnread());
        // Any value of zero or less hides the badge.
        if (number > 0) {
            unreadNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            unreadNumber.setVisibility(View.INVISIBLE);
        }
        unreadNumber.setText(String.valueOf(number));
        create_name.setText(current.getToUser().getName());
        //设置消息图标
        vMessageIcon.setBackgroundResource(R.mipmap.contact_head_portrait_icon);
        //设置内容
        tvNoticeHand.setText("通知标题：");
        tvNoticeContent.setText(current.getOaNotify().getTitle());
        tvNoticeTime.setText(current.getOaNotify().getCreateTime());
        //surface的按钮监听
        surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a row was open, this tap only closes it; the surface click is reported only
                // when no row was open.
                if (!closeSwipeLayout()) {
                    if (onSwipeClickListener != null) {
                        onSwipeClickListener.onSurfaceClick(view, position);
                    }
                }
            }
        });
        //删除按钮监听
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the surface, delete closes the open row and still reports the click.
                closeSwipeLayout();
                if (onSwipeClickListener != null) {
                    onSwipeClickListener.onDeleteClick(view, position);
                }
            }
        });
    }

    /**
     * 关闭item滑动状态
     *
     * @return 如果item开始是关闭的,显示为状态,返回false；
     * 如果item开始是打开的，返回true
     */
    private boolean closeSwipeLayout() {
        boolean bClose = false;
        // Closing clears the field, so a second call returns false until another row opens.
        if (swipeLayout != null) {
            swipeLayout.close();
            swipeLayout = null;
            bClose = true;
        }
        return bClose;
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and null turns row click
     * reporting off.
     */
    public void setOnSwipeClickListener(OnSwipeClickListener onSwipeClickListener) {
        this.onSwipeClickListener = onSwipeClickListener;
    }

    public interface OnSwipeClickListener {
        void onSurfaceClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
    /**
     * Keeps the given list reference and redraws; passing null empties the list.
     */
    public void setList(List<OaNotifyDialogue> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
