/*
 * Serves as the technical management menu. Four cards each open a separate document screen, and
 * the back icon in the title closes this one. initview binds the cards and registers the activity
 * itself as their click listener, so onClick picks the target screen from the clicked view's id.
 * No data is loaded here; each opened screen fetches its own list.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

/**
 * 技术支持
 */
public class TechnicalsupportActivity extends AppCompatActivity implements View.OnClickListener {

    CommonTitle commonTitle;//标题

    CardView constructionplan_card;//施工方案
    CardView constructiondrawings_card;//施工图纸
    CardView constructioncode_card;//施工规范
    CardView technicalbasis_card;//技术交底

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_support);
        initview();
    }

    /**
     * Binds the four cards and the title; each card must be registered here, or onClick never sees
     * its id.
     */
    public void initview(){
        commonTitle = (CommonTitle) findViewById(R.id.technical_support_title);//标题组件

        constructionplan_card = (CardView)findViewById(R.id.technical_support_constructionplan_card);//施工方案
        constructiondrawings_card = (CardView)findViewById(R.id.technical_support_constructiondrawings_card);//施工图纸
        constructioncode_card = (CardView)findViewById(R.id.technical_support_constructioncode_card);//施工规范
        technicalbasis_card = (CardView)findViewById(R.id.technical_support_technicalbasis_card);//技术交底

        constructionplan_card.setOnClickListener(this);
        constructiondrawings_card.setOnClickListener(this);
        constructioncode_card.setOnClickListener(this);
        technicalbasis_card.setOnClickListener(this);

        //设置标题属性
        commonTitle.initView(R.mipmap.raisebeck,0,"技术管理");//返回图片
        //设置点击事件
        commonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int titleID) {
                // Only id 0 is handled, the back icon passed to initView; it closes the screen.
                switch (titleID){
                    case 0://返回
                        finish();
                        break;
                }
            }
        });
    }

    public void getdata(){

    }
    @Override
    public void onClick(View v) {
        // Each card starts its own activity with no extras; the plan and disclosure screens choose
        // their document type themselves when they request data.
        switch (v.getId()){
            case R.id.technical_support_constructionplan_card://施工方案
                Intent intent = new Intent(TechnicalsupportActivity.this,ConstructionplanActivity.class);
                startActivity(intent);
                break;
            case R.id.technical_support_constructiondrawings_card://施工图纸
                Intent intent1 = new Intent(TechnicalsupportActivity.this,ConstructionDrawingsActivity.class);
                startActivity(intent1);
                break;
            case R.id.technical_support_constructioncode_card://施工规范
                Intent intent2 = new Intent(TechnicalsupportActivity.this,ConstructionCodeActivity.class);
                startActivity(intent2);
                break;
            case R.id.technical_support_technicalbasis_card://技术交底
                Intent intent3 = new Intent(TechnicalsupportActivity.this,TechnicalbasisActivity.class);
                startActivity(intent3);
                break;
        }
    }
}
