/*
 * Creates a new inspection record, either a quality check or a safety check depending on the
 * boolean "flag" intent extra. After the views are built, a presenter loads the projects and check
 * categories. The first project and category are filled in, and then the users of that project are
 * loaded into two people pickers. The chosen result ("0" pass, "1" warning, "2" rectify) decides
 * which sections show and what validation asks for. Picked images are compressed into listPath,
 * then validate and submit post a multipart form; requestSuccess, requestError and
 * requestSubSuccess close the shared loading dialog and re-enable the submit button.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.Inspection.multi_image_selector.MultiImageSelector;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createUnread.CreateUnreadBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createseccheck.CreateSecCheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.CreateSecurityBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.LinkBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.SecTreelist;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createsecurity.Userlist;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl.CreateSecurityViewImpl;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.ListViewAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.PeopleAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.UploadImageRecycleAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.CreateCheckInterface;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.IBaseCreateCallBack;
import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.SpaceItemDecoration;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.Application.appModule.workAttendance.adapter.WorkAttendanceButtomDialogAdapter;
import com.example.administrator.modules.Application.appModule.workAttendance.view.dialog.WorkButtomDialog;
import com.example.administrator.modules.R;
import com.example.administrator.system.entitly.Office;
import com.example.administrator.system.util.BitmapUtil;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.example.administrator.system.util.UserUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The activity is its own callback for the presenter's two main requests: CreateSecurityBean is
 * the form-info response and CreateSecCheckBean is the submit response. It is also the click
 * target for the title bar, the form views and the image strip.
 */
