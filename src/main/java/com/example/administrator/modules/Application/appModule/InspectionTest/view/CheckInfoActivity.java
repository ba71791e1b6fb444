/*
 * Shows and edits a list of check items: either quality-check natures or check types, chosen by
 * the boolean "flag" launch extra. On start it shows a loading dialog and, after a short delay,
 * asks CheckInfoViewImpl for the items; requestSuccess then stores the result and binds it to a
 * swipe list. The title's add button opens a name dialog that sends a create request, and each
 * row's delete button sends a delete request. The create and delete callbacks change the same list
 * object the adapter holds and hand it back. The loading dialog is shown before each request and
 * dismissed by the success and error callbacks.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.DeleteCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.CheckBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.check.Datum;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.creatcheck.CreateCheckItemBean;
import com.example.administrator.modules.Application.appModule.InspectionTest.presenter.compl.CheckInfoViewImpl;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.CheckAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter.CheckSwipeAdapter;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.dialog.CheckInfoDialog;
import com.example.administrator.modules.Application.appModule.InspectionTest.view.view_interface.CheckInfoInterface;
import com.example.administrator.modules.Application.appModule.measuring.model.http.IBaseRequestCallBack;
import com.example.administrator.modules.Application.appModule.measuring.view.custom_view.RecycleViewLisitenter;
import com.example.administrator.modules.Application.appModule.measuring.view.view_interface.ICheckItemCallBack;
import com.example.administrator.modules.Application.appModule.videoMonitor.lcVedio.common.CommonTitle;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.gyf.barlibrary.ImmersionBar;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the title bar, dialogs, list clicks and the adapter's delete
 * buttons. It is also the ICheckItemCallBack passed to every presenter call, so all request
 * results come back here.
 */
