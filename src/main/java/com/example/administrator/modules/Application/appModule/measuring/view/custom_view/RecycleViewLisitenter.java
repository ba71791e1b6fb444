/*
 * Two callback interfaces that report a clicked or long-pressed item view together with its
 * position in a list.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.custom_view;

import android.view.View;

public class RecycleViewLisitenter {
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface onItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
