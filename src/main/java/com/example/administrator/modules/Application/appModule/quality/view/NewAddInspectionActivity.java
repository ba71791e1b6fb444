/*
 * Supplies the quality-check values to the inherited inspection creation page: the request path
 * prefix, the save endpoint name, the page title and the activity classes for the window and the
 * two people pickers. The two people lists come from static fields on the picker activities, so
 * this page reads whatever those activities last stored there.
 */
package com.example.administrator.modules.Application.appModule.quality.view;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.modules.Application.appModule.quality.Util.newinspiectionWindow;

import java.util.List;

/**
 * 新建质量检查：与安全检查的新建页相同，接口在 zhgdMobileQuality 下，选人用质量模块的页面。
 */
public class NewAddInspectionActivity extends com.example.administrator.modules.Application.appModule.Inspection.view.NewAddInspectionActivity {

    @Override
    protected String module() {
        return "zhgdMobileQuality/";
    }

    @Override
    protected String saveName() {
        return "saveQualityInfo";
    }

    @Override
    protected String titleText() {
        return "新建质量检查";
    }

    @Override
    protected Class<?> windowActivity() {
        return newinspiectionWindow.class;
    }

    @Override
    protected Class<?> peopleActivity() {
        return SelectPeopleActivity.class;
    }

    @Override
    protected Class<?> peopletwoActivity() {
        return SelectPeopletwoActivity.class;
    }

    @Override
    protected List<User> people() {
        // Returns the static list itself, not a copy, so changes made through it are also seen by
        // SelectPeopleActivity.
        return SelectPeopleActivity.newlist;
    }

    @Override
    protected List<User> peopletwo() {
        return SelectPeopletwoActivity.newtwolist;
    }
}
