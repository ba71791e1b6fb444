/*
 * Callbacks a contact list screen gives its presenter: load results or failure, a load trigger,
 * and the tree id to query.
 */
package com.example.administrator.modules.Linkman.view;

import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.system.base.BaseView;

import java.util.List;

public interface ILinkmanListView extends BaseView {
    void onSuccess(List<Contact> result);

    void onFilure();

    void loadContactData();

    String getTreeId();
}
