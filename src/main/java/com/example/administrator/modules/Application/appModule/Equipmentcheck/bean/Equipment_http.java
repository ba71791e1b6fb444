/*
 * Holds the shared base address, built once through LinkHelper.at, that screens append request
 * paths to.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.bean;

import com.example.administrator.system.OKhttp.LinkHelper;

public class Equipment_http {
    public static String Url = LinkHelper.at("http://api.example/");
}
