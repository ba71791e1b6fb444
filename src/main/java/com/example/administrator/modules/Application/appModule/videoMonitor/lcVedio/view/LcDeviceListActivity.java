/*
 * Shows this project's cameras in a ListView. onCreate binds the views, attaches the adapter and
 * empty view, sets up the back button and then calls loadDevices. A reply with code "0" replaces
 * the devices array and refreshes the list. Any other reply, or a failed request, sets the empty
 * text to the failure message and shows a toast. The adapter reads the devices field directly, and
 * each row shows a name and an online or offline label.
 */
package com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.OKhttp.OKhttpManager;

/**
 * 视频监控：本项目的摄像头列表
 */
public class LcDeviceListActivity extends Activity {
    private CommonTitle title;
    private ListView listView;
    private TextView empty;
    /**
     * Starts as an empty array so the list shows nothing before the reply; it becomes null if the
     * reply has no "data", which getCount handles.
     */
    private JSONArray devices = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_device_list);
        title = (CommonTitle) findViewById(R.id.lc_device_list_title);
        listView = (ListView) findViewById(R.id.lc_device_list_lv);
        empty = (TextView) findViewById(R.id.lc_device_list_empty);
        // The empty view appears whenever the adapter count is 0, both before loading and after an
        // empty reply.
        listView.setEmptyView(empty);
        // adapter is declared below but is set in a field initializer, which runs at construction
        // and therefore before onCreate.
        listView.setAdapter(adapter);
        title.initView(R.mipmap.raisebeck, 0, "视频监控");
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0) {
                    finish();
                }
            }
        });
        loadDevices();
    }

    private void loadDevices() {
        String url = new LinkHelper("mobile/zhgdMobileDeviceVideo/list").toString();
        // No form parameters are sent with this request.
        OKhttpManager.getInstance(this).sendComplexForm(url, null, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                JSONObject json = JSON.parseObject(result);
                // A null parse result or any code other than "0" takes the failure path.
                if (json != null && "0".equals(json.getString("code"))) {
                    devices = json.getJSONArray("data");
                    // The "no cameras" text is set only after a successful load, so an empty
                    // result is not shown with the layout's original text.
                    empty.setText("暂无摄像头");
                    adapter.notifyDataSetChanged();
                } else {
                    // A rejected reply gets the same message and toast as a failed request.
                    onFail();
                }
            }

            @Override
            public void onFail() {
                empty.setText("加载失败");
                Toast.makeText(LcDeviceListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Returns 0 when "data" was missing.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.getJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses a recycled row when one is given and inflates a new one only when
                // convertView is null.
                convertView = getLayoutInflater().inflate(R.layout.lc_device_item, parent, false);
            }
            JSONObject device = devices.getJSONObject(position);
            ((TextView) convertView.findViewById(R.id.lc_device_item_name)).setText(device.getString("name"));
            ((TextView) convertView.findViewById(R.id.lc_device_item_state)).setText("1".equals(device.getString("status")) ? "在线" : "离线");
            return convertView;
        }
    };
}
