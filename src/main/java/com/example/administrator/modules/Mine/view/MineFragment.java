/*
 * Fragment for the "mine" tab. After the view is inflated, initData finds every row, fills in the
 * user name from the stored user JSON and the version label, then registers the fragment as the
 * click listener. onClick dispatches on view id to open a detail activity, show the share dialog
 * or ask to confirm logout. A confirmed logout blanks the stored token, opens LoginActivity, stops
 * JPush and finishes the host activity.
 */
package com.example.administrator.modules.Mine.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Main.view.LoginActivity;
import com.example.administrator.modules.Mine.module.Mydata.MydataActivity;
import com.example.administrator.modules.Mine.module.update.UpdateActivity;
import com.example.administrator.modules.Mine.util.AppInfo;
import com.example.administrator.modules.Mine.view.activity.MineAboutUsActivity;
import com.example.administrator.modules.Mine.view.activity.MineFeedbackActivity;
import com.example.administrator.modules.Mine.view.activity.MineMoreActivity;
import com.example.administrator.modules.Mine.view.activity.MineOnlineHelpActivity;
import com.example.administrator.modules.Mine.view.dialog.MineShareAppDialog;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseFragment;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.google.gson.Gson;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = MineFragment.class.getSimpleName();
    private TextView versionNumberView,mine_name,cacheSizeView,tvLoginout;
    private LinearLayout onlineHelpView,feedbackView,aboutUsView,shareAppView,mineMoreView,clearCacheView,tvupdate,mine_mydata,frag_ll,frag_item_ll;
    /**
     * Holds the preference key under which the login token is stored; the logout path writes an
     * empty value under this key.
     */
    private static String token = SharedPreferencesName.TOKEN;
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root view gets no layout params from the container;
        // container is not used here.
        return View.inflate(mContext, R.layout.fragment_mine, null);
    }

    /**
     * init must run before setListener because setListener dereferences the view fields that init
     * assigns; reversing the order would throw a NullPointerException.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        init();
        setListener();
    }

    /**
     * Every lookup goes through getView(), so the view returned by initView must already be set on
     * the fragment when this runs.
     */
    private void init() {
        tvLoginout = (TextView) getView().findViewById(R.id.tv_mine_loginout);
        tvupdate = (LinearLayout) getView().findViewById(R.id.mine_update_ll);
        frag_ll= (LinearLayout) getView().findViewById(R.id.fragment_mine_ll);
        mine_mydata = (LinearLayout) getView().findViewById(R.id.mine_mydata_ll);
        mine_name = (TextView) getView().findViewById(R.id.tv_mine_name);
        frag_item_ll = (LinearLayout) getView().findViewById(R.id.fragment_mine_item_ll);
        versionNumberView = (TextView) getView().findViewById(R.id.mine_version_number);
        onlineHelpView = (LinearLayout) getView().findViewById(R.id.mine_online_help);
        feedbackView = (LinearLayout) getView().findViewById(R.id.mine_online_feedback);
        aboutUsView = (LinearLayout) getView().findViewById(R.id.mine_about_us);
        shareAppView = (LinearLayout) getView().findViewById(R.id.mine_share_app);
        cacheSizeView = (TextView) getView().findViewById(R.id.mine_cache_size);
        mineMoreView = (LinearLayout) getView().findViewById(R.id.mine_more);
        clearCacheView = (LinearLayout) getView().findViewById(R.id.mine_clear_cache);
        // The user JSON is read with "" as its default. A user must have been saved before this
        // screen opens: Gson yields null for empty input, and getName would then throw.
        User user =new Gson().fromJson( (String)SharedPreferencesHelper.getInstance(mContext).get(SharedPreferencesName.USER,""),User.class);
        mine_name.setText(user.getName());
        versionNumberView.setText("版本"+ AppInfo.getVersionCode(mContext));
    }

    /**
     * Every row shares the single onClick below. Ids that have no case there reach default and do
     * nothing.
     */
    private void setListener() {
        frag_item_ll.setOnClickListener(this);
        frag_ll.setOnClickListener(this);
        tvupdate.setOnClickListener(this);
        mine_mydata.setOnClickListener(this);
        tvLoginout.setOnClickListener(this);
        onlineHelpView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        shareAppView.setOnClickListener(this);
        mineMoreView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);

    }

    //退出按钮
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要退出吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // The token is overwritten with an empty string rather than removed, so a later
                // read of this key gets "" instead of a missing value.
                SharedPreferencesHelper preferences =  SharedPreferencesHelper.getInstance(mContext);
                preferences.put(token, "");
                // The login screen is started before the host activity finishes, so the user lands
                // on login instead of leaving the app.
                Intent it = new Intent(mContext,LoginActivity.class);
                startActivity(it);
                 dialog.dismiss();
                // Stops JPush for this app so that no pushes arrive after logout.
                JPushInterface.stopPush(mContext);
                getActivity().finish();

            }
        });
        builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener(){
            // Cancelling only closes the dialog; the token and the current screen stay as they
            // were.
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    public void onClick(View v) {
        // Each handled id either starts its activity with an explicit Intent from the fragment's
        // context or shows a dialog; nothing is passed in extras.
        switch (v.getId()) {
            case R.id.mine_mydata_ll://我的资料
                Intent intent2=new Intent(getContext(), MydataActivity.class);
                startActivity(intent2);
                break;
            case R.id.mine_update_ll://软件更新
                Intent intent1=new Intent(getContext(), UpdateActivity.class);
                startActivity(intent1);
                break;
            case R.id.mine_online_help://在线帮助
                Intent intent3=new Intent(getContext(),MineOnlineHelpActivity.class);
                startActivity(intent3);
                break;
            case R.id.mine_online_feedback://意见反馈
                Intent intent4=new Intent(getContext(),MineFeedbackActivity.class);
                startActivity(intent4);
                break;
            case R.id.mine_about_us://关于我们
                Intent intent5=new Intent(getContext(),MineAboutUsActivity.class);
                startActivity(intent5);
                break;
            case R.id.mine_share_app:
                // The share dialog is shown directly on top of the fragment, and no activity is
                // started.
                MineShareAppDialog shareDialog = new MineShareAppDialog(mContext, true, true);
                shareDialog.show();
                break;
            case R.id.mine_more:
                Intent intent6=new Intent(getContext(),MineMoreActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_mine_loginout://退出
                // Only shows the confirmation; the actual logout runs in the dialog's
                // positive-button callback.
                dialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                AlertDialog manager = builder.create();
                break;
            default:
                break;
        }
    }
}
