/*
 * Shows a photo album grid. On creation it fetches the image list with the stored token, hands it
 * to the grid adapter, and builds parallel lists of image URLs and descriptions. Tapping a cell
 * opens the picture viewer with both lists and the tapped position, so the list order must match
 * the adapter order.
 */
package com.obderix.ocr.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obderix.ocr.ui.R;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册页面
 */
public class PhotoAlbumActivity extends AppCompatActivity {
    PhotoBumAdapter photoBumAdapter;//适配器
    GridView gridView;  //相册网格
    CommonTitle title;

    SharedPreferencesHelper preferences;
    List<PhotoAlum> list;
    /**
     * Viewer URLs, one per photo, at the same index as the adapter's items.
     */
    List<String> urllist = new ArrayList<>();
    /**
     * Photo descriptions, index-aligned with urllist.
     */
    List<String> contextlist = new ArrayList<>();

    private OKhttpManager oKhttpManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoalbum);
        Log.e("plan","jsonValue=1111");
        preferences = SharedPreferencesHelper.getInstance(this);
        gridView = (GridView)findViewById(R.id.photo_album_grid);
        title = (CommonTitle)findViewById(R.id.photo_album_title);
        // Type 0 from the title's click callback closes the page.
        title.initView(R.mipmap.raisebeck,0,"相册");
        photoBumAdapter = new PhotoBumAdapter(this);
        gridView.setAdapter(photoBumAdapter);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int type) {
                switch (type){
                    case 0:
                        finish();
                        break;
                }
            }
        });
        getdata();
    }


    //获取相册数据
    public void getdata(){
        Log.e("plan","jsonValue=2222");
        oKhttpManager = OKhttpManager.getInstance(this);
        Map<String,String> map = new HashMap<>();
        // The token comes from preferences, or an empty string if none is stored.
        map.put("token",preferences.get(SharedPreferencesName.TOKEN, "").toString());
        String url = LinkHelper.at("http://photo-server.example/a/mobile/zhgdMobileImage/getAllImage");
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("plan","jsonValue="+jsonValue);
                com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(jsonValue);
                // Only code "0" counts as success; the photo array sits under data.list and is
                // mapped to PhotoAlum objects.
                if (json.getString("code").equals("0")){
                    String dataJson = json.getString("data");
                    String weekData = JSONObject.parseObject(dataJson).getString("list");
                    list = JSON.parseArray(weekData,PhotoAlum.class);
                    // The adapter and the URL and description lists are all built from the same
                    // list, so their indices line up.
                    photoBumAdapter.setList(list);
                    photoBumAdapter.notifyDataSetChanged();

                    for (int i=0;i<list.size();i++){
                        // Each URL carries the token, file path and id as query parameters.
                        // Uri.encode keeps slashes, so "dir/a b.jpg" becomes "dir/a%20b.jpg".
                        String url = LinkHelper.at("http://photo-server.example/a/mobile/zhgdMobileImage/showImage?token=")+preferences.get(SharedPreferencesName.TOKEN, "").toString()+"&filePath="+Uri.encode(list.get(i).getFilePath(), "/")+"&id="+list.get(i).getId() ;
                        urllist.add(url);
                        contextlist.add(list.get(i).getDescripts());
                    }
                }
            }

            @Override
            public void onFail() {
                Log.e("bbbbbbbbbbbbb","ccccccccccccc");
            }
        });

        // This listener is attached as soon as the request is sent, not when the response arrives.
        // Taps before the response therefore pass empty lists.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotoAlbumActivity.this,PicViewerActivity.class);
                // The lists are cast to Serializable so they can travel as extras under the keys
                // data, index and context.
                intent.putExtra("data", (Serializable) urllist);
                intent.putExtra("index", position);
                intent.putExtra("context", (Serializable) contextlist);
                startActivity(intent);
            }
        });
    }


}
