/*
 * Lifecycle callbacks a presenter receives when its view resumes and is destroyed.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.ipresenter;

public interface IBasePresenter {

    void onResume();

    void onDestroy();

}
