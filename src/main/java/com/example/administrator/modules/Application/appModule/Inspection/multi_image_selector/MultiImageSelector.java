/*
 * Builds the Intent for MultiImageSelectorActivity. count, multi and origin each set one field and
 * return this, so calls can be chained. start packs the fields into extras and launches for a
 * result under the caller's request code.
 */
package com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 多图选择器的入口：设置数量、模式和已选图片后打开选择界面，结果在 "select_result" 中返回
 */
public class MultiImageSelector {
    /**
     * Defaults used if count or multi is never called: up to 9 images in multi mode.
     */
    private int maxCount = 9;
    private int mode = MultiImageSelectorActivity.MODE_MULTI;
    private ArrayList<String> originData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    public MultiImageSelector multi() {
        mode = MultiImageSelectorActivity.MODE_MULTI;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        originData = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        // Without an origin list the extra is left out, and the selector starts with nothing
        // chosen.
        if (originData != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, originData);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
