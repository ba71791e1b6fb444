/*
 * Popup list menu shown below an anchor view. The constructor wraps the inflated list in a
 * focusable PopupWindow, setMenuList fills the list with item titles, and show pops it up. Tapping
 * a row dismisses the popup, then reports the row and its MenuItem to the listener.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.popmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带箭头的下拉菜单，显示在锚点控件下方
 */
public class DropPopMenu {
    private final Context context;
    private final PopupWindow popupWindow;
    private final ListView listView;
    private List<MenuItem> menuList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public DropPopMenu(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.drop_pop_menu, null);
        listView = (ListView) view.findViewById(R.id.drop_pop_menu_list);
        // The last argument makes the window focusable, so it takes touches and back presses while
        // it is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older platform versions a background drawable, here a fully transparent one, is
        // needed for outside touches to dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    // The rows are built in menuList order, so the row position is also the index
                    // into menuList. For example, tapping the second row passes position 1 and
                    // menuList.get(1).
                    onItemClickListener.onItemClick(parent, view, position, id, menuList.get(position));
                }
            }
        });
    }

    /**
     * Until this is called the list has no adapter, so the popup shows no rows.
     */
    public void setMenuList(List<MenuItem> menuList) {
        this.menuList = menuList;
        List<String> titles = new ArrayList<>();
        for (MenuItem item : menuList) {
            titles.add(item.getTitle());
        }
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.drop_pop_menu_item, R.id.drop_pop_menu_item_tv, titles));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item);
    }
}
