package com.example.administrator.modules.Application.appModule.Notice.Bean;

import com.example.administrator.system.OKhttp.LinkHelper;

/**
 * 公告接口地址
 */
public class Notice_Http {
    //基本接口，后面直接拼接 "zhgdMobileDeviceNotices/..."
    public static String Url = LinkHelper.at("http://notice.example/a/mobile/");
}
