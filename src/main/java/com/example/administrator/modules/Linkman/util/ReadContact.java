/*
 * Reads every phone row from the device contacts provider into a list of two-key maps. The stored
 * Context supplies the content resolver, so one instance can serve repeated calls.
 */
package com.example.administrator.modules.Linkman.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机通讯录
 */
public class ReadContact {
    private Context context;

    public ReadContact(Context context) {
        this.context = context;
    }

    /**
     * 读取通讯录中的姓名和电话，每条为 {"name":姓名, "mobile":电话}
     */
    public List<Map<String, Object>> getSimpleContact() {
        List<Map<String, Object>> list = new ArrayList<>();
        // Queries phone rows rather than contacts, so a person with two numbers yields two maps.
        // The projection order makes column 0 the name and column 1 the number, which the
        // getString calls below rely on.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor leaves the result empty instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", cursor.getString(0));
                map.put("mobile", cursor.getString(1));
                list.add(map);
            }
            cursor.close();
        }
        return list;
    }
}