public class CheckInfoActivity extends AppCompatActivity implements CheckInfoInterface, IBaseRequestCallBack<CheckBean>, CommonTitle.OnTitleClickListener,
        DialogInterface.OnClickListener, ICheckItemCallBack<CheckBean, CreateCheckItemBean, DeleteCheckItemBean>,
        RecycleViewLisitenter.onItemLongClickListener, RecycleViewLisitenter.onItemClickListener, CheckSwipeAdapter.DeleteBtnOnClickListener {

    private CommonTitle title;
    private RecyclerView recyclerView;
    /**
     * Presenter that sends every load, create and delete request for this screen.
     */
    private CheckInfoViewImpl viewImpl;
    /**
     * bean and list stay null until the first requestSuccess, or list until the first created item.
     * The delete callback assumes list has been set by then.
     */
    private CheckBean bean;
    private CheckAdapter adapter;
    private EditText editText;
    private ZLoadingDialog dialog;
    /**
     * Holds the name confirmed in the create dialog until requestCreateSuccess uses it for the new
     * row. A second create sent before the first reply arrives overwrites it.
     */
    private String checkName;//检查项名称
    /**
     * Rebuilt on each initCheckAdapter call and bound to check_info_list; it holds the same list
     * instance as the list field.
     */
    private CheckSwipeAdapter swipeAdapter;
    private ListView check_info_list;
    /**
     * The same instance the adapter displays; create and delete change it and then pass it back
     * through setList.
     */
    private List<Datum> list;

    //用于记录删除的位置
    private int pos = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_info);
        // initView schedules a load that uses viewImpl, but initData only creates viewImpl after
        // initView returns. The 400 ms delay lets initData run first.
        initView();
        initData();
    }

    @Override
    public void toast(String text, int length) {
        Toast.makeText(this, text, length).show();
    }

    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataSuccess(CheckBean checkBean) {

    }

    @Override
    public void loadDataError(Throwable t) {

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.check_recy);
        check_info_list = (ListView) findViewById(R.id.check_info_list);
        title = (CommonTitle) findViewById(R.id.check_title);
        title.initView(R.mipmap.raisebeck, R.mipmap.add_norborder, R.string.checkinfo);
        ImmersionBar.with(this).statusBarColor("#35b5e6").init();
        title.setOnTitleClickListener(this);
        // The loading dialog appears at once and stays up until requestSuccess or requestError
        // dismisses it.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();
        // The Handler is created on the main thread here, so the posted task already runs there
        // and runOnUiThread executes the load directly.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // flag() true selects the quality endpoint and false the check-type
                        // endpoint; the same test also decides which create and delete calls are
                        // made.
                        if (flag()) {//检查性质
                            viewImpl.loadQualityCheckBean(CheckInfoActivity.this, getToken());
                        } else {//检查类型
                            viewImpl.loadCheckBean(CheckInfoActivity.this, getToken());
                        }
                    }
                });
            }
        }, 400);
    }

    @Override
    public void initData() {
        viewImpl = new CheckInfoViewImpl(this);
    }

    @Override
    public void initListener() {
        // Sets again the listener already registered in initView; requestSuccess calls this after
        // each successful load.
        title.setOnTitleClickListener(this);

    }

    @Override
    public void beforeRequest(int requestTag) {

    }


    /**
     * 从SharedPreferences中取出存储的token作为访问令牌
     */
    private String getToken() {
        //加载token
        String token = (String) SharedPreferencesHelper.getInstance(this).
                get(SharedPreferencesName.TOKEN, "");
        // The token is read from SharedPreferences on every request rather than cached, so a token
        // saved after this screen opened is still used.
        return token;
    }

    @Override
    public void requestError(Throwable t) {
        // Shows the throwable's message and clears the loading dialog, so the screen is usable
        // again after a failed request.
        Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void requestComplete(int requestTag) {

    }

    @Override
    public void requestSuccess(CheckBean checkBean) {
        dialog.dismiss();
        // Keeps the response so that initCheckAdapter can read its data list.
        bean = checkBean;
        initListener();
        // Builds a new adapter from the freshly stored bean, replacing any list built earlier.
        initCheckAdapter();
    }

    @Override
    public void requestCreateSuccess(CreateCheckItemBean callBack) {
        // Logs the id returned by the server before the result code is checked.
        Log.e(CheckInfoActivity.class.getSimpleName() + "--->", "requestCreateSuccess: " + callBack.getData().getId());
        dialog.dismiss();
        // Code "0" means the item was created; any other code only shows a failure toast and
        // leaves the list unchanged.
        if (callBack.getCode().equals("0")) { //创建检查项成功
            Datum datum = new Datum();
            datum.setId(callBack.getData().getId());
            // The row's name comes from checkName, saved when the dialog was confirmed, not from
            // the response.
            datum.setName(checkName);
            // If no load has succeeded yet, an adapter is built first. With bean still null it
            // starts from an empty list, so the new row becomes its only entry.
            if (swipeAdapter == null) {
                initCheckAdapter();
            }
            // Appending to list also changes the adapter's data, because both hold the same
            // instance; setList then hands it back to the adapter.
            list.add(datum);
            swipeAdapter.setList(list);
            toast("添加成功", Toast.LENGTH_SHORT);
        } else {
            toast("添加失败", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void requestDeleteSuccess(DeleteCheckItemBean callback) {
        dialog.dismiss();
        // Code "0" means the server deleted the item. pos still holds the row chosen in
        // onDbtnClick, so that index is removed: deleting the third row sets pos to 2, and
        // list.remove(2) drops it.
        if (callback.getCode().equals("0")) { //删除检查项成功
            list.remove(pos);
            swipeAdapter.setList(list);
            toast("删除成功", Toast.LENGTH_SHORT);
        } else {
            toast("删除失败", Toast.LENGTH_SHORT);
        }
    }

    private void initCheckAdapter() {
        // Uses the bean's data list as it is when present, otherwise a new empty ArrayList, so
        // later create and delete steps have a non-null list to change.
        list = bean != null ? bean.getData() : null;
        if (list == null) {
            list = new ArrayList<>();
        }
        // The adapter is given this same list instance, and the activity registers itself as its
        // delete-button listener.
        swipeAdapter = new CheckSwipeAdapter(this, list);
        check_info_list.setAdapter(swipeAdapter);
        swipeAdapter.setBtnOnClickListener(this);
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Id 0 closes the screen and id 1 opens the create dialog; any other id is ignored.
        switch (id) {
            case 0:
                finish();
                break;
            case 1:
                showCheckInfoDialog();
                break;
            default:
                break;
        }
    }

    public void showCheckInfoDialog() {
        final CheckInfoDialog checkInfoDialog = new CheckInfoDialog(this);
        checkInfoDialog.setBottomButtonOnClickListener(new CheckInfoDialog.BottomButtonOnClickListener() {
            @Override
            public void onClick(int BottomButtonFlag, View customView) {
                // Flag 0 is the cancel button and 1 the confirm button.
                switch (BottomButtonFlag) {
                    case 0://取消按钮
                        checkInfoDialog.dismiss();
                        break;
                    case 1://确定按钮
                        // A blank or whitespace-only name is rejected with a toast, and the dialog
                        // stays open for another try.
                        if (checkInfoDialog.name.getText().toString() == null || checkInfoDialog.name.getText().toString().trim().equals("")) {//为空
                            toast("请输入检查性质名称", Toast.LENGTH_SHORT);
                        } else {
                            dialog.show();
                            // The trimmed name is saved before the request so requestCreateSuccess
                            // can label the new row; input "  Fire  " is stored and sent as
                            // "Fire".
                            checkName = checkInfoDialog.name.getText().toString().trim();
                            if (flag()) {//检查性质
                                viewImpl.createQualityCheckItem(CheckInfoActivity.this, getToken(), checkName);
                            } else {
                                viewImpl.createCheckItem(CheckInfoActivity.this, getToken(), checkName);
                            }
                            // The dialog closes right after sending; the result arrives later in
                            // requestCreateSuccess.
                            checkInfoDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        checkInfoDialog.show();
    }


    /**
     * 弹出输入框Dialog
     */
    public void onShowPromptDialog() {
        // Inflates the edit_dialog layout and keeps its EditText in the editText field. Both
        // buttons go to this activity's onClick(DialogInterface, int), whose body is empty, so
        // either button only closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.edit_dialog, null);
        editText = (EditText) view.findViewById(R.id.editText_prompt);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setPositiveButton("确定", this);
        builder.setNegativeButton("取消", this);
        builder.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The position is not used; every long press opens the same dialog.
        showNormalDialog();
    }

    /**
     * Both buttons have empty listeners, so pressing either one only dismisses the dialog.
     */
    private void showNormalDialog() {
        /* @setTitle 设置对话框标题
         * @setMessage 设置对话框消息提示
         * setXXX方法返回Dialog对象，因此可以链式设置属性
         */
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("请选择");
        normalDialog.setMessage("你要点击哪一个按钮呢?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the same dialog as a long press; the tapped position is ignored.
        showNormalDialog();
    }

    @Override
    public void onDbtnClick(int pos) {
        // Stored before the request because requestDeleteSuccess removes the row at pos when the
        // reply arrives.
        this.pos = pos;
        // -1 means the adapter reported no valid row, so nothing is sent and a failure toast is
        // shown.
        if (pos != -1) {
            dialog.show();
            if (flag()) {//检查性质
                // Sends the tapped row's server id, not its position in the list.
                viewImpl.deleteQualityCheckItem(CheckInfoActivity.this, getToken(), list.get(pos).getId());
            } else {//检查类型
                viewImpl.deleteCheckItem(this, getToken(), list.get(pos).getId());
            }
        } else {
            toast("删除失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 判断是否是检查性质
     *
     * @return true检查性质，false检查类型
     */
    private boolean flag() {
        // A missing "flag" extra defaults to true, so the quality variant is used unless the
        // caller passes false.
        boolean flag = getIntent().getBooleanExtra("flag", true);
        return flag;
    }
}
