package com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格：点选图片(最多 max_select_count 张)，"确定" 返回所选路径
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private TextView commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        maxCount = getIntent().getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        if (getIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST) != null) {
            selected = new ArrayList<>(getIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST));
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        commit = (TextView) findViewById(R.id.multi_image_commit);
        final GridView grid = (GridView) findViewById(R.id.multi_image_grid);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int i) {
                return images.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.multi_image_item, parent, false);
                }
                Glide.with(MultiImageSelectorActivity.this).load(images.get(i)).into((ImageView) view.findViewById(R.id.multi_image_item_image));
                view.findViewById(R.id.multi_image_item_check).setVisibility(selected.contains(images.get(i)) ? View.VISIBLE : View.INVISIBLE);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxCount) {
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                updateCommit();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.multi_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        updateCommit();
    }

    private void updateCommit() {
        commit.setText("确定(" + selected.size() + "/" + maxCount + ")");
    }
}
