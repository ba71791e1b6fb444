/*
 * Lists the files in one drawing folder and opens the one the user taps. It expects the extras
 * "type", "treeId" and "name": name becomes the title, and type and treeId go with the stored
 * token to the queryFile endpoint. The returned data array is parsed into TechInfo rows. A file
 * path ending in pdf is passed to PafAtvitiy as a download URL. Any other file is looked for as a
 * .dwg under external storage; it is opened if present and non-empty and downloaded through
 * OpenFiles.downFile otherwise. Storage permission is requested first, but loading does not wait
 * for the user's answer.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Adapter.ConstructiontwoAdapter;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.OpenFiles;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.TechInfo;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 施工图纸 二级目录
 * */
public class ConstructioncodeTwoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code sent with the permission prompt, so a result callback can tell this request
     * apart.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };
    CommonTitle title;
    RelativeLayout paixu_rl;
    RecyclerView recyclerView;
    ConstructiontwoAdapter constructiontwoAdapter;
    LinearLayoutManager linearLayoutManager;
    LayoutInflater inflater;
    List<TechInfo> list;
    private ZLoadingDialog dialog;
    String url=Technical_Http.Url+"/a/mobile/tech/queryFile";
    private OKhttpManager oKhttpManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_code_two);
        // The permission request is asynchronous, so initview and getdata run straight away while
        // the dialog may still be open.
        verifyStoragePermissions(this);
        initview();
        getdata();//获取数据
    }

    public void initview() {
        title = (CommonTitle) findViewById(R.id.construction_code_two_title);
        recyclerView = (RecyclerView) findViewById(R.id.construction_code_two_recy);
        constructiontwoAdapter = new ConstructiontwoAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        list=new ArrayList<>();

        inflater = LayoutInflater.from(this);
        //加载
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色，默认白色
                .show();

        // The folder name passed by the caller becomes the title text.
        title.initView(R.mipmap.raisebeck, 0, getIntent().getStringExtra("name"));
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        //返回
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
    public void getdata(){
        oKhttpManager=OKhttpManager.getInstance(this);
        SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(this);
        Map<String,String> map=new HashMap<>();
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
        // Both extras come from the caller; ConstructionDrawingsActivity sends type "2" and the
        // tapped row's id as treeId.
        map.put("type", getIntent().getStringExtra("type"));
        map.put("treeId", getIntent().getStringExtra("treeId"));//二级目录id
        oKhttpManager.sendComplexForm(url,map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialog.dismiss();
                JSONObject json= JSONObject.parseObject(jsonValue);
                Log.e("tttttttttt","jsonValue="+jsonValue);
                String dataJsons=json.getString("data");
                // On code "0", list is replaced with the parsed rows and the same object is handed
                // to the adapter, so click indexes match the displayed rows.
                if (json.getString("code").equals("0")) {
                    list= JSON.parseArray(dataJsons,TechInfo.class);
                    constructiontwoAdapter.setList(list);
                    recyclerView.setAdapter(constructiontwoAdapter);
                }
            }

            @Override
            public void onFail() {
                dialog.dismiss();
            }
        });
        //点击打开pdf，其他文件按dwg打开或下载
       constructiontwoAdapter.setMyClick(new ConstructiontwoAdapter.MyClick() {
           @Override
           public void onClick(int i) {
               // This local url shadows the field, so the queryFile endpoint is left unchanged.
               String url="";
               oKhttpManager=OKhttpManager.getInstance(ConstructioncodeTwoActivity.this);
               SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(ConstructioncodeTwoActivity.this);
               // A "pdf" ending in any letter case goes to the viewer; all other endings
               // take the .dwg branch.
               if (list.get(i).getFilePath().substring(list.get(i).getFilePath().length()-3).equalsIgnoreCase("pdf")){
                Intent intent=new Intent(ConstructioncodeTwoActivity.this, PafAtvitiy.class);
                // The token, id and type are appended unencoded. For example, token abc, id 7 and
                // type 2 give .../downloadTechByTreeId?token=abc&id=7&type=2.
                url=Technical_Http.Url+"/a/mobile/tech/downloadTechByTreeId?token="+preferences.get(SharedPreferencesName.TOKEN,"")+
                        "&id="+list.get(i).getId()+
                        "&type="+getIntent().getStringExtra("type");
                intent.putExtra("pdfurl",url);
                startActivity(intent);
               }else {
                  //如果不是pdf
                   File storageDir=Environment.getExternalStorageDirectory();
                   File file=new File(storageDir.getAbsolutePath()
                           +"/"+list.get(i).getName()+".dwg");
                   // Stops silently when the built path resolves outside the storage root, for
                   // example a name containing "../".
                   if (!isInsideFolder(storageDir, file)) {
                       return;
                   }
                   // A zero-length file counts as absent and is downloaded again.
                   if (file.exists() && file.length() != 0) {
                       OpenFiles.openFiles(file.getPath(),ConstructioncodeTwoActivity.this);
                   } else {//下载
                       url=Technical_Http.Url+"/a/mobile/tech/downloadTech?token="+preferences.get(SharedPreferencesName.TOKEN,"")+
                               "&id="+list.get(i).getId()+
                               "&type="+getIntent().getStringExtra("type")+"&fileName="+Uri.encode(list.get(i).getName()+".dwg");
                       // Receives the row index and the bare name without the .dwg suffix.
                       OpenFiles.downFile(url,i, ConstructioncodeTwoActivity.this,list.get(i).getName());
                   }
               }
           }
       });
    }
    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The base gets a trailing
     * separator before the prefix test, so /storage/emulated/0x does not count as inside
     * /storage/emulated/0. If an IOException is thrown, the file counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Only the write permission is checked, but both read and write are requested together. Any
     * exception is printed and ignored, so onCreate continues.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here have no effect.
        switch (v.getId()) {

        }
    }
}
