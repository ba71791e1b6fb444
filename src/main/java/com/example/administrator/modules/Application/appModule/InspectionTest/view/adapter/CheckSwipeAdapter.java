/*
 * Backs a swipe list of check items in which each row shows a Datum's name and, when swiped,
 * reveals a delete button whose press goes to a DeleteBtnOnClickListener with the row position.
 * generateView inflates a row and wires its delete button once. fillValues then rebinds the name,
 * stores the current position in the button's tag and sets the pull-out reveal mode. The click
 * handler therefore reads the position bound most recently, not the one at creation.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.Datum;
import com.example.administrator.modules.R;

import java.util.List;

/**
 * 检查项列表，左滑出现删除按钮
 */
public class CheckSwipeAdapter extends BaseSwipeAdapter {
    private Context context;
    private List<Datum> list;
    private DeleteBtnOnClickListener btnOnClickListener;

    public CheckSwipeAdapter(Context context, List<Datum> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Closing rows before notifying clears the swipe state, so no row is still marked open once
     * the new data is bound.
     */
    public void setList(List<Datum> list) {
        this.list = list;
        closeAllItems();
        notifyDataSetChanged();
    }

    public void setBtnOnClickListener(DeleteBtnOnClickListener btnOnClickListener) {
        this.btnOnClickListener = btnOnClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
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
        return R.id.check_swipe_item_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.check_swipe_item, parent, false);
        v.findViewById(R.id.check_swipe_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 行的位置记在删除按钮的 tag 中，取不到时为 -1
                Object tag = view.getTag();
                closeAllItems();
                if (btnOnClickListener != null) {
                    // Passes -1 when fillValues has not tagged the button yet, so listeners must
                    // treat -1 as no row.
                    btnOnClickListener.onDbtnClick(tag == null ? -1 : (int) tag);
                }
            }
        });
        return v;
    }

    @Override
    public void fillValues(int position, View view) {
        ((TextView) view.findViewById(R.id.check_swipe_item_name)).setText(list.get(position).getName());
        view.findViewById(R.id.check_swipe_item_delete).setTag(position);
        ((SwipeLayout) view.findViewById(R.id.check_swipe_item_swipe)).setShowMode(SwipeLayout.ShowMode.PullOut);
    }

    public interface DeleteBtnOnClickListener {
        void onDbtnClick(int pos);
    }
}
