/*
 * Builds this module's endpoint URLs by appending fixed paths to the base address from
 * LinkHelper's toAddress(); LoginModel and AdUtil call them.
 */
package com.example.administrator.modules.Main.util;

import com.example.administrator.system.OKhttp.LinkHelper;

/*
 * 作用：
 *  1.提供整个模块的所有对外接口
 *  2.对供Model层使用
 */
public class MainUrl extends LinkHelper {
    public String login() {
        return toAddress() + "/login";
    }

    public String adPathList() {
        return toAddress() + "/mobile/zhgdMobileAdInfo/adPathList";
    }

    public String downloadImage() {
        return toAddress() + "/mobile/zhgdMobileAdInfo/downloadImage";
    }
}
