/*
 * Abstract presenter for the contact search screen; subclasses implement searchContacts to look up
 * contacts matching the given text.
 */
package com.example.administrator.modules.Linkman.presenter;

import com.example.administrator.system.base.BasePresenter;
import com.example.administrator.system.base.BaseView;

public abstract class ILinkmanSearchPresenter<T extends BaseView> extends BasePresenter<T>
{
    public abstract void searchContacts(String content);
}
