/*
 * Activity that only shows the detection_activity_other layout, with no other state or behavior.
 */
package com.example.administrator.system.detectionUpdate;

import android.app.Activity;
import android.os.Bundle;

import com.example.administrator.modules.R;

public class OtherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_activity_other);
    }

}
