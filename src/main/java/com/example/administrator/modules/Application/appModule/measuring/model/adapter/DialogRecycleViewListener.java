/*
 * Declares two callback interfaces, each handed the touched view and its adapter position: one for
 * long presses and one for dialog item clicks.
 */
package com.example.administrator.modules.Application.appModule.measuring.model.adapter;

import android.view.View;

public class DialogRecycleViewListener {

    public interface onItemLongClickListener {
        void onItemLongClick(View view, int position);

    }

    public interface onItemDialogClickListener {
        void onItemDialogClick(View view, int position);
    }
}
