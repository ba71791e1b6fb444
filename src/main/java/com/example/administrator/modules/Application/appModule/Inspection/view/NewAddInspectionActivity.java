/*
 * Drives the new-inspection form. onCreate records this screen in a static field and resets the
 * static choices and the shared people lists. It then builds the views and fetches project and
 * check-type names with their ids. Picks made in the window activity come back through the static
 * init methods, which store the text and redraw the open screen. The people pickers write into
 * static lists that onResume copies into the adapters, and images come back through
 * onActivityResult. save checks the choices, turns names into ids and posts the form with the
 * image paths; showSaveAnswer closes the screen on success.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.PeopleRecyAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.PeopleRecytwoAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Adapter.PhotoAdapter;
import com.example.administrator.modules.Application.appModule.Inspection.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.Photo;
import com.example.administrator.modules.Application.appModule.Inspection.Util.newinspiectionWindow;
import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelector;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.suishoupai.model.LoadImageCallBack;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 新建安全检查：项目、检查类型、检查结果由 newinspiectionWindow 选择并通过 initprojecttext、
 * initchecktext、initresulttext 传回；书面整改时选整改人（SelectPeopleActivity）并填整改要求和期限；
 * 通知人由 SelectPeopletwoActivity 多选；图片最多 9 张。提交后记录保存到服务器。
 */
