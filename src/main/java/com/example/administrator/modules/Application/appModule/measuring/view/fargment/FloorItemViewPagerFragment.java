/*
 * One pager page, a fragment that shows an ItemFloorInfoBean in a vertical RecyclerView through
 * FloorViewPagerRecycleAdapter. The bean comes in through the constructor or newInstance, is
 * stored in the arguments Bundle under "bean" and is read back in onCreate. This lets a fragment
 * recreated through the empty constructor still get its data. onCreateView inflates the layout and
 * then calls initView, which needs the bean that onCreate has already set.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.fargment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.modules.Application.appModule.measuring.model.adapter.FloorViewPagerRecycleAdapter;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.floor_infobean.ItemFloorInfoBean;
import com.example.administrator.modules.R;

/**
 * Description:经由fragment填充的每一个viewpager的条目
 */
@SuppressLint("ValidFragment")
public class FloorItemViewPagerFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private FloorViewPagerRecycleAdapter adapter;
    private ItemFloorInfoBean bean;

    /**
     * The system uses this constructor when it recreates the fragment; onCreate reads
     * getArguments() with no null check, so arguments must already have been set.
     */
    public FloorItemViewPagerFragment() {
    }

    /**
     * The bean is also kept in the fragment arguments, from which a fragment that the system
     * recreates reads it back in onCreate. newInstance just wraps this constructor.
     */
    @SuppressLint("ValidFragment")
    public FloorItemViewPagerFragment(ItemFloorInfoBean bean) {
        this.bean = bean;
        Bundle arguments = new Bundle();
        arguments.putSerializable("bean", bean);
        setArguments(arguments);
    }

    public static FloorItemViewPagerFragment newInstance(ItemFloorInfoBean bean) {
        FloorItemViewPagerFragment fragment = new FloorItemViewPagerFragment(bean);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs both on first creation and on recreation, so bean always ends up as whatever the
        // arguments hold under "bean".
        bean = (ItemFloorInfoBean) getArguments().getSerializable("bean");
    }
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_floor_item_view_pager, container, false);
        // initView looks the list up inside view, so it has to run after the inflate above.
        initView();
        return view;
    }

    private void initView() {
        // The adapter is built from the bean set in onCreate, which runs before onCreateView.
        adapter = new FloorViewPagerRecycleAdapter(bean);
        recyclerView = (RecyclerView) view.findViewById(R.id.viewpager_recyclreView);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);//声明布局方式
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
