/*
 * Shows the details of one material record, picked by the "id" intent extra, with a slideshow of
 * its images. inidata posts the stored token and that id. When the reply's code is "0", the data
 * object is parsed, six text views are filled, and each name in its semicolon-separated file list
 * becomes an image URL. The collected URLs are loaded into the ImageSlideshow, and tapping a slide
 * opens PicViewerActivity with the whole URL list and the tapped index. The views and lists are
 * created in iniview, which inidata depends on.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Materiel_Http;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Meterieldetailed_Information;
import com.example.administrator.modules.Application.appModule.materiel.Util.ImageSlideshow;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeterieldetailedInformationActivity extends BaseActivity{
    private ImageSlideshow imageSlideshow;
    /**
     * Filled once per reply and used both by the slideshow and by the PicViewerActivity intent, so
     * slide positions and list indexes line up.
     */
    private List<String> imageUrls;
    CommonTitle title;
    TextView liushui_tv;
    TextView cailiaoname_tv;
    TextView shouhuodanwei_tv;
    TextView time_tv;
    TextView chepai_tv;
    TextView fahuodanwei_tv;
    SharedPreferencesHelper preferences;
    private OKhttpManager oKhttpManager;
    private List<String> titleList;
    private List<String> imageUrlList;
    @Override
    public void setLayout() {
            setContentView(R.layout.activity_meteriel_detailed_information);
    }

    @Override
    public void iniview() {
            title=(CommonTitle)findViewById(R.id.meteriel_detailer_information_title);
            liushui_tv=(TextView)findViewById(R.id.meteriel_detailer_information_liushui_tv);
            cailiaoname_tv=(TextView)findViewById(R.id.meteriel_detailer_information_cailiaoname_tv);
            shouhuodanwei_tv=(TextView)findViewById(R.id.meteriel_detailer_information_shouhuo_tv);
            time_tv=(TextView)findViewById(R.id.meteriel_detailer_information_time_tv);
            chepai_tv=(TextView)findViewById(R.id.meteriel_detailer_information_chepai_tv);
            fahuodanwei_tv=(TextView)findViewById(R.id.meteriel_detailer_information_fahuodanwei_tv);

        imageSlideshow = (ImageSlideshow) findViewById(R.id.is_gallery);
        imageUrlList = new ArrayList<>();
        titleList = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    @Override
    public void setview() {

        // Title click id 0 finishes the activity; other ids are ignored.
        title.initView(R.mipmap.raisebeck, 0, "详细信息");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void inidata() {
        oKhttpManager=OKhttpManager.getInstance(this);
        preferences=SharedPreferencesHelper.getInstance(this);

        SharedPreferencesHelper preferences=SharedPreferencesHelper.getInstance(this);
        Map<String,String> map=new HashMap<>();

        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN,""));
        map.put("id",getIntent().getStringExtra("id"));
        String url=Materiel_Http.Url+"a/mobile/zhgdMobileDeviceMatter/byMatterId";
        // Declared final so the anonymous callback below can read it.
        final String imageurl=Materiel_Http.Url+"a/mobile/zhgdMobileDeviceMatter/showMatterImage";

        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                //获取json
                Log.e("tttttttttttt","jsonValue="+jsonValue);
                JSONObject json= JSONObject.parseObject(jsonValue);
                // Only a reply whose code is "0" fills the views and builds URLs. Any other code
                // skips to the slideshow block with imageUrls still empty.
                if (json.getString("code").equals("0")){
                    String dataJson=json.getString("data");
                    Meterieldetailed_Information meterieldetailed_information=JSON.parseObject(dataJson,Meterieldetailed_Information.class);

                    if (meterieldetailed_information.getFileNames()!=null){
                        // The file list is split on ";" for each loop check and again for each
                        // element. For example, "a.jpg;b.jpg" gives two entries and so two URLs,
                        // each carrying fileName, serialNumber, officeId and token as query
                        // parameters. String.split drops trailing empty pieces, so "a.jpg;" gives
                        // just one entry.
                        for (int i=0;i<meterieldetailed_information.getFileNames().split(";").length;i++){

                            imageUrls.add(imageurl+"?fileName="+meterieldetailed_information.getFileNames().split(";")[i]+"&serialNumber="+meterieldetailed_information.getSerialNumber()+"&officeId="+meterieldetailed_information.getOfficeId()+"&token="+
                                    preferences.get(SharedPreferencesName.TOKEN,""));
                        }
                    }

                    // These setText calls run only for a code "0" reply; otherwise the views keep
                    // their layout text.
                    liushui_tv.setText(meterieldetailed_information.getSerialNumber());
                    cailiaoname_tv.setText(meterieldetailed_information.getName());
                    chepai_tv.setText(meterieldetailed_information.getCarNumber());
                    fahuodanwei_tv.setText(meterieldetailed_information.getSendUnit());
                    shouhuodanwei_tv.setText(meterieldetailed_information.getTakeUnit());
                    time_tv.setText(meterieldetailed_information.getRenewDate());
                }

                // The slideshow is filled and committed only when at least one URL was built, so a
                // record without file names never calls commit().
                if (imageUrls!=null&&imageUrls.size()>0) {
                    for (int i=0;i<imageUrls.size();i++){
                        // 图片地址带有token，只记录序号
                        Log.e("bbbbbbbbbbbbb","img="+i);
                        // Each full image URL is handed to addImageTitle in list order.
                        imageSlideshow.addImageTitle(imageUrls.get(i));
                    }

                    // Dot spacing, dot size and the delay are set after all images are added and
                    // before commit().
                    imageSlideshow.setDotSpace(12);
                    imageSlideshow.setDotSize(12);
                    imageSlideshow.setDelay(3000);
                    imageSlideshow.commit();
                }
                // The click listener is set on every reply, even when no slides were added.
                imageSlideshow.setOnItemClickListener(new ImageSlideshow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        Log.e("bbbbbbbbbbbbbb","position="+position);
                        // 打开大图模式
                        Intent intent = new Intent(MeterieldetailedInformationActivity.this, PicViewerActivity.class);

                        // 给出图片列表数据
                        intent.putStringArrayListExtra("data", (ArrayList<String>) imageUrls);
                        // 给出显示图片的索引
                        intent.putExtra("index", position);

                        // 启动
                        startActivity(intent);

                    }
                });
            }

            // A failed request does nothing, so the views and slideshow stay empty.
            @Override
            public void onFail() {

            }
        });

    }
    /**
     * Frees the slideshow's resources when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // 释放资源
        if (imageSlideshow != null) {
            imageSlideshow.releaseResource();
            super.onDestroy();
        }

    }
}
