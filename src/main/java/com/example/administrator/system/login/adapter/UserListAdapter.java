/*
 * Backs a list view of saved login records: each row shows a User's login name and password from
 * the held list. Tapping a row's delete icon removes that login name through LoginRecord, drops
 * the entry from the same list and asks the list view to redraw. The list is held by reference, so
 * the caller's list shrinks too.
 */
package com.example.administrator.system.login.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Main.util.LoginRecord;
import com.example.administrator.modules.R;
import com.example.administrator.system.entitly.User;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    // 存放用户姓名和密码的集合
    private List<User> list = null;
    private Context context=null;

    public UserListAdapter(Context context, List<User> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context=context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view shows nothing instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on every call and ignores the recycled view, so the index i captured by
     * the delete listener is always this row's position when it was bound.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // login_user_item.xml文件填充到ListView
        view = mInflater.inflate(R.layout.login_user_item, null);
        // 从view中取得控件对应的对象
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        TextView tvPassword =  view.findViewById(R.id.tv_password);
        ImageView ivDeleteRrecord = view.findViewById(R.id.iv_delete_record);
        // 通过textView对象设置文本内容
        tvPhone.setText(list.get(i).getLoginName());
        tvPassword.setText(list.get(i).getPassword());
        ivDeleteRrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaaaaaaaaaaaaaaaa",""+tvPhone);
                // The login name is read back from the row's text, which was set from list.get(i)
                // when the row was bound.
                String phonestr = tvPhone.getText().toString();

                LoginRecord lr = new LoginRecord(context);
                lr.remove(phonestr);

                // Removing by index i requires that the list has not changed since this row was
                // bound; notifyDataSetChanged then rebinds every row, so later rows pick up their
                // new indexes.
                list.remove(i);
                notifyDataSetChanged();
            }
        });



        return view;
    }
}
