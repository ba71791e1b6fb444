/*
 * Keeps the materiel base address in one static field, initialized at class load from
 * LinkHelper.at.
 */
package com.example.administrator.modules.Application.appModule.materiel.Bean;

import com.example.administrator.system.OKhttp.LinkHelper;

/**
 * 物料管理接口的地址
 */
public class Materiel_Http {
    public static String Url = LinkHelper.at("http://materiel-server.example/");
}
