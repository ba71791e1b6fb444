/*
 * Binds a list of Reportlist entries into RecyclerView rows, each showing a date plus a day icon
 * and a night icon chosen from the entry's regime strings. Callers replace the data through
 * setLists, which triggers a full rebind. They may also register separate day and night click
 * callbacks, and each callback receives the row position. Row backgrounds alternate by position
 * parity, and every bind sets both icons, so a recycled holder does not keep images from an
 * earlier row.
 */
package com.example.administrator.modules.Application.appModule.weather.Adpater;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.weather.Model.Bean.Reportlist;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class FragReportAdapter extends RecyclerView.Adapter<FragReportAdapter.MyViewHolder> {
    Context context;
    /**
     * Holds the same list object passed to setLists, not a copy, and getLists returns it too;
     * changes made to it from outside appear only after a notify call makes the rows rebind.
     */
    List<Reportlist> lists;
    LayoutInflater layoutInflater;
    /**
     * Stays null until setdayMyClick is called; onBindViewHolder reads it at bind time, so a
     * callback set after rows are bound reaches them only once they are rebound.
     */
    private MydayClick mydayClick;
    private MynightClick mynightClick;

    //展示列表
    public FragReportAdapter(Context context){
        this.lists = new ArrayList<>();
        this.context = context;
        // The inflater is looked up once here and reused by onCreateViewHolder for every new row.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
    }

    public List<Reportlist> getLists() {
        return lists;
    }

    public void setLists(List<Reportlist> lists) {
        this.lists = lists;
        // notifyDataSetChanged rebinds every visible row, so each one picks up its new position,
        // its new entry and the current click callbacks.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
       // Inflating with no parent means the root's layout_ attributes from the item layout are not
       // applied, and the layout manager supplies default layout params instead.
       View view = layoutInflater.inflate(R.layout.fragment_report_item,null);
       MyViewHolder mv = new MyViewHolder(view);
       return  mv;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.date.setText(lists.get(position).getSdateTimes());
        // Odd positions get the weather_background colour and even ones get white, e.g. rows 0, 2
        // and 4 are white while rows 1 and 3 are tinted; both branches set a value because a
        // recycled holder keeps the previous row's background.
        if(position % 2 != 0){
            holder.background_ll.setBackground(context.getResources().getDrawable(R.color.weather_background));
        }else{
            holder.background_ll.setBackground(context.getResources().getDrawable(R.color.white));
        }

        // Only these five regime strings pick an image. Any other value clears the image view,
        // and getDayRegime must not return null here.
        if(lists.get(position).getDayRegime().equals("晴天")){
            holder.shangwu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_qing));
        }else if(lists.get(position).getDayRegime().equals("阴天")){
            holder.shangwu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_yin));
        }else if(lists.get(position).getDayRegime().equals("雨天")){
            holder.shangwu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_yu));
        }else if(lists.get(position).getDayRegime().equals("雪天")){
            holder.shangwu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_xiaxue));
        }else if(lists.get(position).getDayRegime().equals("大风")){
            holder.shangwu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_dafeng));
        }else{
            holder.shangwu_img.setImageDrawable(null);
        }
        // Uses the same five-way mapping as the day icon, here reading getNightRegime and writing
        // to the second image view.
        if(lists.get(position).getNightRegime().equals("晴天")){
            holder.xiawu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_qing));
        }else if(lists.get(position).getNightRegime().equals("阴天")){
            holder.xiawu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_yin));
        }else if(lists.get(position).getNightRegime().equals("雨天")){
            holder.xiawu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_yu));
        }else if(lists.get(position).getNightRegime().equals("雪天")){
            holder.xiawu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_xiaxue));
        }else if(lists.get(position).getNightRegime().equals("大风")){
            holder.xiawu_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.report_dafeng));
        }else{
            holder.xiawu_img.setImageDrawable(null);
        }
        // The listener captures position as it was at this bind, so after an insert or removal
        // that does not rebind this row, the callback still reports the old index.
        if(mydayClick != null){
            holder.shangwu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mydayClick.onClick(position);
                }
            });
        }
        if(mynightClick !=null){
            holder.xiawu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mynightClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    //定义Recycleview的内容


    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView date;
        ImageView shangwu_img;
        ImageView xiawu_img;
        LinearLayout background_ll;
        RelativeLayout shangwu_rl;
        RelativeLayout xiawu_rl;
        public MyViewHolder(View itemView){
            super(itemView);
            date = (TextView)itemView.findViewById(R.id.fragment_report_item_date_tv);
            shangwu_img = (ImageView)itemView.findViewById(R.id.fragment_report_item_shangwu_img);
            xiawu_img = (ImageView)itemView.findViewById(R.id.fragment_report_item_xiawu_img);
            background_ll = (LinearLayout)itemView.findViewById(R.id.fragment_report_item_background_ll);
            shangwu_rl = (RelativeLayout)itemView.findViewById(R.id.fragment_report_item_shangwu_rl);
            xiawu_rl = (RelativeLayout)itemView.findViewById(R.id.fragment_report_item_xiawu_rl);
        }
    }

    // 声明接口  设置点击事件
    public interface MydayClick{
        /**
         * Receives the adapter position of the tapped day section; the night interface has the
         * same shape but is a separate type, so each half can have its own handler.
         */
        void onClick(int position);
    }
    public interface MynightClick{
        void onClick(int position);
    }
    public void setdayMyClick(MydayClick  myClick){
        this.mydayClick = myClick;
    }
    public void setnightMyClick(MynightClick myClick){
        this.mynightClick = myClick;
    }
    public FragReportAdapter.MydayClick getdayMyClick(){
        return this.mydayClick;
    }
    public FragReportAdapter.MynightClick getnightMyClick(){
        return this.mynightClick;
    }
}
