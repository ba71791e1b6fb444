/*
 * Sends the request parameters as a form to the server endpoint that returns mail-info entries for
 * a tree, and hands the raw JSON reply or a failure straight to the caller's CallBack without
 * parsing it.
 */
package com.example.administrator.modules.Linkman.model;

import com.example.administrator.system.OKhttp.LinkHelper;
import android.content.Context;

import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.base.BaseModel;
import com.example.administrator.system.base.CallBack;

import java.util.Map;

public class LinkmanListModel extends BaseModel
{

    public LinkmanListModel(Context context)
    {
        super(context);
    }

    @Override
    public void request(Map<String, String> datas, final CallBack callBack)
    {
        // The address goes through LinkHelper.at before use, and the context inherited from
        // BaseModel is passed to OKhttpManager.getInstance.
        String url = LinkHelper.at("http://app-server.example/a/mobile/zhgdMobileMailInfo/findMailInfoByTreeId");
        OKhttpManager.getInstance(context).sendComplexForm(url, datas, new OKhttpManager.Func1()
        {
            @Override
            public void onResponse(String jsonValue)
            {
                callBack.onSuccess(jsonValue);
            }

            @Override
            public void onFail()
            {
                callBack.onFilure();
            }
        });
    }

}
