/*
 * Backs a grid of menu entries, each a map with a string under menuName and a drawable resource id
 * under menuIcon. removeItem moves one entry into the static addMeListData.addData list and drops
 * it from the grid. addItem replaces the whole list with the JSON array stored under
 * SharedPreferencesName.MENU_DELETE. A single flag, isShowAddButton, decides for every row whether
 * its small image is visible. Clicking a row's image hands that row's position to the hosting
 * AppendedGridView's removeItemAnimation.
 */
package com.example.administrator.modules.Other.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.adapter.DragGridBaseAdapter;
import com.example.administrator.modules.Other.view.AppendedGridView;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppendedGridAdapter extends BaseAdapter implements DragGridBaseAdapter {
    private List<HashMap<String, Object>> melist;
    private LayoutInflater mInflater;
    private Context context;
    private HashMap<String,Object> map;
    /**
     * While true, each row's image is INVISIBLE; removeItem sets it to false, so the images turn
     * VISIBLE on the next redraw.
     */
    private boolean isShowAddButton=true;
    private AppendedGridView gridView;
    private ImageView iv;

    public void setShowAddButton(boolean showAddButton) {
        isShowAddButton = showAddButton;
    }

    public AppendedGridAdapter(List<HashMap<String, Object>> melist, Context context) {
        this.melist = melist;
        this.context=context;
        this.mInflater= LayoutInflater.from(context);
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {

    }

    @Override
    public void setHideItem(int hidePosition) {

    }
    //移除某项，并记录到addData中
    @Override
    public void removeItem(int removePosition) {
        // The entry is copied out before remove shifts later positions. For example, removing
        // position 1 of [A, B, C] appends B to addData and leaves [A, C].
        addMeListData.addData.add(melist.get(removePosition));
        melist.remove(removePosition);
        isShowAddButton=false;
        notifyDataSetChanged();
    }
    //重新读取列表
    public void addItem(){
        //从SharedPreferences读取列表
        SharedPreferencesHelper helpers= SharedPreferencesHelper.getInstance(context);
        String menu = (String) helpers.get(SharedPreferencesName.MENU_DELETE, "");
        //通过ObjectMapper工具，将String型的数据转换回来
        ObjectMapper mapper=new ObjectMapper();
        try {
            List<HashMap<String,Object>> mes =mapper.readValue(menu,new TypeReference<List<HashMap<String, Object>>>(){});
            // If parsing throws, the catch skips this assignment, so melist keeps its current
            // entries, and the flag is still reset and the grid redrawn.
            melist=mes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        isShowAddButton=true;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return melist != null ? melist.size()  : 0 ;
    }
    @Override
    public Object getItem(int position) {
        return melist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so nothing from an
        // earlier row carries over.
        convertView=mInflater.inflate(R.layout.other_menu_item,null,false);
        TextView tv= (TextView) convertView.findViewById(R.id.other_ment_btn);
        map= (HashMap<String, Object>) melist.get(position);
        String menuName= (String) map.get("menuName");
        int menuIcon= (int) map.get("menuIcon");
        tv.setText(menuName);
        Drawable drawable=parent.getResources().getDrawable(menuIcon);
        tv.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        // The parent is cast to AppendedGridView, so this adapter works only inside that grid; the
        // reference is kept for the click handler below.
        gridView= (AppendedGridView) parent;

        iv= (ImageView) convertView.findViewById(R.id.other_iv_add);
        iv.clearAnimation();
        if (isShowAddButton){
            iv.setVisibility(View.INVISIBLE);
        }else{
            iv.setVisibility(View.VISIBLE);
        }
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is captured when the row is built, so a row built before the list
                // changed still reports its old index.
                gridView.removeItemAnimation(position);
            }
        });
        return convertView;
    }

    public static class addMeListData{
        /**
         * Because this list is static, every adapter instance shares it, and it grows by one entry
         * per removeItem call, duplicates included.
         */
        public static List<HashMap<String, Object>> addData=new ArrayList<>();
    }
}
