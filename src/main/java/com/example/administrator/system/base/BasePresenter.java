/*
 * Holds a view reference only between onAttach and onDetch; it is null otherwise.
 */
package com.example.administrator.system.base;

public abstract class BasePresenter<T> {

    public T view;

    public BasePresenter() {
    }

    public void onAttach(T view) {
        this.view = view;
    }

    public void onDetch() {
        this.view =  null;
    }
}
