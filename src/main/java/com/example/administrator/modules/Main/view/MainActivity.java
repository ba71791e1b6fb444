/*
 * Main screen that switches fragments from a bottom radio group, starts a background service and
 * requests the ad list. onCreate builds the fragment list, reusing any fragments the fragment
 * manager restored, and shows position 0. It then checks the second radio button, whose listener
 * moves to position 1 and sets the title. posittion and mContent track the selected index and the
 * fragment on screen. switchFragment hides the old fragment and adds or shows the new one, tagging
 * it by class simple name so findRestored can find it after recreation. The static token and
 * instance fields are set in initView, and instance is cleared in onDestroy.
 */
package com.example.administrator.modules.Main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.modules.Application.view.ApplicationFragment;
import com.example.administrator.modules.Linkman.view.LinkmanFragment;
import com.example.administrator.modules.Main.util.AdUtil;
import com.example.administrator.modules.Messages.view.MessagesFragment;
import com.example.administrator.modules.Mine.view.MineFragment;
import com.example.administrator.modules.Other.view.OtherFragment;
import com.example.administrator.modules.Projects.view.ProjectsFragment;
import com.example.administrator.modules.R;
import com.example.administrator.system.base.BaseFragment;
import com.example.administrator.system.mina.client.CoreService;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.example.administrator.system.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
    /**
     * Read from shared preferences in initView. It defaults to an empty string when no token is
     * stored.
     */
    public static String token;
    public static MainActivity instance;
    private static final int REQUEST_CALLPHONE = 0;
    private RadioGroup mRg_main;
    private AdUtil adUtil;
    TextView textView1;
    private static String tokenName = SharedPreferencesName.TOKEN;
    private static final int ACCESS_FINE_LOCATION_COMMANDS_REQUEST_CODE = 1;
    private List<BaseFragment> mBaseFragment;
    RelativeLayout title_ll;
    private String title;

    /**
     * Index into mBaseFragment of the selected tab. The radio buttons set it to a value from 0 to
     * 4.
     */
    private int posittion;

    public int getPosittion() {
        return posittion;
    }

    private Fragment mContent;

    public Fragment getmContent() {
        return mContent;
    }

    public void setPosittion(int posittion) {

        this.posittion = posittion;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initFragment();
        initMessage();
        // setListener runs after initMessage, so its check() replaces the position-0 fragment with
        // position 1 as the first tab shown.
        setListener();

        startCoreService();
        requestAdInfoList();
    }





    private void requestContactPermission() {
    }
    public BaseFragment getSpecifiFragment(int postion) {
        // A position past the end, e.g. 6 for this six-entry list, returns null instead of
        // throwing.
        if (mBaseFragment.size() > postion) {
            return mBaseFragment.get(postion);
        }
        return null;
    }

    private void requestAgainContactPermission() {
    }


    private void requestAdInfoList() {
        adUtil.requestAdInfoList();
    }

    private void setListener() {
        mRg_main.setOnCheckedChangeListener(new MyOnCheckedChanged());
        // The listener is attached before check(), so this call fires onCheckedChanged and the
        // first switch happens at once.
        mRg_main.check(R.id.rb_common_frame02);
    }

    private void startCoreService() {
        Intent serviceIntent = new Intent(this, CoreService.class);
        startService(serviceIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent serviceIntent = new Intent(this, CoreService.class);
        // Stops the CoreService started in onCreate.
        stopService(serviceIntent);
        instance = null;
    }

    class MyOnCheckedChanged implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.rb_common_frame01:
                    posittion = 0;
                    title = getString(R.string.message);
                    textView1.setText("");
                    break;
                case R.id.rb_common_frame02:
                    posittion = 1;
                    // The second tab's title is the name of the logged-in user's office, not a
                    // string resource.
                    title = UserUtils.getInstance(MainActivity.this).getUser().getOffice().getName();
                    textView1.setText("");
                    break;
                case R.id.rb_common_frame03:
                    title = getString(R.string.projects);
                    textView1.setText("");
                    posittion = 2;
                    break;
                case R.id.rb_common_frame04:
                    title = getString(R.string.linkman);
                    textView1.setText("");
                    posittion = 3;
                    break;
                case R.id.rb_common_frame05:
                    title = "";
                    textView1.setText("切换用户");
                    posittion = 4;

                    break;
                default:
                    break;
            }
            // Runs on every check, including an unknown id. In that case posittion keeps its old
            // value, the title is reset, and switchFragment does nothing because from and to are
            // the same fragment.
            BaseFragment fragment = getFragment();
            changeTitle();
            switchFragment(mContent, fragment);
        }
    }

    public void changeTitle() {

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);



    }



    public void switchFragment(Fragment from, Fragment to) {
        if (from != to) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // mContent is updated before the commit, so the next switch hides the fragment that is
            // now shown.
            mContent = to;
            if (!to.isAdded()) { // 先判断是否被add过
                if (from != null) {
                    transaction.hide(from); // 隐藏当前的fragment
                }
                if (to != null) {
                    // The class simple name is used as the tag so that findRestored can locate
                    // this fragment after the activity is recreated.
                    transaction.add(R.id.fl_content, to, to.getClass().getSimpleName()).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                if (from != null) {
                    transaction.hide(from); // 隐藏当前的fragment
                }
                if (to != null) {
                    transaction.show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    public void initMessage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Starts at position 0. Fragments restored with the activity are hidden, and fragment 0 is
        // shown if it was restored or added otherwise.
        posittion = 0;
        Fragment fragment = getFragment();
        mContent = fragment;
        for (BaseFragment f : mBaseFragment) {
            // After recreation several restored fragments can still be added. Each one except
            // fragment 0 is hidden, so only one is visible.
            if (f != fragment && f.isAdded()) {
                transaction.hide(f);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment).commit();
        } else {
            transaction.add(R.id.fl_content, fragment, fragment.getClass().getSimpleName()).commit();
        }
    }

    public BaseFragment getFragment() {
        BaseFragment baseFragment = mBaseFragment.get(posittion);
        return baseFragment;
    }

    private void initFragment() {
        mBaseFragment = new ArrayList<BaseFragment>();
        mBaseFragment.add(findRestored(new MessagesFragment()));
        mBaseFragment.add(findRestored(new ApplicationFragment()));
        mBaseFragment.add(findRestored(new ProjectsFragment()));
        mBaseFragment.add(findRestored(new LinkmanFragment()));
        mBaseFragment.add(findRestored(new MineFragment()));
        mBaseFragment.add(findRestored(new OtherFragment()));
    }

    private BaseFragment findRestored(BaseFragment fresh) {
        // The fragment manager re-creates added fragments on recreation under the tags given when
        // they were added. Reusing them keeps one instance per tag instead of adding a duplicate.
        // If no fragment has that tag, the freshly built one is used.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fresh.getClass().getSimpleName());
        return restored instanceof BaseFragment ? (BaseFragment) restored : fresh;
    }

    private void initView() {
        setContentView(R.layout.activity_main);
        mRg_main = (RadioGroup) findViewById(R.id.rg_main);
        title_ll = (RelativeLayout) findViewById(R.id.title_ll);
        textView1 = (TextView) findViewById(R.id.cut_user);
        adUtil = new AdUtil(this);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(MainActivity.this);
                // The empty token is treated as logged out by the launcher's check, so the next
                // start opens the login screen. Push is stopped, and this screen finishes so that
                // Back does not return to it.
                sharedPreferencesHelper.put(tokenName, "");
                JPushInterface.stopPush(MainActivity.this);
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        MainActivity.token = (String) SharedPreferencesHelper.getInstance(this).get(SharedPreferencesName.TOKEN, "");
        MainActivity.instance = this;


    }
}
