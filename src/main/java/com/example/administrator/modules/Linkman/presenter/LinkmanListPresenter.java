/*
 * Loads the contact list for the tree id supplied by the view. It sends the id through
 * LinkmanListModel, turns a successful JSON reply into Contact objects, and reports either the
 * list or a failure back to the view. A reply whose code is not "0" and a failed request both end
 * in the view's onFilure, so the view has one failure path for both.
 */
package com.example.administrator.modules.Linkman.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.Linkman.entity.MailInfo;
import com.example.administrator.modules.Linkman.model.LinkmanListModel;
import com.example.administrator.modules.Linkman.view.ILinkmanListView;
import com.example.administrator.system.base.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkmanListPresenter extends ILinkmanListPresenter<ILinkmanListView>
{
    private Context context;
    private ILinkmanListView mLinkmanListView;
    private LinkmanListModel model;

    public LinkmanListPresenter(Context context, ILinkmanListView iLinkmanListView)
    {
        this.context = context;
        this.mLinkmanListView = iLinkmanListView;
        model = new LinkmanListModel(context);
    }

    @Override
    public void loadContactData()
    {
        Map<String, String> map = new HashMap<>();
        map.put("treeId", mLinkmanListView.getTreeId());

        model.request(map, new CallBack()
        {
            @Override
            public void onSuccess(Object result)
            {
                JSONObject jsonObject = JSONObject.parseObject((String) result);
                // Only code "0" counts as success; the entries are then read from the data field
                // as a JSON array of MailInfo.
                if (jsonObject.getString("code").equals("0"))
                {
                    List<MailInfo> list = JSON.parseArray(jsonObject.getString("data"), MailInfo.class);
                    List<Contact> contactList = new ArrayList<>();
                    // Each Contact keeps only the entry's name and telephone number, in reply
                    // order; an empty data array yields an empty list, which is still passed to
                    // onSuccess.
                    for (MailInfo mailInfo : list)
                    {
                        Contact contact = new Contact(mailInfo.getName());
                        contact.setPhone(mailInfo.getTelPhone());
                        contactList.add(contact);
                    }

                    mLinkmanListView.onSuccess(contactList);
                } else
                {
                    mLinkmanListView.onFilure();
                }
            }

            @Override
            public void onFilure()
            {
                mLinkmanListView.onFilure();
            }
        });
    }
}
