/*
 * Holds the shared base address that the technical management list screens extend with their
 * endpoint paths.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Activity;

import com.example.administrator.system.OKhttp.LinkHelper;

public class Technical_Http {
    //静态，能快速的调去公用的资源
    //基本接口
    public static String Url = LinkHelper.at("http://api.example");
}
