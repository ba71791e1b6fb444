package com.example.administrator.modules.Messages.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 通知详情的附件列表适配器（详情页尚未使用）
 */
public abstract class MessageNotifyDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
