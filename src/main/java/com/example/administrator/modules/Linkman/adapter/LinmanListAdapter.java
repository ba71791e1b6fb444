/*
 * Binds a list of Contact entries to ListView rows. It shows a letter header on the first row of
 * each first-letter group, and lets the user expand one row at a time to reveal its phone number
 * with dial and message actions. getView inflates a new row on every call and re-applies the
 * header and expansion state. The row click handler and getView share clickRowNumber and isOpen,
 * so a row scrolled back into view comes out expanded only if it is the last tapped row and is
 * still open.
 */
package com.example.administrator.modules.Linkman.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.R;

import java.util.Calendar;
import java.util.List;

public class LinmanListAdapter extends BaseAdapter
{
    private Context mContext;

    private List<Contact> list = null;

    /**
     * Position of the last tapped row, null until the first tap; together with isOpen it records
     * which single row, if any, is expanded.
     */
    private Integer clickRowNumber = null;
    private boolean isOpen = false;

    private ImageView pullDownIv;
    private RelativeLayout listBtnRl;


    public LinmanListAdapter(Context mContext, List<Contact> list)
    {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount()
    {
        // A null list counts as zero rows, so the ListView asks for no positions and getItem and
        // getView are never reached with it.
        return this.list == null ? 0 : this.list.size();
    }

    public Object getItem(int position)
    {
        return list.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        final View view;

        // 该方法获取position位置的联系人的Contact实例
        final Contact contact = list.get(position);
        String catalog = contact.getFirstLetter();

        view = LayoutInflater.from(mContext).inflate(R.layout.linkman_list_item,null);
        final TextView initial = (TextView) view.findViewById(R.id.linkman_list_initial);
        final TextView name = (TextView) view.findViewById(R.id.linkman_list_name);
        final ImageView pullDown = (ImageView) view.findViewById(R.id.linkman_list_pull_down);
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.linkman_list_rl);
        final TextView phone = (TextView) view.findViewById(R.id.linkman_list_phone);
        final TextView dialing = (TextView) view.findViewById(R.id.linkman_list_dialing);
        final TextView sendMessage = (TextView) view.findViewById(R.id.linkman_list_send_message);
        final RelativeLayout itemRl = (RelativeLayout) view.findViewById(R.id.linkman_list_item_rl);

        // Restores the expanded look, arrow turned 180 degrees and panel shown, when this newly
        // inflated row is the one left open by the last tap.
        if (clickRowNumber != null && clickRowNumber == position && isOpen)
        {
            pullDown.setRotation(180);
            layout.setVisibility(View.VISIBLE);
        }

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(catalog))
        {
            // Example: with first letters A, A, B, getPositionForSection("B") returns 2, so row 2
            // shows header B while row 1, an A that is not first in its group, hides its header.
            initial.setVisibility(View.VISIBLE);
            initial.setText(contact.getFirstLetter().toUpperCase());
        } else
        {
            initial.setVisibility(View.GONE);
        }

        itemRl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The tapped row is on screen, so its child index is its adapter position minus
                // the first visible position; for example, position 7 with first visible position
                // 5 is child 2.
                View view = parent.getChildAt(position - ((ListView) parent).getFirstVisiblePosition());
                ImageView pullDown = (ImageView) view.findViewById(R.id.linkman_list_pull_down);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.linkman_list_rl);
                // Tapping the row that is already open collapses it; any other tap opens this row.
                if (clickRowNumber != null && clickRowNumber == position && isOpen)
                {
                    pullDown.setRotation(0);
                    layout.setVisibility(View.GONE);
                    isOpen = false;
                } else
                {
                    // The previously expanded row is collapsed here only when it is still on
                    // screen; an off-screen row comes back collapsed through getView, because
                    // after this tap clickRowNumber no longer points to it.
                    if (clickRowNumber != null && clickRowNumber >= ((ListView) parent).getFirstVisiblePosition() && clickRowNumber <= ((ListView) parent).getLastVisiblePosition())
                    {
                        View lastView = parent.getChildAt(clickRowNumber - ((ListView) parent).getFirstVisiblePosition());
                        ImageView lastPullDownIv = (ImageView) lastView.findViewById(R.id.linkman_list_pull_down);
                        RelativeLayout lastListRl = (RelativeLayout) lastView.findViewById(R.id.linkman_list_rl);
                        lastPullDownIv.setRotation(0);
                        lastListRl.setVisibility(View.GONE);
                    }
                    pullDown.setRotation(180);
                    layout.setVisibility(View.VISIBLE);
                    pullDownIv = pullDown;
                    listBtnRl = layout;
                    isOpen = true;
                }
                // Recorded after both branches, so repeated taps on the same row toggle it between
                // open and closed.
                clickRowNumber = position;


            }
        });

        dialing.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The cast requires the adapter to have been built with an Activity as its
                // context.
                callPhone(contact.getPhone(), (Activity) mContext);
            }
        });

        sendMessage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendSMS(contact.getPhone(), mContext);
            }
        });

        name.setText(contact.getName());
        phone.setText(contact.getPhone());

        return view;

    }

    /**
     * 获取该字母首次出现的位置
     */
    public int getPositionForSection(String catalog)
    {
        // Linear scan from the top, so the first match in list order wins; the comparison ignores
        // case, so "a" and "A" form one group, and the result is -1 when no contact has that
        // letter.
        for (int i = 0; i < getCount(); i++)
        {
            String sortStr = list.get(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * 打电话
     */


    public void callPhone(final String phoneNum, Activity activity)
    {

        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);

        // From API level 23, CALL_PHONE must be granted at run time; without it the permission is
        // requested with request code 1 and no call is placed, so the user has to tap dial again
        // after granting it.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE))
                {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else
                {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            } else
            {
                activity.startActivity(intent);
            }
        } else
        {
            // Below API level 23 the permission is granted at install time, so the call starts at
            // once.
            activity.startActivity(intent);
        }
    }

    /**
     * 发送短信
     */
    public void sendSMS(String phone, Context context)
    {

        // ACTION_VIEW with the smsto scheme opens a message compose screen addressed to the number
        // instead of sending anything itself.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(sendIntent);

    }


    final static class ViewHolder
    {
        TextView initial;
        TextView name;
        ImageView pullDownBtn;
        RelativeLayout itemRl;
        RelativeLayout listRl;

        TextView phone;
        TextView dialing;
        TextView sendMessage;
    }

    public abstract class NoDoubleClickListener implements View.OnClickListener
    {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v)
        {
            // A click is passed on only if more than MIN_CLICK_DELAY_TIME milliseconds have passed
            // since the last accepted click: after an accepted click at time t, a click at t+1000
            // is dropped and one at t+1001 goes through. Because lastClickTime starts at 0, the
            // first click passes.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)
            {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        public abstract void onNoDoubleClick(View v);
    }
}
