/*
 * Checks that OKhttpManager's form posts carry the session token. A list request fails before
 * login, the login response's token is stored in shared preferences, and the same request
 * afterwards returns code "0". send turns the callback into a string and waits for it.
 */
package com.example.administrator.system.OKhttp;

import com.alibaba.fastjson.JSON;
import com.example.administrator.SiteTest;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class OKhttpManagerTest extends SiteTest {

    /** Posts the form and waits for the answer on the main thread ("fail" for onFail). */
    private String send(String path, Map<String, String> form) {
        // A one-element array lets the anonymous callback hand its result back; waitUntil polls
        // until either callback has run, with "fail" marking onFail.
        final String[] got = new String[1];
        OKhttpManager.getInstance(context()).sendComplexForm(new LinkHelper(path).toString(), form, new OKhttpManager.Func1() {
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
        return got[0];
    }

    @Test
    public void loginStoresTheTokenAndLaterCallsWithoutOneSendIt() {
        assertEquals("fail", send("mobile/zhgdMobleDeviceRaise/list", null)); // refused before login
        Map<String, String> form = new HashMap<>();
        form.put("username", "admin&app");
        form.put("password", "123456");
        String login = send("login", form);
        // The stored TOKEN must equal the token in the login response JSON.
        assertEquals(JSON.parseObject(login).getString("token"),
                SharedPreferencesHelper.getInstance(context()).get(SharedPreferencesName.TOKEN, null));
        assertEquals("0", JSON.parseObject(send("mobile/zhgdMobleDeviceRaise/list", null)).getString("code"));
    }
}
