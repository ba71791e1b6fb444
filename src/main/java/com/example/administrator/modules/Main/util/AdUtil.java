/*
 * Keeps a rotating set of ad images in a local cache folder. requestAdInfoList fetches the ad
 * list, downloads this screen's size variant of each ad not yet cached, then saves the list in
 * preferences. currentRunAdInfoPath later reads that saved list, advances a saved rotation index
 * and returns the local path of that ad's image. The saved list, the rotation index and the cache
 * folder are shared by both paths, and a path is returned only once its file exists.
 */
package com.example.administrator.modules.Main.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.modules.Main.entity.AdFile;
import com.example.administrator.modules.Main.entity.AdInfo;
import com.example.administrator.modules.Main.model.LoginModel;
import com.example.administrator.system.base.CallBack;
import com.example.administrator.system.util.CommonUtil;
import com.example.administrator.system.util.DownloadUtil;
import com.example.administrator.system.util.ReadWriteFiles;
import com.example.administrator.system.util.ResultCode;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.Iterator;
import java.util.List;

/**
 * 广告栏工具类
 * <p/>
 * 功能：
 * （1）请求广告列表
 * （2）动态获取当前需要展示的广告资源路径
 * （3）下载新资源
 * <p/>
 * <p/>
 * 用法：
 * （1）调用 requestAdInfoList() 请求广告资源列表
 * （2）调用 currentRunAdInfoPath() 获取当前要加载的广告图片路径（多个广告轮流展示）
 */

public class AdUtil {


    private MainUrl mainUrl;//模块对外接口
    private Activity activity;//上下文
    private LoginModel mLoginModel;
    /**
     * Cached files sit here under the part of the server path after its last backslash.
     */
    private String adPath;//下载各个广告资源在本地的路径
    private SharedPreferencesHelper preferences;
    /**
     * Position in each ad's files list to use, 5, 6 or 7, fixed at construction from the screen
     * width.
     */
    private int index; //广告图片的分辨率规格

    public AdUtil(Activity activity) {
        this.activity = activity;
        mLoginModel = new LoginModel(activity);
        mainUrl = new MainUrl();
        adPath = CommonUtil.getDiskCachePath(activity) + "/ad";
        preferences = SharedPreferencesHelper.getInstance(activity);
        // proportion() reads the screen through activity, so it must run after activity is
        // assigned.
        index = proportion();//放在后面，在构造函数最后执行
    }


    /**
     * 动态返回当前需要展示的广告资源路径，本地文件不存在时返回 null
     *
     * @return String
     */
    public String currentRunAdInfoPath() {
        String path = null;
        // Each call advances the saved rotation, so two calls in a row return different ads when
        // there are several.
        int adInfoIndex = currentRunAdInfoIndex();
        if (adInfoIndex == -1) {
            path = null;
        } else {
            List<AdInfo> oldAdInfoList = oldAdInfoList();
            AdInfo adInfo = oldAdInfoList.get(adInfoIndex);
            List<AdFile> files = adInfo.getFiles();
            String file = files.get(index).getFilePath();
            // A server path such as img\ad\a.jpg maps to adPath + "/a.jpg"; if that file is not
            // downloaded yet, null is returned.
            if (ReadWriteFiles.isExist(adPath + "/" + file.substring(file.lastIndexOf("\\") + 1))) {
                path = adPath + "/" + file.substring(file.lastIndexOf("\\") + 1);
            }
        }
        return path;
    }

    /**
     * 请求广告信息回调，下载新资源，并把新的资源列表保存
     *
     * @param response
     */
    private void parseAdInfo(List<AdInfo> response) {
        if (response != null && response.size() > 0) {
            for (AdInfo info : response) {
                if (isUse(info)) {
                    // The URL carries the server path with backslashes turned into slashes plus
                    // the stored token, while the local file name is the part after the last
                    // backslash.
                    String path = info.getFiles().get(index).getFilePath();
                    DownloadUtil.get().download(mainUrl.downloadImage() + "?imagePath=" + path.replace("\\", "/") + "&token=" + preferences.get(SharedPreferencesName.TOKEN, ""), adPath, path.substring(path.lastIndexOf("\\") + 1), null);
                }
            }
        }
        // The new list replaces the saved one even when empty; the rotation index is not reset,
        // and currentRunAdInfoIndex wraps it to 0 if it now runs past the list.
        newAdInfoList(response);
    }

