/*
 * Grid adapter that inflates item_photo_album when no view is recycled, sets the description as
 * caption and loads the picture with Glide. The image URL carries the token read from preferences
 * on each getView, plus the file path and the id, so a changed token applies to rows bound
 * afterwards.
 */
package com.obderix.ocr.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.system.OKhttp.LinkHelper;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.obderix.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册网格: 图片及其描述
 */
public class PhotoBumAdapter extends BaseAdapter {
    private Context context;
    private List<PhotoAlum> list = new ArrayList<>();

    public PhotoBumAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<PhotoAlum> list) {
        // Keeps the given list itself and does not notify; call notifyDataSetChanged afterwards so
        // the grid reloads.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_album, parent, false);
        }
        PhotoAlum photo = list.get(position);
        ((TextView) convertView.findViewById(R.id.photo_item_describe)).setText(photo.getDescripts());
        String token = SharedPreferencesHelper.getInstance(context).get(SharedPreferencesName.TOKEN, "").toString();
        // Uri.encode with "/" allowed keeps path separators literal: "a b/c.jpg" becomes
        // "a%20b/c.jpg"; the id is appended unencoded.
        Glide.with(context)
                .load(LinkHelper.at("http://photo-server.example/a/mobile/zhgdMobileImage/showImage") + "?token=" + token
                        + "&filePath=" + Uri.encode(photo.getFilePath(), "/") + "&id=" + photo.getId())
                .into((ImageView) convertView.findViewById(R.id.photo_item_img));
        return convertView;
    }
}
