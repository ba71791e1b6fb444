/*
 * Immutable menu entry: an id chosen by the caller, plus the title that the popup list displays.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.popmenu;

/**
 * 下拉菜单项
 */
public class MenuItem {
    private int id;
    private String title;

    public MenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
