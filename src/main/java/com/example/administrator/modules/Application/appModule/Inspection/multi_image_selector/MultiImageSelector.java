package com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 从相册选择多张图片：start 打开 MultiImageSelectorActivity，选好后以 "select_result" 返回全部路径
 */
public class MultiImageSelector {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private int mMaxCount = 9;
    private int mMode = MODE_MULTI;
    private ArrayList<String> mOriginData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    public MultiImageSelector multi() {
        mMode = MODE_MULTI;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(EXTRA_SELECT_MODE, mMode);
        if (mOriginData != null) {
            intent.putStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