public class NewAddInspectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The position in this list is the result code sent to the server, so "检查通过" is 0, "口头警告" is 1
     * and "书面整改" is 2. Index 2 also shows the rectification section.
     */
    static final List<String> RESULTS = Arrays.asList("检查通过", "口头警告", "书面整改");
    /**
     * Lets the static init methods reach the screen that is open; it becomes null once that screen
     * is destroyed.
     */
    private static NewAddInspectionActivity instance;
    /**
     * Static so the picker window can set them without a reference to this screen; an empty string
     * means nothing has been chosen yet.
     */
    private static String projecttext = "";
    private static String checktext = "";
    private static String resulttext = "";

    CommonTitle title;
    TextView project_tv, type_tv, result_tv;
    EditText location_edt, content_edt, mess_edt, date_edt;
    LinearLayout rectify_ll;
    RecyclerView people_recy, peopletwo_recy, photo_recy;
    Button btn;
    PeopleRecyAdapter peopleRecyAdapter;
    PeopleRecytwoAdapter peopleRecytwoAdapter;
    PhotoAdapter photoAdapter;
    /**
     * The chosen image paths. They are handed back to the selector as its preselection and sent
     * with the form on save.
     */
    ArrayList<String> mSelectPath = new ArrayList<>();
    /** 名称 → id */
    Map<String, String> offices = new HashMap<>();
    /**
     * Maps check-type name to id and is filled by getdata. Both maps stay empty until that request
     * answers, and until then save rejects every choice.
     */
    Map<String, String> trees = new HashMap<>();
    /**
     * Matched in onActivityResult to recognise the image selector's reply.
     */
    private static final int REQUEST_IMAGE = 2;

    /** 接口所在的模块路径 */
    protected String module() {
        // Joined into each request path; for example, the save request goes to Http.Url +
        // "zhgd/a/mobile/zhgdMobileSec/saveSecInfo". These hooks are protected, so a subclass can
        // point the same form at another module, window or people list.
        return "zhgdMobileSec/";
    }

    protected String saveName() {
        return "saveSecInfo";
    }

    protected String titleText() {
        return "新建安全检查";
    }

    /** 选择项目、类型、结果的弹窗 */
    protected Class<?> windowActivity() {
        return newinspiectionWindow.class;
    }

    protected Class<?> peopleActivity() {
        return SelectPeopleActivity.class;
    }

    protected Class<?> peopletwoActivity() {
        return SelectPeopletwoActivity.class;
    }

    /** 选中的整改人 */
    protected List<User> people() {
        // Returns a static list that SelectPeopleActivity also holds, so picks made there are seen
        // here without any result Intent.
        return SelectPeopleActivity.newlist;
    }

    /** 选中的通知人 */
    protected List<User> peopletwo() {
        return SelectPeopletwoActivity.newtwolist;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newadd_inspection);
        // Set first, so a pick reported while this screen exists reaches it.
        instance = this;
        // The static texts and people lists outlive earlier screens. Without this reset, an old
        // project or rectifier would show here and pass save's checks.
        projecttext = "";
        checktext = "";
        resulttext = "";
        people().clear();
        peopletwo().clear();
        initview();
        getdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cleared while it still points here, so a newer screen that has already taken the
        // field keeps it.
        if (instance == this) {
            instance = null;
        }
    }

    public void initview() {
        title = (CommonTitle) findViewById(R.id.newadd_inspection_title);
        project_tv = (TextView) findViewById(R.id.newadd_inspection_project_tv);
        type_tv = (TextView) findViewById(R.id.newadd_inspection_type_tv);
        result_tv = (TextView) findViewById(R.id.newadd_inspection_result_tv);
        location_edt = (EditText) findViewById(R.id.newadd_inspection_location_edt);
        content_edt = (EditText) findViewById(R.id.newadd_inspection_content_edt);
        mess_edt = (EditText) findViewById(R.id.newadd_inspection_mess_edt);
        date_edt = (EditText) findViewById(R.id.newadd_inspection_date_edt);
        rectify_ll = (LinearLayout) findViewById(R.id.newadd_inspection_rectify_ll);
        people_recy = (RecyclerView) findViewById(R.id.newadd_inspection_people_recy);
        peopletwo_recy = (RecyclerView) findViewById(R.id.newadd_inspection_peopletwo_recy);
        photo_recy = (RecyclerView) findViewById(R.id.newadd_inspection_photo_recy);
        btn = (Button) findViewById(R.id.newadd_inspection_btn);
        ((RelativeLayout) findViewById(R.id.newadd_inspection_project_rl)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.newadd_inspection_type_rl)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.newadd_inspection_result_rl)).setOnClickListener(this);
        btn.setOnClickListener(this);
        title.initView(R.mipmap.raisebeck, 0, titleText());
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0) {
                    finish();
                }
            }
        });
        peopleRecyAdapter = new PeopleRecyAdapter(this);
        peopleRecytwoAdapter = new PeopleRecytwoAdapter(this);
        photoAdapter = new PhotoAdapter(this);
        people_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        peopletwo_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photo_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        people_recy.setAdapter(peopleRecyAdapter);
        peopletwo_recy.setAdapter(peopleRecytwoAdapter);
        photo_recy.setAdapter(photoAdapter);
        peopleRecyAdapter.setMyClick(new PeopleRecyAdapter.MyClick() {
            @Override
            public void onClick(int p) {
                // Only the position one past the last listed person opens the picker; taps on a
                // listed person do nothing.
                if (p == peopleRecyAdapter.getLists().size()) {
                    startActivity(new Intent(NewAddInspectionActivity.this, peopleActivity()));
                }
            }

            @Override
            public void onLongClick(int p) {
            }
        });
        peopleRecytwoAdapter.setMyClick(new PeopleRecytwoAdapter.MyClick() {
            @Override
            public void onClick(int p) {
                if (p == peopleRecytwoAdapter.getLists().size()) {
                    startActivity(new Intent(NewAddInspectionActivity.this, peopletwoActivity()));
                }
            }

            @Override
            public void onLongClick(int p) {
            }
        });
        photoAdapter.setMyClick(new PhotoAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                // Only the last position opens the selector, limited to 9 and preset with the
                // current paths. Its answer arrives in onActivityResult under REQUEST_IMAGE.
                if (position == photoAdapter.getItemCount() - 1) {
                    MultiImageSelector selector = MultiImageSelector.create(NewAddInspectionActivity.this);
                    selector.count(9);
                    selector.multi();
                    selector.origin(mSelectPath);
                    selector.start(NewAddInspectionActivity.this, REQUEST_IMAGE);
                }
            }

            @Override
            public void onLongClick(int position) {
            }
        });
        // Fills the three labels with "请选择" and hides the rectification section before anything is
        // chosen.
        showTexts();
    }

    /** 取项目和检查类型 */
    public void getdata() {
        Map<String, String> map = new HashMap<>();
        // The request carries only the stored token. The answer's "data" holds officelist and
        // secTreelist, which are arrays of objects with "name" and "id".
        map.put("token", token());
        // With the default module this requests Http.Url +
        // "zhgd/a/mobile/zhgdMobileSec/groupUserList".
        OKhttpManager.getInstance(this).sendComplexForm(Http.Url + "zhgd/a/mobile/" + module() + "groupUserList", map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                JSONObject data = JSONObject.parseObject(jsonValue).getJSONObject("data");
                // A reply without "data" leaves both maps as they were.
                if (data == null) {
                    return;
                }
                put(offices, data.getJSONArray("officelist"));
                put(trees, data.getJSONArray("secTreelist"));
            }

            @Override
            public void onFail() {
                Toast.makeText(NewAddInspectionActivity.this, "获取项目和检查类型失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads a save's answer: code "0" shows 新增成功 and closes the screen; any other answer, or one
     * that is not JSON, shows the server's msg (新增失败 when there is none to read) and keeps it open.
     */
    public static void showSaveAnswer(Activity activity, Response response, int duration) {
        // If reading or parsing the body throws, code stays null and the failure message is shown.
        String code = null, msg = "新增失败";
        try {
            JSONObject json = JSONObject.parseObject(response.body().string());
            code = json.getString("code");
            msg = json.getString("msg");
        } catch (Exception e) {
            // 不是 JSON 的回复按失败处理
        }
        // Written as "0".equals(code), so a null code falls to the else branch instead of
        // throwing.
        if ("0".equals(code)) {
            Toast.makeText(activity, "新增成功", duration).show();
            activity.finish();
        } else {
            Toast.makeText(activity, msg, duration).show();
        }
    }

    private static void put(Map<String, String> map, JSONArray array) {
        // Cleared first, so a repeated fetch replaces the old entries instead of merging with
        // them.
        map.clear();
        // A null array leaves the map empty. A repeated name keeps the later id, so [{name A, id
        // 1}, {name A, id 2}] gives A → 2.
        for (int i = 0; array != null && i < array.size(); i++) {
            map.put(array.getJSONObject(i).getString("name"), array.getJSONObject(i).getString("id"));
        }
    }

    private String token() {
        // Reads the saved login token, or "" when none is stored.
        return (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
    }

    public static void initprojecttext(String text) {
        // With no open screen the text is only stored, and the next onCreate clears it again.
        projecttext = text;
        if (instance != null) {
            instance.showTexts();
        }
    }

    public static void initchecktext(String text) {
        checktext = text;
        if (instance != null) {
            instance.showTexts();
        }
    }

    public static void initresulttext(String text) {
        resulttext = text;
        if (instance != null) {
            instance.showTexts();
        }
    }

    void showTexts() {
        // An empty choice shows the "请选择" placeholder instead.
        project_tv.setText(projecttext.isEmpty() ? "请选择" : projecttext);
        type_tv.setText(checktext.isEmpty() ? "请选择" : checktext);
        result_tv.setText(resulttext.isEmpty() ? "请选择" : resulttext);
        // Only "书面整改" (index 2) shows the section. "口头警告" gives 1 and an empty choice gives -1,
        // and both hide it.
        rectify_ll.setVisibility(RESULTS.indexOf(resulttext) == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        // Each resume copies the shared lists, so the adapters never hold the static lists
        // themselves.
        super.onResume();
        // 选人页面关闭后显示所选的人
        peopleRecyAdapter.setLists(new ArrayList<>(people()));
        peopleRecyAdapter.notifyDataSetChanged();
        peopleRecytwoAdapter.setLists(new ArrayList<>(peopletwo()));
        peopleRecytwoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a reply with no data, keeps the previous selection and photos.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // Replaces the whole selection, because the selector started from the old paths and
            // returns the full new set.
            mSelectPath = data.getStringArrayListExtra("select_result");
            ArrayList<Photo> photos = new ArrayList<>();
            for (String path : mSelectPath) {
                photos.add(new Photo(path));
            }
            photoAdapter.setLists(photos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void pick(String type, String key, ArrayList<String> list) {
        Intent intent = new Intent(this, windowActivity());
        intent.putExtra("type", type);
        intent.putStringArrayListExtra(key, list);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newadd_inspection_project_rl:
                // HashMap key order is unspecified, so projects and check types may be offered in
                // any order.
                pick("项目", "Listdemo", new ArrayList<>(offices.keySet()));
                break;
            case R.id.newadd_inspection_type_rl:
                pick("类型", "Lists", new ArrayList<>(trees.keySet()));
                break;
            case R.id.newadd_inspection_result_rl:
                pick("结果", "Lists", new ArrayList<>(RESULTS));
                break;
            case R.id.newadd_inspection_btn:
                save();
                break;
        }
    }

    void save() {
        // The chosen result's position, or -1 when none is chosen.
        int result = RESULTS.indexOf(resulttext);
        // containsKey also catches a name that vanished from the maps after a new fetch. It
        // rejects every choice while getdata has not yet filled the maps.
        if (!offices.containsKey(projecttext) || !trees.containsKey(checktext) || result < 0) {
            Toast.makeText(this, "请选择项目、检查类型和检查结果", Toast.LENGTH_SHORT).show();
            return;
        }
        // A rectification needs at least one rectifier and a non-blank requirement; the deadline
        // is sent as typed and is not checked.
        if (result == 2 && (people().isEmpty() || mess_edt.getText().toString().trim().isEmpty())) {
            Toast.makeText(this, "书面整改请选择整改人并填写整改要求", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", token());
        map.put("checkOffice", offices.get(projecttext));
        map.put("treeId", trees.get(checktext));
        map.put("result", String.valueOf(result));
        map.put("checkCon", location_edt.getText().toString());
        map.put("checkResult", content_edt.getText().toString());
        // Joins the notified users' ids with commas: ids u1 and u2 give "u1,u2", and no users give
        // "".
        StringBuilder checkSend = new StringBuilder();
        for (User user : peopletwo()) {
            checkSend.append(checkSend.length() == 0 ? "" : ",").append(user.getId());
        }
        map.put("checkSend", checkSend.toString());
        if (result == 2) {
            // Only the first chosen rectifier's id is sent.
            map.put("rectifiesSend", people().get(0).getId());
            map.put("rectifiesMess", mess_edt.getText().toString());
            map.put("rectifiesteDate", date_edt.getText().toString());
        }
        // Disabled while the request runs, so a second tap cannot post the form twice; both
        // callbacks enable it again.
        btn.setEnabled(false);
        // mSelectPath goes along as the form's image files.
        OKhttpManager.post(Http.Url + "zhgd/a/mobile/" + module() + saveName(), mSelectPath, map, new LoadImageCallBack() {
            @Override
            public void requestSuccess(Response response) {
                btn.setEnabled(true);
                showSaveAnswer(NewAddInspectionActivity.this, response, Toast.LENGTH_SHORT);
            }

            @Override
            public void requestFail(IOException e) {
                btn.setEnabled(true);
                Toast.makeText(NewAddInspectionActivity.this, "新增失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
