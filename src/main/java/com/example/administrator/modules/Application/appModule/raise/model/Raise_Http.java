/*
 * Holds the server base address, passed through LinkHelper.at, that request paths such as the
 * raise list path are appended to.
 */
package com.example.administrator.modules.Application.appModule.raise.model;

import com.example.administrator.system.OKhttp.LinkHelper;

public class Raise_Http {
    public  static  String Url = LinkHelper.at("http://raise-server.example/");


}
