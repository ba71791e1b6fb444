/*
 * Fills a ListView of Notice_Home entries, reusing row views through a ViewHolder kept in each
 * view's tag. Each row shows title, content, author, date and read count. Type "1" shows an
 * importance icon. Row 0 instead shows a header section and never the icon, and row 1 is shifted
 * down by 20 pixels. Every visual choice is set both ways on each bind, so a recycled view keeps
 * nothing from an earlier row.
 */
package com.example.administrator.modules.Application.appModule.Notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Notice.Bean.Notice_Home;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class Noticeadapter extends BaseAdapter {
    private Context context;
    private List<Notice_Home> lists;
    private LayoutInflater layoutInflater;
    SharedPreferencesHelper preferences;

    public Noticeadapter(Context mContext) {
        this.context = mContext;
        preferences= SharedPreferencesHelper.getInstance(mContext);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lists = new ArrayList<>();
    }

    public List<Notice_Home> getLists() {
        return lists;
    }

    public void setLists(List<Notice_Home> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list given to setLists shows as zero rows.
        return (lists==null)? 0:lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it follows the row's place, not the notice, when the
        // data changes.
        return (long) i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A new view and holder are built only when no recycled view is given; otherwise the
        // holder comes back from the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.activity_noticehome_list_item, null);
            holder = new ViewHolder(view);
            context = viewGroup.getContext();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
       // Type "1" marks a notice as important and shows the icon; any other value hides it.
       if (lists.get(position).getType().equals("1")){
          holder.important_img.setVisibility(View.VISIBLE);
       }else{
           holder.important_img.setVisibility(View.GONE);
       }
       // Row 0 overrides the type check: its header section is shown and the icon hidden whatever
       // its type.
       if (position==0){
           holder.zhongyao_rl.setVisibility(View.VISIBLE);
           holder.important_img.setVisibility(View.GONE);
       }else {
           holder.zhongyao_rl.setVisibility(View.GONE);
       }

       if (position==1){
           // Translation moves only where the row is drawn, not its layout space, and it is reset
           // to 0 for other positions so a recycled view does not keep the offset.
           holder.linearLayout.setTranslationY(20f);
       }else {
           holder.linearLayout.setTranslationY(0f);
       }
        holder.title.setText(lists.get(position).getTitles());
        holder.content.setText(lists.get(position).getContents());
        holder.name.setText(lists.get(position).getUserName());
        holder.time.setText(lists.get(position).getNoticesDate());
        // The read count gets the unit appended, e.g. 12 becomes "12人".
        holder.peoplenumber.setText(lists.get(position).getReadNumber()+"人");
        return view;
    }


    /**
     * Caches the row's child views so getView looks them up only when a row is first inflated.
     */
    class ViewHolder  {
        TextView title;
        TextView content;
        TextView name;
        TextView time;
        TextView peoplenumber;
        RelativeLayout zhongyao_rl;
        LinearLayout linearLayout;

        ImageView important_img;
        View jianju_view;


        public ViewHolder(View itemView) {
        zhongyao_rl=(RelativeLayout)itemView.findViewById(R.id.activity_notice_home_item_zhongyao_rl);
            linearLayout=(LinearLayout)itemView.findViewById(R.id.activity_notice_home_ll) ;
            important_img=(ImageView)itemView.findViewById(R.id.activity_notice_home_zhongyao_img);
            title=(TextView)itemView.findViewById(R.id.activity_notice_home_item_title_tv) ;
            content=(TextView)itemView.findViewById(R.id.activity_notice_home_item_content_tv);
            name=(TextView)itemView.findViewById(R.id.activity_notice_home_item_name_tv) ;
            time=(TextView)itemView.findViewById(R.id.activity_notice_home_item_time_tv) ;
            peoplenumber=(TextView)itemView.findViewById(R.id.activity_notice_home_item_peoplenum_tv) ;

        }
    }


}
