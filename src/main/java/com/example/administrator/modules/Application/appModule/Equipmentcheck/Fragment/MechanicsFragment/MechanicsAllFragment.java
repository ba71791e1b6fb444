/*
 * Shows a vertical RecyclerView of mechanics records and opens the details screen when a row is
 * tapped. The framework calls onCreateView to inflate the layout, then onViewCreated, which finds
 * the list view, builds the adapter, backing list and layout manager, and finally calls getdata to
 * connect them. getdata reads fields that onViewCreated assigns, so it can only run after that
 * setup.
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
 * 全部
 */
public class MechanicsAllFragment extends Fragment {
/**
 * These view and data fields stay null until onViewCreated assigns them.
 */
RecyclerView recyclerView;
LinearLayoutManager linearLayoutManager;
MechanicsAllAdapter elevatorAllAdapter;
List<elevator> list;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mechanics_all, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView= (RecyclerView) view.findViewById(R.id.all_fragment_mechanics_recy);
        elevatorAllAdapter=new MechanicsAllAdapter(getContext());
        list=new ArrayList<elevator>();
        linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // getdata runs last because it uses recyclerView and elevatorAllAdapter, which are
        // assigned just above.
        getdata();
    }

    /**
     * Passes this fragment's list to the adapter, which triggers a redraw, attaches the adapter,
     * then registers the row callbacks. The adapter reads the callback each time it binds a row,
     * so rows bound after this call get the listeners.
     */
    public void getdata(){
        elevatorAllAdapter.setList(list);
        recyclerView.setAdapter(elevatorAllAdapter);
        elevatorAllAdapter.setMyClick(new MechanicsAllAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // The tapped position is not used, so every row opens the same details screen with
                // no extras.
                Intent intent=new Intent(getContext(), MechanicsdetailsActivity.class);
                startActivity(intent);
            }

            // The adapter reports the long press as handled, but this handler takes no action.
            @Override
            public void onLongClick(int position) {

            }
        });

    }


}
