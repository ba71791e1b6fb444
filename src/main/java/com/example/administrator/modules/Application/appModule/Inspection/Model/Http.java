/*
 * Publishes one static base URL string, computed by LinkHelper.at when the class loads.
 */
package com.example.administrator.modules.Application.appModule.Inspection.Model;

import com.example.administrator.system.OKhttp.LinkHelper;

public class Http {
    public static String Url=LinkHelper.at("http://203.0.113.20/");
}
