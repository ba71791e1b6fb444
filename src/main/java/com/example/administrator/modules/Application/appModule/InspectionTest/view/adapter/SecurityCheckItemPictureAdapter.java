/*
 * Displays a horizontal row of photos given as server paths, and opens PicViewerActivity at the
 * tapped photo. Each path has its backslashes turned into slashes and is then made into a request
 * URL. That URL is RequestHelper.url with the stored login token and the path passed through
 * Unicode.string2Unicode. The constructor builds the URLs passed to the viewer, and each bind
 * builds the same kind of URL again for Glide.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.Inspection.ninegridlayout.view.PicViewerActivity;
import com.example.administrator.modules.Application.appModule.measuring.model.http.RequestHelper;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.example.administrator.system.util.Unicode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SecurityCheckItemPictureAdapter extends RecyclerView.Adapter<SecurityCheckItemPictureAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    /**
     * Full request URLs in the same order as list, handed whole to the viewer so that it can page
     * through every photo.
     */
    private List<String> listUrl;

    /**
     * Throws UnsupportedEncodingException when Unicode.string2Unicode does, so no adapter is made
     * if any path fails.
     */
    public SecurityCheckItemPictureAdapter(Context context, List<String> list) throws UnsupportedEncodingException {
        this.context = context;
        this.list = list;
        listUrl = new ArrayList<>();
        if(list != null){
            for(String s : list){
                // Normalizes Windows-style separators, so "img\2\a.jpg" becomes "img/2/a.jpg"
                // before encoding.
                String path = s.replace("\\", "/");
                Log.e("path", path);
                Log.e("imagePath", RequestHelper.url + "?imagePath=" + Unicode.string2Unicode(path));
                // The token is read at this point and defaults to "" when none is stored. An empty
                // token still gives a URL, just with an empty token parameter.
                listUrl.add(RequestHelper.url + "?token=" + SharedPreferencesHelper.getInstance(context).get(SharedPreferencesName.TOKEN, "")
                        + "&imagePath=" + Unicode.string2Unicode(path));
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.check_info_picture_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Reads the token again at bind time, so the thumbnails use the current token while the
        // viewer list keeps the one read in the constructor. The placeholder shows until Glide
        // finishes loading.
        Glide.with(context).load(RequestHelper.url + "?token=" + SharedPreferencesHelper.getInstance(context).get(SharedPreferencesName.TOKEN, "")
        + "&imagePath=" + Unicode.string2Unicode(list.get(position).replace("\\", "/")))
                .placeholder(R.mipmap.photo).into(viewHolder.picture);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound. It stays correct only because this
                // adapter never changes its list.
                picViewer(position, listUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView picture;
        public ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.picture);
        }
    }

    /**
     * 打开图片查看界面
     *
     * @param initIndex
     * @param imagePaths
     */
    public void picViewer(int initIndex, List<String> imagePaths) {
        Intent intent = new Intent(context, PicViewerActivity.class);
        // The cast needs an ArrayList. That holds for listUrl, but a caller passing another List
        // type gets ClassCastException.
        intent.putStringArrayListExtra("data", (ArrayList<String>) imagePaths);
        intent.putExtra("index", initIndex);
        context.startActivity(intent);
    }
}
