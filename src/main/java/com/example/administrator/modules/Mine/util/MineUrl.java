/*
 * Builds device-control endpoint URLs by appending fixed paths under /mobile/zhgdMobileDeviceSdoor
 * to the base address that the inherited toAddress() returns.
 */
package com.example.administrator.modules.Mine.util;

import com.example.administrator.system.OKhttp.LinkHelper;

public class MineUrl extends LinkHelper {

    /*获取列表*/
    public String listSdoorUrl() {
        String url = toAddress() + "/mobile/zhgdMobileDeviceSdoor/listSdoor";

        return url;
    }

    public String sdoorControlUrl() {
        String url = toAddress() + "/mobile/zhgdMobileDeviceSdoor/sdoorControl";
        return url;
    }

}
