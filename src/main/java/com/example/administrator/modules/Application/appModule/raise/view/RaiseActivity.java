/*
 * A list screen backed by RaisePresenter. onCreate binds the views, asks the presenter for data
 * and shows the presenter's adapter in a vertical RecyclerView. Two tabs switch the highlight, and
 * only the left tab reloads data. The header text views are static, so the static gettext can fill
 * them without a reference to the activity. onDestroy releases them only if they still belong to
 * the instance being destroyed.
 */
package com.example.administrator.modules.Application.appModule.raise.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.raise.presenter.RaisePresenter;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseActivity;

/*
* 扬尘监测
*
* */
public class RaiseActivity extends BaseActivity<RaisePresenter, IRaiseView> implements IRaiseView, View.OnClickListener{
    TextView  tvTitle;
    CommonTitle title;
    LinearLayout raise_ll;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    RelativeLayout raise_left_rl,raise_right_rl,raise_left_color_rl,raise_right_color_rl;
    /**
     * Shared by every instance and holding the views of whichever activity ran inview last;
     * gettext writes to them, and onDestroy may clear them.
     */
    private static TextView raise_Pm,raise_adress,raise_regulator,raise_ProjectName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise);
        // Must run before the adapter is set, because it creates recyclerView and gives it its
        // layout manager.
        inview();
        presenter.getData();
        // The adapter is taken right after getData is started; whether it already holds rows
        // depends on the presenter.
        recyclerView.setAdapter(presenter.getRaiseAdapter());
    }
    /**
     * Static so callers without a reference to this activity can fill the header. It writes to
     * whatever views the latest inview() bound; calls made while no views are bound are ignored.
     */
    public static void gettext(String Pm,String adress,String regulator_name,String project_name){
        if (raise_Pm == null) {
            return;
        }
        raise_Pm.setText(Pm);
        raise_adress.setText(adress);
        raise_regulator.setText(regulator_name);
        raise_ProjectName.setText(project_name);
    }
    @Override
    protected void onDestroy() {
        // Clears the statics only when they still point at this activity's own TextView. If a
        // newer RaiseActivity has since run inview, its views stay bound and gettext keeps working
        // for it.
        if (raise_Pm == findViewById(R.id.raise_Pm_tv)) {
            raise_Pm = null;
            raise_adress = null;
            raise_regulator = null;
            raise_ProjectName = null;
        }
        super.onDestroy();
    }
    @Override
    protected RaisePresenter createPresenter() {
        return new RaisePresenter(this,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Left tab reloads data, rebinds the adapter and moves the highlight to the left
            // indicator.
            case R.id.raise_left_rl:
                presenter.getData();
                recyclerView.setAdapter(presenter.getRaiseAdapter());
                raise_left_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                raise_right_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.raise_right_rl:
                // Right tab rebinds whatever adapter the presenter holds without calling getData
                // again, then moves the highlight to the right.
                recyclerView.setAdapter(presenter.getRaiseAdapter());
                raise_left_color_rl.setBackgroundColor(getResources().getColor(R.color.white));
                raise_right_color_rl.setBackgroundColor(getResources().getColor(R.color.raise_bule));
                break;
        }
    }
    /*
    * 参数及监听
    *
    * */
    public void inview(){
        // Needs setContentView to have run first, since each findViewById searches that layout. A
        // missing id leaves its field null, and the setOnClickListener calls below would then
        // throw.
        title = (CommonTitle) findViewById(R.id.raise_title);
        raise_ll = (LinearLayout)findViewById(R.id.raise_head_ll);
        raise_left_rl = findViewById(R.id.raise_left_rl);
        raise_right_rl = findViewById(R.id.raise_right_rl);
        raise_left_color_rl = findViewById(R.id.raise_left_color_rl);
        raise_right_color_rl = findViewById(R.id.raise_right_color_rl);
        // Rebinding the static header views here makes gettext target this instance from now on.
        raise_Pm = findViewById(R.id.raise_Pm_tv);
        raise_ProjectName = findViewById(R.id.raise_ProjectName_tv);
        raise_adress = findViewById(R.id.raise_adress_tv);
        raise_regulator = findViewById(R.id.raise_regulator_tv);
        recyclerView = findViewById(R.id.raise_recv);
        raise_left_rl.setOnClickListener(this);
        raise_right_rl.setOnClickListener(this);
        raise_ll.setOnClickListener(this);
        // Vertical, not reversed, so items run top to bottom in adapter order.
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        title.initView(R.mipmap.raisebeck,0,"扬尘检测");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Only id 0 is handled, and it closes the screen; other ids do nothing.
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });

    }
}
