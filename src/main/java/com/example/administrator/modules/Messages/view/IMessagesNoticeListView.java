/*
 * Marker view interface for the notice list, adding nothing to BaseView.
 */
package com.example.administrator.modules.Messages.view;

import com.example.administrator.system.base.BaseView;

public interface IMessagesNoticeListView extends BaseView {

}
