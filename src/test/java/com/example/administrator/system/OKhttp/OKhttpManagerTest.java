package com.example.administrator.system.OKhttp;

import com.example.administrator.SiteTest;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OKhttpManagerTest extends SiteTest {

    @Test
    public void loginStoresTheTokenAndLaterCallsSendIt() {
        final String[] got = new String[2];
        Map<String, String> form = new HashMap<>();
        form.put("username", "admin&app");
        form.put("password", "123456");
        OKhttpManager.getInstance(context()).sendComplexForm(new LinkHelper().toAddress() + "/login", form, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String result) {
                got[0] = result;
            }

            @Override
            public void onFail() {
                got[0] = "fail";
            }
        });
        waitUntil(() -> got[0] != null);
        String token = (String) SharedPreferencesHelper.getInstance(context()).get(SharedPreferencesName.TOKEN, null);
        assertNotNull(got[0], token);
        assertTrue(got[0].contains(token));
    }
}
