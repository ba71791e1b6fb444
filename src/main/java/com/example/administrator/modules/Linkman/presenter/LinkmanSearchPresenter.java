/*
 * Searches contacts by name for the search screen. searchContacts sends the text as the name field
 * through LinkmanSearchModel, turns a successful JSON reply into Contact objects and hands them to
 * the activity. Unlike the list presenter, it calls LinkmanSearchActivity directly rather than
 * going through the view interface, so it can only be built from that activity. A code other than
 * "0" and a failed request both call searchContactsFilure.
 */
package com.example.administrator.modules.Linkman.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.Linkman.entity.MailInfo;
import com.example.administrator.modules.Linkman.model.LinkmanSearchModel;
import com.example.administrator.modules.Linkman.view.ILinkmanSearchView;
import com.example.administrator.modules.Linkman.view.LinkmanSearchActivity;
import com.example.administrator.system.base.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkmanSearchPresenter extends ILinkmanSearchPresenter<ILinkmanSearchView>
{
    private Context mContext;
    private LinkmanSearchModel model;
    private LinkmanSearchActivity mLinkmanSearchActivity;

    public LinkmanSearchPresenter(LinkmanSearchActivity linkmanSearchActivity)
    {
        this.mContext = linkmanSearchActivity;
        mLinkmanSearchActivity = linkmanSearchActivity;
        // The activity also serves as the context for the model's HTTP requests.
        model = new LinkmanSearchModel(mContext);
    }

    @Override
    public void searchContacts(String content)
    {
        Map<String, String> map = new HashMap<>();
        map.put("name", content);

        model.request(map, new CallBack()
        {
            @Override
            public void onSuccess(Object result)
            {
                JSONObject jsonObject = JSONObject.parseObject((String) result);
                // The reply has the same shape as the list endpoint's: code "0" means success and
                // data holds a JSON array of MailInfo.
                if (jsonObject.getString("code").equals("0"))
                {
                    List<MailInfo> list = JSON.parseArray(jsonObject.getString("data"), MailInfo.class);
                    List<Contact> contactList = new ArrayList<>();
                    // Only the name and telephone number are copied into each Contact, in reply
                    // order; an empty result still reaches searchContactsSuccess as an empty list.
                    for (MailInfo mailInfo : list)
                    {
                        Contact contact = new Contact(mailInfo.getName());
                        contact.setPhone(mailInfo.getTelPhone());
                        contactList.add(contact);
                    }

                    mLinkmanSearchActivity.searchContactsSuccess(contactList);
                }
                else
                {
                    mLinkmanSearchActivity.searchContactsFilure();
                }
            }

            @Override
            public void onFilure()
            {
                mLinkmanSearchActivity.searchContactsFilure();
            }
        });
    }
}
