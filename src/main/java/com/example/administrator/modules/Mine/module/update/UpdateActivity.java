/*
 * Shows the installed app's version name and lets the user ask the Bugly Beta SDK to check for an
 * upgrade. onCreate inflates mine_update and binds three views. It puts the version into the
 * label, sends button clicks to Beta.checkUpgrade and closes the screen when the back area is
 * tapped. getVersionCode is a static helper that reads the version from the PackageManager.
 */
package com.example.administrator.modules.Mine.module.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.R;
import com.tencent.bugly.beta.Beta;

public class UpdateActivity extends AppCompatActivity {

    RelativeLayout back_rl;
    TextView version_tv;
    Button btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_update);
        back_rl = (RelativeLayout) findViewById(R.id.mine_update_back_rl);
        version_tv = (TextView) findViewById(R.id.mine_update_version_tv);
        btn = (Button) findViewById(R.id.mine_update_btn);
        // If the package lookup fails, getVersionCode returns null and string concatenation makes
        // the label read "Vnull".
        version_tv.setText("V"+getVersionCode(this));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bugly's Beta SDK carries out the check and any prompt that follows; this screen
                // keeps no upgrade state of its own.
                Beta.checkUpgrade();
            }
        });
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Despite its name, this returns versionName for this app's own package; flags 0 asks for no
     * extra package info. On NameNotFoundException it prints the stack trace and returns null, so
     * callers must tolerate a null result.
     */
    public static String getVersionCode(Context mContext) {
        String versionCode = null;
        try {
            versionCode = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
