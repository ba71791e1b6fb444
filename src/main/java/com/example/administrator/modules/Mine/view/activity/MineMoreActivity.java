/*
 * Shows controls for a door device: at start it fetches the device record and reveals the open and
 * close panels only when the server answers with code "0". The record is kept in sdoor, and the
 * open and close buttons send its imei with sdoorState "1" or "2" through
 * MineModuleRequest.sdoorControl. The buttons read sdoor, which is set only by a successful load.
 * Each control result is reported with a short toast.
 */
package com.example.administrator.modules.Mine.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Mine.entity.ZhgdDeviceSdoor;
import com.example.administrator.modules.Mine.module.MineModuleRequest;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.util.ResultCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击关闭 或者打开电子门磁按钮
 */

public class MineMoreActivity extends Activity implements View.OnClickListener{
    private CommonTitle title;
    private LinearLayout close_sdoor_layout;
    private LinearLayout open_sdoor_layout;
    private Button open_btn;
    private Button close_btn;
    /**
     * Created in initView, which is why onCreate calls initView before loadSdoor.
     */
    private MineModuleRequest request;

    /**
     * Device record from the last successful load; null until then.
     */
    private ZhgdDeviceSdoor sdoor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_more);
        initView();
        loadSdoor();
    }

    private void initView(){
        title = (CommonTitle)findViewById(R.id.mine_more_title);
        close_sdoor_layout = (LinearLayout)findViewById(R.id.close_sdoor_layout);
        open_sdoor_layout = (LinearLayout) findViewById(R.id.open_sdoor_layout);
        open_btn = (Button)findViewById(R.id.mine_more_open_btn);
        close_btn = (Button)findViewById(R.id.mine_more_close_btn);

        request = new MineModuleRequest(this);


        title.initView(R.mipmap.raisebeck,0,"电子门禁");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id){
                    case 0:
                        finish();
                        break;
                }
            }
        });

        open_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
    }

    public void loadSdoor(){
        // No parameters are passed for this load.
        request.loadSdoor(null, new CallBack() {
            @Override
            public void onSuccess(Object resultObj) {
                ResultCode<ZhgdDeviceSdoor> result = (ResultCode<ZhgdDeviceSdoor>) resultObj;
                // Only code "0" shows the panels and stores the record; other codes make them
                // INVISIBLE, which hides them but keeps their layout space, and a failed request
                // leaves their visibility unchanged.
                if (result.getCode().equals("0")){
                    close_sdoor_layout.setVisibility(View.VISIBLE);
                    open_sdoor_layout.setVisibility(View.VISIBLE);
                    sdoor = result.getData();
                }else{
                    close_sdoor_layout.setVisibility(View.INVISIBLE);
                    open_sdoor_layout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFilure() {
                toast("加载失败");
            }
        });
    }

    public void closeSdoor(){
        Map<String, String> params = new HashMap<>();
        params.put("imei",sdoor.getImei());
        // State "2" closes the device; openSdoor sends "1" for the same imei.
        params.put("sdoorState", "2");
        changeState(params);
    }

    public void openSdoor(){
        Map<String, String> params = new HashMap<>();
        params.put("imei",sdoor.getImei());
        params.put("sdoorState", "1");
        changeState(params);
    }

    private void changeState(Map<String, String> params){
        request.sdoorControl(params, new CallBack() {
            @Override
            public void onSuccess(Object resultObj) {
                // A null result produces no toast; a non-null one reports success only for code
                // "0".
                if (resultObj != null){
                    ResultCode result = (ResultCode) resultObj;
                    if (result.getCode().equals("0")){
                        toast("操作成功");
                    }else{
                        toast("操作失败");
                    }
                }
            }

            @Override
            public void onFilure() {
                toast("操作失败");
            }
        });
    }

    private void toast(String msg){
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void  onClick(View view){

        switch (view.getId()){
            case R.id.mine_more_close_btn:
                closeSdoor();
                break;
            case R.id.mine_more_open_btn:
                openSdoor();
                break;

        }
    }
}
