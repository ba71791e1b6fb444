/*
 * Callbacks through which a contact search presenter delivers matching contacts or reports that
 * the search failed.
 */
package com.example.administrator.modules.Linkman.view;

import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.system.base.BaseView;

import java.util.List;

public interface ILinkmanSearchView extends BaseView {
    void searchContactsSuccess(List<Contact> list);
    void searchContactsFilure();
}