public class CreateSecurityCheckActivity extends AppCompatActivity implements CommonTitle.OnTitleClickListener,
        View.OnClickListener, RecycleViewLisitenter.onItemClickListener, CreateCheckInterface, IBaseCreateCallBack<CreateSecurityBean, CreateSecCheckBean> {
    private CommonTitle commonTitle;
    /**
     * Request code 1000, shared by the album intent and the MultiImageSelector; onActivityResult
     * matches image results on it.
     */
    private int RESULT_LOAD_IMAGE = 1000;
    /**
     * Form-info response stored by requestSuccess; it stays null until the first load returns, so
     * the pickers that read it must check for null.
     */
    private CreateSecurityBean bean;
    /**
     * Image strip, the people picker bound to linkBeans, and the people picker bound to
     * sendPeopleBeans, in that order.
     */
    private RecyclerView recy_create_check, peopleRecycler, sendRecycler;
    private ListViewAdapter itemAdapter;
    private TextView check_name;
    private TextView check_people;
    private TextView chose_data;
    private Button btn_pass;//合格
    private Button btn_change;
    private Button btn_wanring;//警告
    private LinearLayout check_name_layout;
    private LinearLayout project_name_layout;
    private TextView project_name;
    private ListView check_recy;
    private Button check_sublime;
    private LinearLayout rectifies_mess;
    private LinearLayout repair_time;
    private EditText location_name;
    private EditText check_problem;
    private EditText rectification_requirement;
    private TextView chose_data_name;//选择日期
    private TextView notify_tv;
    private TextView people_tv;
    private LinearLayout notifyLayout;
    private LinearLayout popopleLayout;
    private PeopleAdapter peopleAdapter;
    private PeopleAdapter sendPeopleAdapter;
    private WorkButtomDialog workButtomDialog;
    private UploadImageRecycleAdapter adapter;
    private Calendar c = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener startDataSetListener;
    private CreateSecurityViewImpl viewImpl;
    private ZLoadingDialog dialog;
    /**
     * Users offered as copy recipients; their checked ids are sent joined as "checkSend". Rebuilt
     * by initPeopleRecy and replaced by the picker result 1001.
     */
    private List<LinkBean> linkBeans;
    /**
     * Users offered as rectifier; only the first checked id is sent, as "rectifiesSend". Rebuilt
     * by initSendPeopleRecy and replaced by the picker result 1002.
     */
    private List<LinkBean> sendPeopleBeans;
    private int imageIndex = 0;
    /**
     * Original image paths returned by the selector and shown by the upload adapter; the list is
     * replaced on every selection.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Compressed copies of the selected images, index-aligned with the strip; only these files are
     * uploaded.
     */
    private List<String> listPath = new ArrayList<String>();
    /**
     * True from the moment a new selection arrives until the posted compression task finishes;
     * while true, validate refuses a rectify submission.
     */
    private boolean isCompressed = false;
    /**
     * Id of the chosen check category; validate requires it to be non-empty.
     */
    private String treeId;
    /**
     * Id of the chosen project. It is reset to null when loading that project's users fails, which
     * makes validate ask for a project again.
     */
    private String officeId;
    // 判断合格还是不合格
    private String result = "0";

    /**
     * initData must run before initView, because initView attaches the image adapter and starts
     * the delayed load, and both need objects built in initData. initListener comes last because
     * it wires views found in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_security_check);
        initData();
        initView();
        initListener();
    }

    @Override
    public void toast(String msg, int requestTag) {
        Toast.makeText(this, msg, requestTag).show();
    }

    @Override
    public void showProgress(int requestTag) {
    }

    @Override
    public void hideProgress(int requestTag) {
    }

    /**
     * Form data is delivered through requestSuccess instead, so this callback has no work to do.
     */
    @Override
    public void loadDataSuccess(CreateSecurityBean data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }


    @Override
    public void initView() {

        check_sublime = (Button) findViewById(R.id.check_sumlime);
        sendRecycler = findViewById(R.id.peopl_notify_create_check);
        peopleRecycler = (RecyclerView) findViewById(R.id.recy_notify_create_check);
        check_name_layout = (LinearLayout) findViewById(R.id.check_name_layout);
        project_name_layout = (LinearLayout) findViewById(R.id.project_name_layout);
        project_name = (TextView) findViewById(R.id.project_name);
        check_name = (TextView) findViewById(R.id.check_name);
        check_people = findViewById(R.id.check_people);
        notifyLayout = findViewById(R.id.notify_layout);
        popopleLayout = findViewById(R.id.people_layout);
        btn_change =  findViewById(R.id.repair);
        btn_pass = findViewById(R.id.pass);
        btn_wanring =  findViewById(R.id.warning);
        chose_data = (TextView) findViewById(R.id.chose_data);
        commonTitle = (CommonTitle) findViewById(R.id.create_security_title);
        // Picks the title from flag(): "新建质量检查" (new quality check) when true, "新建安全检查" (new
        // safety check) otherwise.
        commonTitle.initView(R.mipmap.raisebeck, 0, flag() ? "新建质量检查" : "新建安全检查");
        recy_create_check = (RecyclerView) findViewById(R.id.recy_create_check);
        rectifies_mess = (LinearLayout) findViewById(R.id.rectifies_mess);
        repair_time = (LinearLayout) findViewById(R.id.repair_time);
        location_name = (EditText) findViewById(R.id.location_name);
        check_problem = (EditText) findViewById(R.id.check_problem);
        rectification_requirement = (EditText) findViewById(R.id.rectification_requirement);
        chose_data_name = (TextView) findViewById(R.id.chose_data_name);
        notify_tv = (TextView) findViewById(R.id.notify_tv);
        people_tv = (TextView) findViewById(R.id.people_tv);
        ImmersionBar.with(this)
                .statusBarColor("#35b5e6")     //统一设置状态栏颜色
                .init();
        commonTitle.setOnTitleClickListener(this);
        project_name_layout.setOnClickListener(this);
        repair_time.setOnClickListener(this);

        // The image strip scrolls horizontally and uses the adapter created in initData.
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_create_check.addItemDecoration(new SpaceItemDecoration(0));
        recy_create_check.setLayoutManager(manager);
        recy_create_check.setAdapter(adapter);

        /*显示部分布局*/
        btn_pass.setTextColor(Color.parseColor("#ffffff"));
        // The starting look matches the default result "0": the pass button has white text, while
        // warning and rectify use the normal shape.
        btn_wanring.setBackgroundResource(R.drawable.normal_btn_shape);
        btn_change.setBackground(getResources().getDrawable(R.drawable.normal_btn_shape));
        // The form-info request runs 200 ms after the views are built. The loading dialog opened
        // in initData stays up until requestSuccess or requestError closes it. The quality or
        // safety endpoint is chosen by flag().
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (flag()){
                            viewImpl.loadQualityInfoBean(CreateSecurityCheckActivity.this, getToken());
                        }else {
                            viewImpl.loadSecurityInfoBean(CreateSecurityCheckActivity.this, getToken());
                        }
                    }
                });
            }
        }, 200);

    }
    /**
     * Each call builds a new bottom dialog and stores it in workButtomDialog, so the item
     * callbacks can dismiss the dialog that is currently showing.
     */
    private void showButtomDialog(List<String> data, WorkAttendanceButtomDialogAdapter.OnItemDialogClickListener onItemDialogClickListener) {
        workButtomDialog = new WorkButtomDialog(CreateSecurityCheckActivity.this, data, true, true);
        workButtomDialog.setOnItemDialogClickListener(onItemDialogClickListener);
        workButtomDialog.show();
    }

    @Override
    public void initData() {
        // The presenter gets this activity as its view. A fresh imageUrlList is handed to the
        // adapter before the loading dialog is shown.
        viewImpl = new CreateSecurityViewImpl(this);
        imageUrlList = new ArrayList<>();
        adapter = new UploadImageRecycleAdapter(imageUrlList, this);
        adapter.setOnItem(this);
        dialog = new ZLoadingDialog(this);
        // The loading dialog opens at once with a transparent background, and tapping outside does
        // not cancel it.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#61D0FF"))
                .setHintText("Loading...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .show();
    }

    private String getToken() {
        // Reads the saved token on every call and falls back to "" when none is stored.
        String token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        return token;
    }

    @Override
    public void initListener() {
        check_sublime.setOnClickListener(this);
        commonTitle.setOnTitleClickListener(this);
        check_name_layout.setOnClickListener(this);
        btn_pass.setOnClickListener(this);
        btn_change.setOnClickListener(this);
        btn_wanring.setOnClickListener(this);
        // DatePicker months are zero-based, so year Y, month 2, day 5 becomes the text "Y-3-5";
        // the chose_data_name label is cleared alongside.
        startDataSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                //这里得到的month要+1
                chose_data.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                chose_data_name.setText("");
            }
        };
        // Removing a tile from the strip also removes the same index from listPath, so the
        // uploaded files keep matching the shown images.
        adapter.setOnRemoveItemLisitenter(new UploadImageRecycleAdapter.OnRemoveItemLisitenter() {
            @Override
            public void onRemoveItem(int position) {
                listPath.remove(position);
            }
        });
    }


    /**
     * Shows a bottom popup for choosing the image source. The window is dimmed to half alpha while
     * the popup is open and restored when it closes.
     */
    private void showPopueWindow() {
        View popView = View.inflate(this, R.layout.popuwindow_camera_need, null);
        Button bt_album = (Button) popView.findViewById(R.id.btn_pop_album);
        Button bt_camera = (Button) popView.findViewById(R.id.btn_pop_camera);
        Button bt_cancle = (Button) popView.findViewById(R.id.btn_pop_cancel);
        //获取屏幕的宽高
        int width = getResources().getDisplayMetrics().widthPixels;
        // The popup takes the full screen width and one third of the height; for example, a 1920
        // px tall screen gives a 640 px popup.
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popView, width, height);

        //设置pop获取焦点
        popupWindow.setFocusable(true);
        //设置点击popWindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);

        bt_album.setOnClickListener(new View.OnClickListener() {        //相册选择图片
            @Override
            public void onClick(View v) {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
                popupWindow.dismiss();
            }
        });

        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Every way of closing the popup ends here, so window opacity is always set back to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            //在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // Anchored to the bottom edge and raised 50 px.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 50);
    }

    /**
     * Lists the check categories from the loaded bean in a bottom popup, so bean must already be
     * set when this runs.
     */
    private void showcheckPopWindows() {
        View popView = View.inflate(this, R.layout.pop_check, null);
        check_recy = popView.findViewById(R.id.recycler_check);

        //获取屏幕的宽高
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popView, width, height);

        //设置pop获取焦点
        popupWindow.setFocusable(true);
        //设置点击popWindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch dismissal configured above can
        // take effect on older platform levels.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        popupWindow.update();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            //在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        //初始化适配器
        itemAdapter = new ListViewAdapter(this, bean.getData().getSecTreelist(), popupWindow);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        check_recy.setAdapter(itemAdapter);

        itemAdapter.setOnItem(new RecycleViewLisitenter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A position equal to the category count is the row after the last category; it
                // only closes the popup and leaves the current choice as it is.
                if (position == bean.getData().getSecTreelist().size()) {
                    popupWindow.dismiss();
                } else {
                    //设置分类的name
                    check_name.setText(bean.getData().getSecTreelist().get(position).getName());
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image selection results arrive under request code 1000 with a "select_result" string
        // list.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            imageUrlList = data.getStringArrayListExtra("select_result");
            adapter.setImageUrlList(imageUrlList);
            adapter.notifyDataSetChanged();
            // The flag is raised before the compression task is posted, so a submit tapped in
            // between sees the work as pending.
            isCompressed = true;
            // The task runs on the main thread after the current message. It rebuilds listPath
            // from scratch by compressing each shown path through BitmapUtil, then clears the
            // flag.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    listPath.clear();
                    for (String path : adapter.getImageUrlList()) {
                        listPath.add(BitmapUtil.compressImage(path, CreateSecurityCheckActivity.this));
                    }
                    isCompressed = false;
                }
            });
        } else if (resultCode == 1001) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    linkBeans = (List<LinkBean>) bundle.getSerializable("list");
                    Log.e(CreateSecurityCheckActivity.class.getSimpleName()+"--->", "onActivityResult: "+linkBeans.size());
                    peopleAdapter.setNameList(linkBeans);
                    peopleAdapter.notifyDataSetChanged();
                }
            }
        }else if (resultCode==1002){
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    sendPeopleBeans = (List<LinkBean>) bundle.getSerializable("list");
                    Log.e(CreateSecurityCheckActivity.class.getSimpleName()+"--->", "onActivityResult: "+sendPeopleBeans.size());
                    sendPeopleAdapter.setNameList(sendPeopleBeans);
                    sendPeopleAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Opens at the date held in c, which is fixed when the activity is created. It writes the date
     * as year-month-day with a one-based month and clears the chose_data_name label.
     */
    public void showDatePickerDialog(Activity activity, final TextView tv,
                                     Calendar calendar) {
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                chose_data_name.setText("");
                tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Title id 0 closes the activity; any other id is ignored.
        switch (id) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.project_name_layout:
                List<String> list = new ArrayList<>();
                // If the form info has not loaded yet, the dialog opens with an empty list.
                if (bean!=null&&bean.getData().getOfficelist()!=null&&bean.getData().getOfficelist().size()>0){
                    for (Office office:bean.getData().getOfficelist()){
                        list.add(office.getName());
                    }
                }
                // onItemLongClick is the bottom dialog's item callback. Choosing a project shows
                // the loading dialog and reloads the user list for that project; both people lists
                // are rebuilt, so earlier selections are dropped.
                showButtomDialog(list, new WorkAttendanceButtomDialogAdapter.OnItemDialogClickListener() {
                    @Override
                    public void onItemLongClick(View v, int position) {
                        workButtomDialog.dismiss();
                        // 选择项目后 请求修理人列表
                        project_name.setText(bean.getData().getOfficelist().get(position).getName());
                        officeId = bean.getData().getOfficelist().get(position).getId();
                        dialog.show();
                        requestUserList();
                    }
                });
                break;

            case R.id.check_name_layout:
                List<String> secTreelist = new ArrayList<>();
                // Category names come from the loaded bean; the chosen entry sets both the
                // displayed name and treeId.
                if (bean!=null&&bean.getData()!=null&&bean.getData().getSecTreelist()!=null){
                    for (SecTreelist secTree:bean.getData().getSecTreelist()){
                        secTreelist.add(secTree.getName());
                    }
                }
                showButtomDialog(secTreelist, new WorkAttendanceButtomDialogAdapter.OnItemDialogClickListener() {
                    @Override
                    public void onItemLongClick(View v, int position) {
                        check_name.setText(bean.getData().getSecTreelist().get(position).getName());
                        treeId = bean.getData().getSecTreelist().get(position).getId();
                        workButtomDialog.dismiss();
                    }
                });
                break;

            // Pass, "0": hides the rectify date, rectify message and both people sections, so only
            // project and category are validated.
            case R.id.pass:
                result="0";
                btn_pass.setTextColor(Color.parseColor("#ffffff"));
                btn_pass.setBackgroundResource(R.drawable.shape_btn);
                btn_wanring.setTextColor(Color.parseColor("#ff000000"));
                btn_wanring.setBackgroundResource(R.drawable.normal_btn_shape);
                btn_change.setTextColor(Color.parseColor("#ff000000"));
                btn_change.setBackground(getResources().getDrawable(R.drawable.normal_btn_shape));
                repair_time.setVisibility(View.GONE);
                rectifies_mess.setVisibility(View.GONE);
                notifyLayout.setVisibility(View.GONE);
                popopleLayout.setVisibility(View.GONE);
                break;
            // Warning, "1": shows only the people section, labelled 整改人 (rectifier) and 通知人
            // (notify). validate then requires a checked copy recipient.
            case R.id.warning:
                result="1";
                btn_wanring.setTextColor(Color.parseColor("#ffffff"));
                btn_wanring.setBackgroundResource(R.drawable.shape_btn);
                btn_pass.setTextColor(Color.parseColor("#ff000000"));
                btn_pass.setBackgroundResource(R.drawable.normal_btn_shape);
                btn_change.setTextColor(Color.parseColor("#ff000000"));
                btn_change.setBackground(getResources().getDrawable(R.drawable.normal_btn_shape));
                repair_time.setVisibility(View.GONE);
                rectifies_mess.setVisibility(View.GONE);
                notifyLayout.setVisibility(View.GONE);
                popopleLayout.setVisibility(View.VISIBLE);
                notify_tv.setText("整改人");
                people_tv.setText("通知人");
                break;

            // Rectify, "2": shows every section, labelled 整改人 (rectifier) and 抄送人 (copy to).
            // validate then requires the rectify text, a rectifier, a copy recipient and finished
            // compression.
            case R.id.repair:
                result="2";
                btn_change.setTextColor(Color.parseColor("#ffffff"));
                btn_change.setBackgroundResource(R.drawable.shape_btn_red_radius_5);
                btn_pass.setBackgroundResource(R.drawable.normal_btn_shape);
                btn_pass.setTextColor(Color.parseColor("#ff000000"));
                btn_wanring.setBackground(getResources().getDrawable(R.drawable.normal_btn_shape));
                btn_wanring.setTextColor(Color.parseColor("#ff000000"));
                repair_time.setVisibility(View.VISIBLE);
                rectifies_mess.setVisibility(View.VISIBLE);
                notifyLayout.setVisibility(View.VISIBLE);
                popopleLayout.setVisibility(View.VISIBLE);
                notify_tv.setText("整改人");
                people_tv.setText("抄送人");
                break;

            case R.id.repair_time:
                showDatePickerDialog(this, chose_data, c);
                break;

            // The button is disabled before validating to block double taps. It is re-enabled here
            // when validation fails, or later by requestError or a failed requestSubSuccess.
            case R.id.check_sumlime:
                dialog.show();
                check_sublime.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        if (validate()){
                            submit();
                        }else {
                            check_sublime.setClickable(true);
                            dialog.dismiss();
                        }
                    }
                }, 10);
                break;

            default:

                break;

        }

    }

    /**
     * Uses an anonymous callback because the user-list response type differs from the activity's
     * own callback type. The request uses whatever officeId is set when it is called.
     */
    private void requestUserList() {
        viewImpl.loadUserlist(new IBaseCreateCallBack<CreateUnreadBean<List<Userlist>>, CreateSecCheckBean>() {
            @Override
            public void beforeRequest(int requestTag) {

            }

            @Override
            public void requestError(Throwable e) {
                // On failure the project choice is undone: the label shows "请选择" (please select)
                // and officeId becomes null, so validate blocks submission until a project loads
                // its users.
                dialog.dismiss();
                project_name.setText("请选择");
                officeId = null;
                toast("加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void requestComplete(int requestTag) {

            }

            @Override
            public void requestSuccess(CreateUnreadBean<List<Userlist>> callBack) {
                // Both pickers are built from the same user list, but each creates its own
                // LinkBean objects, so checking someone in one list does not check them in the
                // other.
                if (callBack.getCode().equals("0")) {
                    initSendPeopleRecy(callBack.getData());
                    initPeopleRecy(callBack.getData());
                }else {
                    project_name.setText("请选择");
                    officeId = null;
                    toast("加载失败", Toast.LENGTH_SHORT);
                }
                dialog.dismiss();
            }

            @Override
            public void requestSubSuccess(CreateSecCheckBean callBack) {

            }
        }, getToken(),officeId);
    }

    /**
     * Runs only after validate passes, so officeId and treeId are non-empty here. Every form field
     * is sent as a string part.
     */
    public void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("checkOffice", officeId);
        map.put("treeId", treeId);
        map.put("checkCon", location_name.getText().toString());
        map.put("checkResult", check_problem.getText().toString());
        map.put("result", result);
        String checkSend = "";// 检查抄送人
        // Checked copy-recipient ids are joined with commas, so checked ids a and b become "a,b";
        // with none checked the value is "".
        if (linkBeans != null) {
            for (LinkBean bean : linkBeans) {
                if (bean.isChecked()) {
                    if (checkSend.equals("")) {
                        checkSend = bean.getId();
                    } else {
                        checkSend = checkSend + "," + bean.getId();
                    }
                }
            }
        }
        map.put("checkSend", checkSend);
        String rectifiesSend = "";// 整改通知人
        if (sendPeopleBeans != null) {
            // Only the first checked rectifier is sent, even if several are checked.
            for (LinkBean bean : sendPeopleBeans) {
                if (bean.isChecked()) {
                    rectifiesSend = bean.getId();
                    break;
                }
            }
        }
        map.put("rectifiesSend", rectifiesSend);
        map.put("rectifiesMess", rectification_requirement.getText().toString());
        String choseData = "";
        // While the date label still shows the placeholder "请选择日期" (please choose a date), an
        // empty date is sent.
        if (!chose_data.getText().toString().equals("请选择日期")) {
            choseData = chose_data.getText().toString();
        }
        map.put("rectifiesteDate", choseData);
        MultipartBody.Builder builder = new MultipartBody.Builder();

        builder.setType(MultipartBody.FORM);
        //遍历map中所有参数到builder
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, map.get(key));
        }
        if (adapter.getImageUrlList() != null) {
            // Each compressed file from listPath is attached as a "myfiles" part typed image/png
            // and named after its file.
            for (String path : listPath) {
                File f = new File(path);
                builder.addFormDataPart("myfiles", f.getName(), RequestBody.create(MediaType.parse("image/png"), f));
            }
        }
        RequestBody requestBody = builder.build();
        //发送请求
        if (flag()){
            viewImpl.subQualityCheck(this,requestBody);
        }else {
            viewImpl.subCheck(this,requestBody);
        }

    }

    public boolean validate() {
        // Checks run in a fixed order and only the first failure is shown as a toast. Result "0"
        // needs a project and a category, "1" also needs a checked copy recipient, and "2" needs
        // the checks listed in its branch.
        boolean valid = false;
        if (officeId == null || officeId.equals("")) {
            toast("请选择项目", Toast.LENGTH_SHORT);
        }else if (treeId == null || treeId.equals("")) {
            toast("请选择检查性质", Toast.LENGTH_SHORT);
        }else if (result.equals("1")&& !isLinkBeanChecked(linkBeans)) {
            toast("请选择抄送人", Toast.LENGTH_SHORT);
        } else if (result.equals("2")) {
            // The rectification text is trimmed, so input made only of spaces counts as empty.
            if (rectification_requirement.getText().toString().trim().isEmpty()) {
                toast("请输入整改要求", Toast.LENGTH_SHORT);
            }else if (isLinkBeanChecked(sendPeopleBeans) == false) {
                toast("请选择整改人", Toast.LENGTH_SHORT);
            } else if (isLinkBeanChecked(linkBeans) == false) {
                toast("请选择抄送人", Toast.LENGTH_SHORT);
            } else if (isCompressed) {
                toast("正在处理图片，请稍等", Toast.LENGTH_SHORT);
            }else {
                valid = true;
            }
        } else {
            valid = true;
        }
        return valid;
    }

    public boolean isLinkBeanChecked(List<LinkBean> list) {
        // A null or empty list counts as having nothing checked.
        boolean flag = false;
        if (list != null) {
            for (LinkBean bean : list) {
                if (bean.isChecked()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


    @Override
    public void onItemClick(View v, int position) {
        // Tapping an image tile opens the viewer at that index; tapping the add tile goes through
        // the permission check before opening the selector.
        switch (v.getId()) {
            case R.id.widget_icon:
                picViewer(position, adapter.getImageUrlList());
                break;
            case R.id.add_image:
                requestPermission();
                break;
        }
    }

    /**
     * 动态申请权限
     */
    public void requestPermission() {
        // Both storage write and camera permission must be granted to open the selector. If either
        // is missing, both are requested with code 7 and the selector is not opened in this call.
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 7);
        }
    }

    private void pickImage() {
        // Allows up to 9 images in multi-select mode and preselects the current strip, so the
        // result replaces the whole selection rather than adding to it.
        int maxNum = 9;
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.count(maxNum);
        selector.multi();
        selector.origin(adapter.getImageUrlList());
        selector.start(this, RESULT_LOAD_IMAGE);
    }

    /**
     * 图片详情查看
     *
     * @param position
     * @param pathList
     */
    public void picViewer(int position, List<String> pathList) {
        // Hands the viewer the full path list and the tapped index under "data" and "index".
        Intent picViewer = new Intent(this, PicViewerActivity.class);
        picViewer.putStringArrayListExtra("data", (ArrayList<String>) pathList);
        picViewer.putExtra("index", position);
        startActivity(picViewer);
    }

    @Override
    public void beforeRequest(int requestTag) {

    }

    @Override
    public void requestError(Throwable e) {
        // Shared failure path for the form-info load and the submit: it closes the loading dialog
        // and re-enables the submit button.
        dialog.dismiss();
        check_sublime.setClickable(true);
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        Log.e(CreateSecurityCheckActivity.class.getSimpleName() + "--->", "requestError: " + e.getMessage());
    }
    private User getUserinfo(){
        // The inspector name comes from the locally stored user, not from the server response.
        return UserUtils.getInstance(getApplicationContext()).getUser();
    }

    @Override
    public void requestComplete(int requestTag) {

    }

    @Override
    public void requestSuccess(CreateSecurityBean callBack) {
        // The bean is stored before the code check, so the pickers can read the response even when
        // the code is not "0".
        bean = callBack;
        if (bean.getCode().equals("0")) {
            dialog.dismiss();
            User user = getUserinfo();
            check_people.setText(user.getName());
            // Defaults to the first project, which assumes the office list is non-empty. When
            // there is only one project, its picker is made unclickable.
            project_name.setText(bean.getData().getOfficelist().get(0).getName());
            officeId = bean.getData().getOfficelist().get(0).getId();
            if (bean.getData().getOfficelist().size()==1){
                project_name_layout.setClickable(false);
            }
            // With exactly one category the choice is fixed and its picker locked; with several
            // the first is chosen and the picker stays open; a null or empty list leaves treeId
            // unset.
            if (bean.getData().getSecTreelist()!=null) {
                if (bean.getData().getSecTreelist().size() == 1) {
                    check_name.setText(bean.getData().getSecTreelist().get(0).getName());
                    treeId = bean.getData().getSecTreelist().get(0).getId();
                    check_name_layout.setClickable(false);
                }else if(bean.getData().getSecTreelist().size() > 1){
                    check_name.setText(bean.getData().getSecTreelist().get(0).getName());
                    treeId = bean.getData().getSecTreelist().get(0).getId();
                }
            }
            // Loads the default project's users so both people pickers are ready without the user
            // choosing a project first.
            requestUserList();
        }
        if (callBack.getData() != null && callBack.getData().getSecTreelist() != null && !callBack.getData().getSecTreelist().isEmpty()) {
            Log.e(CreateSecurityCheckActivity.class.getSimpleName() + "--->", "requestSuccess: " + callBack.getData().getSecTreelist().get(0).getName());
        }
    }

    @Override
    public void requestSubSuccess(CreateSecCheckBean callBack) {
        Log.e(" xxx", "requestSubSuccess: "+callBack.getMessage());
        dialog.dismiss();
        // Code "0" means the record was created, so the activity closes. Any other code keeps the
        // form and re-enables submit for another try.
        if (callBack.getCode().equals("0")) {
            toast("新增成功", Toast.LENGTH_SHORT);
            finish();
        } else {
            check_sublime.setClickable(true);
            toast("新增失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds the rectifier list from the project's users. Tapping any item opens LinkmanActicity
     * with flag false and the whole list, and the result comes back under result code 1002.
     */
    private void initSendPeopleRecy(List<Userlist> callBack) {

        sendPeopleBeans = new ArrayList<>();
        if (callBack!=null&&callBack.size()>0) {
            for (Userlist userlist1 : callBack){
                LinkBean bean = new LinkBean(userlist1.getName(),userlist1.getId());
                sendPeopleBeans.add(bean);
            }
        }
        sendPeopleAdapter = new PeopleAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sendRecycler.setLayoutManager(manager);
        sendRecycler.setAdapter(sendPeopleAdapter);
        sendRecycler.addItemDecoration(new SpaceItemDecoration(0));

        sendPeopleAdapter.setOnItem(new RecycleViewLisitenter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(CreateSecurityCheckActivity.this, LinkmanActicity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("flag", false);
                bundle.putSerializable("list", (Serializable) sendPeopleBeans);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
            }
        });

    }

    /**
     * Builds the copy-recipient list the same way, but opens LinkmanActicity with flag true, and
     * the result comes back under result code 1001.
     */
    private void initPeopleRecy(List<Userlist> callBack) {
        linkBeans = new ArrayList<>();
        if (callBack!=null&&callBack.size()>0) {
            for (Userlist userlist1 : callBack){
                LinkBean bean = new LinkBean(userlist1.getName(),userlist1.getId());
                linkBeans.add(bean);
            }
        }
        peopleAdapter = new PeopleAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        peopleRecycler.setLayoutManager(manager);
        peopleRecycler.setAdapter(peopleAdapter);
        peopleRecycler.addItemDecoration(new SpaceItemDecoration(0));
        peopleAdapter.setOnItem(new RecycleViewLisitenter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(CreateSecurityCheckActivity.this, LinkmanActicity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) linkBeans);
                intent.putExtras(bundle);
                intent.putExtra("flag", true);
                startActivityForResult(intent, 1001);
            }
        });
    }
    private boolean flag() {
        // A missing extra counts as true, so the screen defaults to quality-check mode.
        return getIntent().getBooleanExtra("flag", true);
    }

}
