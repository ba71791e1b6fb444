/*
 * Root address for weather requests, computed once through LinkHelper.at when the class loads.
 */
package com.example.administrator.modules.Application.appModule.weather.Model;

import com.example.administrator.system.OKhttp.LinkHelper;

public class Weather_Http {
    public static String Url = LinkHelper.at("http://api.example/a/mobile/");
}
