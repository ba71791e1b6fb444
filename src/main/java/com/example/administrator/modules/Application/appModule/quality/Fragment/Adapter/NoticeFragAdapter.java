/*
 * Presents SecInfo records as RecyclerView rows showing the first photo, the user's name, the
 * check content and the tree name. NoticeFragment fills the adapter with setList, attaches it and
 * notifies it. onCreateViewHolder inflates noticefragment_item and caches its views in MyItem, and
 * onBindViewHolder copies the record at each position into them. Clicks and long clicks go, with
 * the row position, to the AllFragAdapter.MyClick given to setMyClick.
 */
package com.example.administrator.modules.Application.appModule.quality.Fragment.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.quality.Model.Http;
import com.example.administrator.modules.Application.appModule.Inspection.Util.SecInfo;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Empty until setList replaces it with the caller's own list object, which NoticeFragment also
     * reads when a row is clicked.
     */
    List<SecInfo> list;
    LayoutInflater layoutInflater;

    /**
     * Uses AllFragAdapter's callback type; NoticeFragment passes an AllFragAdapter.MyClick here.
     */
    private AllFragAdapter.MyClick myClick;

    /**
     * Photo endpoint, completed per row with imagePath and token parameters.
     */
    String url
            = Http.Url+"zhgd/a/mobile/zhgdMobileQuality/getPhoto";

    public NoticeFragAdapter(Context context){
        this.context=context;
        list=new ArrayList<>();
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<SecInfo> getList() {
        return list;
    }

    public void setList(List<SecInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=layoutInflater.inflate(R.layout.noticefragment_item,null);
        RecyclerView.ViewHolder vh=new MyItem(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyItem myItem=(MyItem)holder;
        final SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);

        //通过GLide框架加载图片
        if(list.get(position).getImgCompress()!=null &&
                list.get(position).getImgCompress().length()!=0) {
            Glide.with(context).load(url + "?imagePath=" + list.get(position).getImgCompress().split("Split")[0] + "&token=" + preferences.get(SharedPreferencesName.TOKEN, "")).into(((MyItem) holder).img);
        } else {
            // Loading null drops any request left on a reused row, so it does not show another
            // record's picture.
            Glide.with(context).load((String) null).into(myItem.img);
        }

        myItem.name.setText(list.get(position).getUser().getName()+":");
        myItem.source.setText(list.get(position).getCheckCon());
        myItem.check_state.setText(list.get(position).getTreeName());

        // No listeners are added while no MyClick is set, so rows bound before setMyClick stay
        // inert until they are bound again.
        if(myClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myClick.onClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    myClick.onLongClick(position);
                    // Returning true keeps a long press from also counting as a click.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once per inflated layout.
     */
    class MyItem extends RecyclerView.ViewHolder{

        TextView name,source,time,check_state;
        ImageView img;

        public MyItem(View itemView) {
            super(itemView);

            img=itemView.findViewById(R.id.notice_taskfrag_recyc_item_img);
            name=itemView.findViewById(R.id.notice_taskfrag_recyc_item_name_tv);
            source=itemView.findViewById(R.id.notice_taskfrag_recyc_item_source_tv);
            time=itemView.findViewById(R.id.notice_taskfrag_recyc_item_time_tv);
            check_state=itemView.findViewById(R.id.notice_taskfrag_recyc_item_check_state_tv);

        }
    }

    public AllFragAdapter.MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(AllFragAdapter.MyClick myClick) {
        this.myClick = myClick;
    }

    public interface MyClick{
        void onClick(int position);
        void onLongClick(int position);
    }
}
