/*
 * Base for screens paired with a presenter. onCreate asks the subclass for one and attaches this
 * activity as its view, and onDestroy detaches it. A lazily built loading dialog and toasts serve
 * the BaseView calls.
 */
package com.example.administrator.system.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.administrator.modules.R;
import com.example.administrator.system.dialog.LoadingDialog;

/**
 * MVP 的 Activity 基类：创建 presenter 并与本页面关联，提供加载框、错误提示与吐司
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V> extends AppCompatActivity implements BaseView {

    protected P presenter;
    private LoadingDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // createPresenter may return null, in which case nothing is attached or detached.
        if (presenter != null) {
            // The cast is not checked at runtime, so the subclass must itself implement V for the
            // presenter to get a usable view.
            presenter.onAttach((V) this);
        }
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDetch();
        }
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
        hideLoding();
        super.onDestroy();
    }

    @Override
    public void showLoding() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        }
        // Calls made while the dialog is up do nothing, so a single hide closes it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoding() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErr(String err) {
        toast(err);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
