/*
 * Lets the user pick images from the device's media store. onCreate reads the limit, mode and
 * preselected paths from the intent, wires up the title, commit button and grid, then loads the
 * image paths newest first. images holds every path shown and resultList holds the chosen ones; a
 * grid tap toggles a path in resultList and refreshes the counter and check marks. The commit
 * button, or a tap in single mode, returns RESULT_OK with resultList under EXTRA_RESULT. The
 * title's back icon returns RESULT_CANCELED with no data.
 */
package com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图选择界面：列出手机中的图片，点击选中或取消，“完成”返回所选路径
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    /**
     * MultiImageSelector writes the first three keys. The caller reads EXTRA_RESULT back;
     * NewAddInspectionActivity does this with the literal "select_result".
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Replaced in onCreate by a copy of the preselected list, so toggling never changes the
     * caller's own list.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private int maxCount;
    private int mode;
    private Button commit_btn;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        // Missing extras fall back to 9 images in multi mode.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            resultList = new ArrayList<>(origin);
        }
        CommonTitle title = (CommonTitle) findViewById(R.id.multi_image_selector_title);
        title.initView(R.mipmap.raisebeck, 0, "选择图片");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        commit_btn = (Button) findViewById(R.id.multi_image_selector_commit_btn);
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        GridView grid = (GridView) findViewById(R.id.multi_image_selector_grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // In single mode a tap replaces any preselection with this one path and returns at
                // once.
                if (mode == MODE_SINGLE) {
                    resultList.clear();
                    resultList.add(path);
                    finishWithResult();
                    return;
                }
                // Tapping a chosen image removes it; otherwise the image is added unless the limit
                // is reached. With a limit of 9 and 9 already chosen, a tenth tap only shows the
                // toast, and the list stays at 9.
                if (resultList.contains(path)) {
                    resultList.remove(path);
                } else if (resultList.size() >= maxCount) {
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    resultList.add(path);
                }
                updateCommit();
                // Redraws the grid so each cell's check mark matches resultList again.
                adapter.notifyDataSetChanged();
            }
        });
        // Runs after the adapter is set, because loadImages ends by notifying that adapter.
        loadImages();
        // Shows the starting count, for example "完成(2/9)" when two paths were preselected.
        updateCommit();
    }

    private void loadImages() {
        // Asks the media store for each image's file path, newest added first; a null cursor
        // leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows with no path, or whose file no longer exists on disk, are skipped, so each cell
            // refers to a file that existed at load time.
            if (path != null && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    private void updateCommit() {
        commit_btn.setText("完成(" + resultList.size() + "/" + maxCount + ")");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Returns the current list with RESULT_OK even when it is empty.
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads images and resultList straight from the activity, so each row it builds reflects their
     * current contents.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.multi_image_selector_item, parent, false);
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.multi_image_selector_item_img);
            ImageView check = (ImageView) convertView.findViewById(R.id.multi_image_selector_item_check);
            Glide.with(MultiImageSelectorActivity.this).load(new File(images.get(position))).into(img);
            // Set on every bind, because a recycled cell keeps the check mark state of the image
            // it showed before.
            check.setVisibility(resultList.contains(images.get(position)) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
