/*
 * Shows blacklist entries in a RecyclerView, one row per entry with photo, name and cause, and
 * lets the user remove an entry after a confirmation dialog. Rows are bound from the lists field,
 * which the activity clears through getLists and replaces through setLists. The remove dialog
 * posts the entry id and stored token to the server, and on any response drops the row locally and
 * deletes the "flagg" cache entry so the activity's next load fetches fresh data. A failed request
 * changes nothing.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.investigation;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.ACache;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestigationAdapter extends RecyclerView.Adapter<InvestigationAdapter.MyView2Holder> {

    /**
     * Starts empty so getItemCount returns 0 until the activity supplies data.
     */
    List<ZhgdDeviceBlacklist>lists=new ArrayList<>() ;
    Context context;
    SharedPreferencesHelper preferences;
    LayoutInflater layoutInflater;
    /**
     * Overwritten on every bind and only read within that same bind.
     */
    String url;
    private OKhttpManager oKhttpManager;
    public InvestigationAdapter(Context context) {
        this.context=context;
        preferences=SharedPreferencesHelper.getInstance(context);
        layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public List<ZhgdDeviceBlacklist> getLists() {
        return lists;
    }

    public void setLists(List<ZhgdDeviceBlacklist> lists) {
        // The refresh is requested before the new list is stored; in the activity each setLists
        // call is followed by setAdapter, which binds the rows again.
        notifyDataSetChanged();
        this.lists = lists;
    }
    @Override
    public MyView2Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.investigation_item, parent, false);
        MyView2Holder mv=new MyView2Holder(view);
        return mv;
    }

    @Override
    public void onBindViewHolder(MyView2Holder holder, final int position) {
        // Photo URL carries the record's user id, ID card number and saved token, e.g. user id 5
        // gives readPicture?user.id=5&perIdcard=...&token=...; an entry without a record would
        // throw here.
        url= ServiceName_Http.Url +"a/mobile/zhgdMobileDeviceRecordRoster/readPicture?user.id="
                + lists.get(position).getRecord().getUser().getId()
                + "&perIdcard="+lists.get(position).getRecord().getPerIdcard()
                + "&token=" + preferences.get(SharedPreferencesName.TOKEN, "");
        Glide.with(context).load(url).into(holder.img);
        holder.name.setText(lists.get(position).getRecord().getPerName());
        holder.blackwhy.setText(lists.get(position).getCause());
        // The listener keeps the position captured at bind time and hands it to the dialog.
        holder.remove_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
    class MyView2Holder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name,blackwhy,project,idcard,expiretime;
        RelativeLayout remove_black;
        public MyView2Holder(View itemView) {
            super(itemView);
            img=(ImageView)itemView.findViewById(R.id.investigation_item_img);
            name=(TextView)itemView.findViewById(R.id.investigation_item_name_tv);
            blackwhy=(TextView)itemView.findViewById(R.id.investigation_item_blackwhy_tv);

            remove_black=(RelativeLayout)itemView.findViewById(R.id.investigation_item_removeblack_rl);
        }
    }

    /**
     * Builds a confirm/cancel dialog; only the confirm button sends the removal request.
     */
    protected void dialog(final int position) {
        final String removeUrl= ServiceName_Http.Url +"a/mobile/zhgdMobileDeviceRecordRoster/removeBlacklistById";
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定要移除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            /**确认后请求移除该黑名单记录，成功后从列表中删除*/
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                oKhttpManager= OKhttpManager.getInstance(context);
                SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(context);
                Map<String,String> map = new HashMap<String, String>();
                map.put("token",(String) preferences.get(SharedPreferencesName.TOKEN,""));
                // The server identifies the entry by the blacklist id, not by the person's record.
                map.put("id",lists.get(position).getId());
                oKhttpManager.sendComplexForm(removeUrl, map, new OKhttpManager.Func1() {
                    @Override
                    public void onResponse(String jsonValue) {
                    // The response body is not checked, so any reply removes the row at the
                    // captured position; clearing "flagg" stops the activity from showing the
                    // removed entry from its cached JSON.
                    lists.remove(position);
                    ACache.get(context).remove("flagg");
                    notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {

                    }
                });

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();    //生成和打开对话框
    }
}