    /**
     * 当前广告资源是否需要下载（本地尚不存在时返回 true）
     *
     * @param newInfo
     * @return
     */
    private boolean isUse(AdInfo newInfo) {
        // Download is skipped only when an old entry has the same id and the file named by the new
        // entry exists locally; no saved list, or a missing file, means download.
        boolean isUse = true;
        List<AdInfo> oldAdInfoList = oldAdInfoList();
        if (oldAdInfoList == null || oldAdInfoList.size() == 0) {
            isUse = true;
        } else {
            List<AdFile> files = newInfo.getFiles();
            String path = files.get(index).getFilePath();
            for (AdInfo oldInfo : oldAdInfoList) {
                if (oldInfo.getId().equals(newInfo.getId()) && ReadWriteFiles.isExist(adPath + "/" + path.substring(path.lastIndexOf("\\") + 1))) {
                    isUse = false;
                    break;
                }
            }
        }
        return isUse;
    }

    /**
     * 保存新的广告资源列表
     *
     * @param newInfoList
     */
    public void newAdInfoList(List<AdInfo> newInfoList) {
        preferences.put(SharedPreferencesName.AD_INFO, com.alibaba.fastjson.JSON.toJSONString(newInfoList));
    }

    /**
     * 获取旧的广告资源列表
     *
     * @return oldAdInfoList
     */
    public List<AdInfo> oldAdInfoList() {
        // Callers test the result for null or empty, which is how "no stored list" is handled.
        String adInfo = (String) preferences.get(SharedPreferencesName.AD_INFO, null);
        List<AdInfo> adInfoList = com.alibaba.fastjson.JSON.parseObject(adInfo, new TypeReference<List<AdInfo>>() {
        });
        return adInfoList;
    }

    /**
     * 获取当前展示广告的下标
     * 动态的保存下一条需要展示的广告资源的下标
     * index 范围： 0~size-1，没有广告时为 -1
     *
     * @return
     */
    public int currentRunAdInfoIndex() {
        int index = -1;
        List<AdInfo> oldAdInfoList = oldAdInfoList();
        // The stored value is the last shown position: from the default -1 the first call yields
        // 0, and with 3 ads and a stored 2 the increment gives 3, which wraps to 0.
        index = (int) preferences.get(SharedPreferencesName.AD_INFO_INDEX, -1);
        // With no ads the stored index is left untouched and -1 is returned.
        if (oldAdInfoList == null || oldAdInfoList.size() == 0) {
            index = -1;
        } else {
            if (++index >= oldAdInfoList.size()) {
                index = 0;
            }
            preferences.put(SharedPreferencesName.AD_INFO_INDEX, index);
        }
        return index;
    }

    /**
     * 请求广告资源信息，然后下载信息中的图片资源
     */
    public void requestAdInfoList() {
        mLoginModel.requestAdPathList(new CallBack() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    ResultCode<List<AdInfo>> resultCode = com.alibaba.fastjson.JSON.parseObject((String) result, new TypeReference<ResultCode<List<AdInfo>>>() {
                    });
                    // Only code "0" updates the cache; any other code, and onFilure, keep the
                    // previous list and files.
                    if (resultCode.getCode().equals("0")) {
                        parseAdInfo(resultCode.getData());
                    }
                }
            }

            @Override
            public void onFilure() {
            }
        });
    }


    /**
     * 获取宽度
     *
     * @return width
     */
    public int width() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取适当的广告图片分辨率的下标
     *
     * @return
     */
    public int proportion() {
        int proportion = 0;
        // E.g. a 720-pixel-wide screen gives tier 1, so each ad's file at position 6 is used.
        if (width() <= 540) {//低分辨率
            proportion = 0;
        } else if (width() <= 960) {//中分辨率
            proportion = 1;
        } else {//高分辨率
            proportion = 2;
        }
        return getAdFileIndex(proportion);
    }

    /**
     * 将分辨率档位转换为广告文件列表中的下标
     */
    public int getAdFileIndex(int proportion) {
        int index;
        if (proportion == 0) {
            index = 5;
        } else if (proportion == 1) {
            index = 6;
        } else {
            index = 7;
        }
        return index;
    }
}
