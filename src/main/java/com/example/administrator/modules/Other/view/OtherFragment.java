/*
 * Builds the grid page from the saved menu list. initView only inflates the layout. initData reads
 * the JSON string stored under MENU_DELETE, turns it into a list of maps with Jackson, and hands
 * that list to an AppendedGridAdapter on the AppendedGridView inside the inflated layout.
 */
package com.example.administrator.modules.Other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.modules.Other.adapter.AppendedGridAdapter;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseFragment;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class OtherFragment extends BaseFragment {
    public static final String TAG = OtherFragment.class.getSimpleName();

    @Override
    public View initView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "其他的Fragment页面被初始化了");
        View view = View.inflate(mContext, R.layout.fragment_other, null);
        return view;
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //初始化列表菜单
        //初始化数据
        SharedPreferencesHelper helpers=SharedPreferencesHelper.getInstance(mContext);
        // The empty default comes back when nothing is stored under this key, and it goes through
        // the same parse.
        String menu = (String) helpers.get(SharedPreferencesName.MENU_DELETE, "");
        //通过ObjectMapper工具，将String型的数据转换回来
        List<HashMap<String,Object>> mes=null;
        ObjectMapper mapper=new ObjectMapper();
        try {
            // If parsing throws, mes stays null; the adapter's getCount counts null as zero rows,
            // so the grid shows empty.
            mes =mapper.readValue(menu,new TypeReference<List<HashMap<String, Object>>>(){});
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppendedGridAdapter adapter=new AppendedGridAdapter(mes,mContext);
        // getView() must return the layout inflated by initView, since the grid is looked up
        // inside it.
        AppendedGridView mine_setting_other_dangrid= (AppendedGridView) getView().findViewById(R.id.other_fragment_gd);
        mine_setting_other_dangrid.setAdapter(adapter);
    }

}
