/*
 * BaseAdapter for a ListView that draws ZhgdDeviceRecord rows in the roster_item layout: a
 * Glide-loaded photo, the person's name and their work type. Rows are recycled through a
 * ViewHolder stored in the view's tag. The photo URL is built from the record's user id, its
 * ID-card field and the token in preferences.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.Roster;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.ZhgdDeviceRecord;
import com.example.administrator.modules.Application.appModule.ServiceName.model.ServiceName_Http;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.List;

public class RosterlistAdapter extends BaseAdapter {
    private List<ZhgdDeviceRecord> lists;
    private LayoutInflater layoutInflater;
    private Context context;
    String url;
    SharedPreferencesHelper preferences;

    public List<ZhgdDeviceRecord> getLists() {
        return lists;
    }

    public void setLists(List<ZhgdDeviceRecord> lists) {
        // Stores the list without notifying, so the caller must call notifyDataSetChanged to
        // redraw.
        this.lists = lists;
    }

    public RosterlistAdapter(Context context) {
        this.context=context;
        preferences = SharedPreferencesHelper.getInstance(context);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts with an empty list so the adapter shows nothing before data arrives.
        lists=new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list, as setLists allows, counts as zero rows.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder ;
        // A new row is inflated only when the ListView has no recycled view. Otherwise the holder
        // is read back from the tag set here.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.roster_item, null);
            holder = new ViewHolder(view);
            // Switches to the parent's context, which Glide uses for every later load.
            context=viewGroup.getContext();
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // Rebuilt on every getView call from the user id, the ID card and the token, with no URL
        // encoding.
        url = ServiceName_Http.Url + "a/mobile/zhgdMobileDeviceRecordRoster/readPicture?user.id=" + lists.get(position).getUser().getId()+"&perIdcard="+lists.get(position).getPerIdcard()+"&token="+preferences.get(SharedPreferencesName.TOKEN, "");
        Glide.with(context).load(url).into(holder.img);
        holder.name.setText(lists.get(position).getPerName());
        Log.e("aaaaaaaaa","bbbbbbbb="+lists.get(position).getPerPersontype());
        holder.profession.setText(lists.get(position).getPerWork());

        return view;
    }

    class ViewHolder {
        TextView name;
        TextView profession;
        ImageView img;
        public ViewHolder(View view) {
            name = view.findViewById(R.id.roster_item_name_tv);
            profession = view.findViewById(R.id.roster_item_profession_tv);
            img = view.findViewById(R.id.roster_item_img);
        }

    }


}
