/*
 * Details screen with a back control, three tabs labelled all, everyday and repair rectification,
 * a list area and an add button. onCreate sets the layout and then calls initview, which looks up
 * the views, creates the adapter and list, gives the RecyclerView a vertical layout manager, and
 * registers this activity as the single click listener for the back control, the tabs and the
 * button. onClick tells the views apart by id. Back closes the screen. Each tab recolors all three
 * labels so that only the chosen one shows the highlight color.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.Fragment.MechanicsFragment.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.EquipmentcheckRecyclerview;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.EquipmentcheckRecyAdapter;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class MechanicsdetailsActivity extends AppCompatActivity implements View.OnClickListener{
/**
 * These fields are assigned in initview and are null until onCreate has run it.
 */
RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    EquipmentcheckRecyAdapter equipmentcheckRecyAdapter;
    List<EquipmentcheckRecyclerview> list;
    RelativeLayout back_rl,mechanics_everyday,mechanics_All,mechanics_repair_rectification;
    TextView mechanics_alltv,mechanics_everydaytv,mechanics_repair_rectificationtv;
    Button button;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanics_details);
        // initview must follow setContentView, because findViewById searches the layout set here.
        // Called earlier, every lookup would return null.
        initview();
    }
    /**
     * Looks up the views, prepares the adapter, list and layout manager, and routes five clickable
     * views to onClick.
     */
    public void initview(){
        mechanics_everyday= (RelativeLayout) findViewById(R.id.mechanics_details_everyday_rl);
        mechanics_All= (RelativeLayout) findViewById(R.id.mechanics_details_all_rl);
        mechanics_repair_rectification= (RelativeLayout) findViewById(R.id.mechanics_details_repair_rectification_rl);
        back_rl= (RelativeLayout) findViewById(R.id.mechanics_details_back_rl);
        recyclerView= (RecyclerView) findViewById(R.id.mechanics_details_recy);
        mechanics_alltv= (TextView) findViewById(R.id.mechanics_details_all_tv);
        mechanics_everydaytv= (TextView) findViewById(R.id.mechanics_details_everyday_tv);
        mechanics_repair_rectificationtv= (TextView) findViewById(R.id.mechanics_details_repair_rectification_tv);
        button= (Button) findViewById(R.id.mechanics_details_add_btn);
        equipmentcheckRecyAdapter=new EquipmentcheckRecyAdapter(this);
        list=new ArrayList<EquipmentcheckRecyclerview>();
        linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // One listener serves all five views; onClick separates them by the clicked view's id.
        back_rl.setOnClickListener(this);
        mechanics_everyday.setOnClickListener(this);
        mechanics_All.setOnClickListener(this);
        mechanics_repair_rectification.setOnClickListener(this);
        button.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. Ids with no matching case fall through and
        // nothing happens.
        switch (view.getId()){
            case R.id.mechanics_details_back_rl://返回
                // finish closes this activity and returns to whichever screen started it, such as
                // a mechanics list fragment's host.
                finish();
                break;
            // Each tab case sets all three labels, so exactly one ends up "#35b5e6" and the other
            // two "#676767", whatever was selected before. For example, tapping everyday after all
            // turns the all label grey and highlights everyday.
            case R.id.mechanics_details_all_rl:
                mechanics_alltv.setTextColor(Color.parseColor("#35b5e6"));
                mechanics_everydaytv.setTextColor(Color.parseColor("#676767"));
                mechanics_repair_rectificationtv.setTextColor(Color.parseColor("#676767"));
                break;
            case R.id.mechanics_details_everyday_rl:
                mechanics_alltv.setTextColor(Color.parseColor("#676767"));
                mechanics_everydaytv.setTextColor(Color.parseColor("#35b5e6"));
                mechanics_repair_rectificationtv.setTextColor(Color.parseColor("#676767"));
                break;
            case R.id.mechanics_details_repair_rectification_rl:
                mechanics_alltv.setTextColor(Color.parseColor("#676767"));
                mechanics_everydaytv.setTextColor(Color.parseColor("#676767"));
                mechanics_repair_rectificationtv.setTextColor(Color.parseColor("#35b5e6"));
                break;
        }
    }
}
