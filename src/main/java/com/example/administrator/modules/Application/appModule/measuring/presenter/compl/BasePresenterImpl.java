/*
 * The base class for presenters. It keeps the view passed to its constructor in mView for
 * subclasses to use.
 */
package com.example.administrator.modules.Application.appModule.measuring.presenter.compl;

/**
 * 所有Presenter的基类: 持有视图, T为该视图所加载的数据类型
 */
public class BasePresenterImpl<V, T> {
    protected V mView;

    public BasePresenterImpl(V view) {
        this.mView = view;
    }
}
