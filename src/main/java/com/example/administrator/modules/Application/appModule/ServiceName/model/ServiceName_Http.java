/*
 * Holds the base server address, passed through LinkHelper.at, that ServiceName request URLs build
 * on.
 */
package com.example.administrator.modules.Application.appModule.ServiceName.model;

import com.example.administrator.system.OKhttp.LinkHelper;

public  class ServiceName_Http {
    public static String Url=LinkHelper.at("http://service.example/");
}
