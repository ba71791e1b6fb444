/*
 * Shows the abnormal-state mechanics list and opens the details screen when a row is tapped. After
 * onCreateView inflates fragment_mechanics_abnormal, onViewCreated finds
 * abnormal_fragment_mechanics_recy, creates the adapter, list and vertical layout manager, and
 * then calls getdata to join them and set the row callback. Each row colors itself from its own
 * state string in the adapter, so this fragment sets no colors itself.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.adapter.MechanicsAllAdapter;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.view.MechanicsdetailsActivity;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.powerboxfragment.util.elevator;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常
 */
public class MechanicsrabnormalFragment extends Fragment {
    /**
     * Filled in onViewCreated; every use below assumes that has already happened.
     */
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    MechanicsAllAdapter elevatorAllAdapter;
    List<elevator> list;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mechanics_abnormal, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView= (RecyclerView) view.findViewById(R.id.abnormal_fragment_mechanics_recy);
        elevatorAllAdapter=new MechanicsAllAdapter(getContext());
        list=new ArrayList<elevator>();
        linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This call must stay after the assignments above, since getdata dereferences the
        // RecyclerView and the adapter.
        getdata();
    }

    /**
     * setList hands over this fragment's list by reference and redraws, then the adapter is
     * attached and the callback registered. Rows pick up the callback when they are bound.
     */
    public void getdata(){
        elevatorAllAdapter.setList(list);
        recyclerView.setAdapter(elevatorAllAdapter);
        elevatorAllAdapter.setMyClick(new MechanicsAllAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // The position is ignored, so the details screen opens the same way for every row.
                Intent intent=new Intent(getContext(), MechanicsdetailsActivity.class);
                startActivity(intent);
            }

            // The adapter returns true for long presses, so they are consumed even though this
            // does nothing.
            @Override
            public void onLongClick(int position) {

            }
        });
    }


}
