/*
 * Holds the shared base server URL, built once through LinkHelper.at.
 */
package com.example.administrator.modules.Application.appModule.quality.Model;

import com.example.administrator.system.OKhttp.LinkHelper;

public class Http {
    public static String Url=LinkHelper.at("http://203.0.113.20/");
}
