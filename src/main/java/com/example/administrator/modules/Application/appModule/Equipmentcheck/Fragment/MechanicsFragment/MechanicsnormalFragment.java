/*
 * Shows the normal-state mechanics list in a vertical RecyclerView and opens the details screen on
 * a row tap. onCreateView inflates fragment_mechanics_normal, and onViewCreated then finds
 * normal_fragment_mechanics_recy, creates the adapter, list and layout manager, and calls getdata.
 * The adapter type and click wiring match the other mechanics list fragments, so only the layout
 * and the list view id distinguish this screen.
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
 * 正常
 */
public class MechanicsnormalFragment extends Fragment {
    /**
     * Assigned in onViewCreated; null before the view exists.
     */
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    MechanicsAllAdapter elevatorAllAdapter;
    List<elevator> list;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mechanics_normal, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView= (RecyclerView) view.findViewById(R.id.normal_fragment_mechanics_recy);
        elevatorAllAdapter=new MechanicsAllAdapter(getContext());
        list=new ArrayList<elevator>();
        linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // getdata comes after the lookups and constructors above because it reads recyclerView and
        // elevatorAllAdapter.
        getdata();
    }

    /**
     * Hands the list to the adapter, which notifies a change, sets it on the RecyclerView, and
     * installs the click callback that the adapter reads when binding rows.
     */
    public void getdata(){
        elevatorAllAdapter.setList(list);
        recyclerView.setAdapter(elevatorAllAdapter);
        elevatorAllAdapter.setMyClick(new MechanicsAllAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // Every row opens MechanicsdetailsActivity, and the intent carries no data about
                // the tapped position.
                Intent intent=new Intent(getContext(), MechanicsdetailsActivity.class);
                startActivity(intent);
            }

            // Long presses reach this method and are consumed by the adapter, but nothing happens
            // here.
            @Override
            public void onLongClick(int position) {

            }
        });
    }


}
