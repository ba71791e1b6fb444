/*
 * Contract between the login screen and its presenter: the presenter reads the credentials and
 * reports the result through two callbacks.
 */
package com.example.administrator.modules.Main.view;

import com.example.administrator.system.base.BaseView;

public interface ILoginView extends BaseView {
    void loginSuccess();
    void loginFailure();
     String getUserName();
     String getPassword();

}
