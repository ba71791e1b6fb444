/*
 * Binds WeatherHome entries into RecyclerView rows, each split into a day part and a night part.
 * Each part shows a label built from getWeeks plus a fixed suffix, a temperature, and an icon
 * chosen from the regime string. Data arrives through setLists, which triggers a full rebind. Day
 * taps and night taps go to separate callbacks, each receiving the row position. A separate
 * helper, setBackground, picks the day icon from the row position instead of the regime.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.weather.Model.Bean.WeatherHome;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class WeatherHomeAdapter extends RecyclerView.Adapter<WeatherHomeAdapter.MyViewHolder> {
    Context context;
    /**
     * Holds the caller's list object from setLists, and getLists returns that same object, so
     * edits made through it show only after a notify call.
     */
    List<WeatherHome> lists;
    LayoutInflater layoutInflater;
    private MydayClick mydayClick;
    private MynightClick mynightClick;

    //展示列表
    public WeatherHomeAdapter(Context context){
        this.lists = new ArrayList<>();
        this.context = context;
        // Looked up once and reused by onCreateViewHolder for each new row.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
    }

    public List<WeatherHome> getLists() {
        return lists;
    }

    public void setLists(List<WeatherHome> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // With a null parent, the item layout's root layout_ attributes are dropped, and the
        // layout manager applies its default params.
        View view = layoutInflater.inflate(R.layout.weather_home_item,null);
        MyViewHolder mv = new MyViewHolder(view);
        return  mv;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getLists() and lists read the same field, so the label and the regime checks use the
        // same entry. The two halves differ only in the fixed suffix appended to the week text.
        holder.time.setText(getLists().get(position).getWeeks()+"上午");
        holder.wendu.setText(getLists().get(position).getDayTemp());
        // Five regime strings select an icon; for any other value no branch runs, and the view
        // keeps whatever background it already had, including one left by a recycled row.
        // getDayRegime must be non-null for equals to be called.
        if(lists.get(position).getDayRegime().equals("晴天")){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_qing));
        }else if(lists.get(position).getDayRegime().equals("阴天")){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yin));
        }else if(lists.get(position).getDayRegime().equals("雨天")){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yu));
        }else if(lists.get(position).getDayRegime().equals("雪天")){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_xue));
        }else if(lists.get(position).getDayRegime().equals("大风")){
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weatjer_dafeng));
        }
        holder.night_time.setText(getLists().get(position).getWeeks()+"下午");
        holder.night_wendu.setText(getLists().get(position).getNightTemp());
        // Same five-way mapping as the day icon, reading getNightRegime and writing night_img.
        if(lists.get(position).getNightRegime().equals("晴天")){
            holder.night_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_qing));
        }else if(lists.get(position).getNightRegime().equals("阴天")){
            holder.night_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yin));
        }else if(lists.get(position).getNightRegime().equals("雨天")){
            holder.night_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yu));
        }else if(lists.get(position).getNightRegime().equals("雪天")){
            holder.night_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_xue));
        }else if(lists.get(position).getNightRegime().equals("大风")){
            holder.night_img.setBackground(context.getResources().getDrawable(R.mipmap.weatjer_dafeng));
        }
         // Listeners are attached only if a callback exists when the row binds, and the position
         // they report is the one from that bind.
         if(mydayClick != null){
             holder.day_rl.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     mydayClick.onClick(position);
                 }
             });
         }
        if(mynightClick !=null){
            holder.night_rl.setOnClickListener(new View.OnClickListener() {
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
        TextView time;
        ImageView img;
        TextView wendu;
        ImageView night_img;
        TextView night_time;
        TextView night_wendu;
        RelativeLayout day_rl;
        RelativeLayout night_rl;

        public MyViewHolder(View itemView){
            super(itemView);
            time = (TextView)itemView.findViewById(R.id.weather_home_item_date);
            img = (ImageView)itemView.findViewById(R.id.weather_home_item_img);
            wendu = (TextView)itemView.findViewById(R.id.weather_home_item_wendu_tv);
            night_img = (ImageView)itemView.findViewById(R.id.weather_home_item_night_img);
            night_time = (TextView)itemView.findViewById(R.id.weather_home_item_night_date);
            night_wendu= (TextView)itemView.findViewById(R.id.weather_home_item_night_wendu_tv);
            day_rl = (RelativeLayout)itemView.findViewById(R.id.weather_home_item_day_rl);
            night_rl = (RelativeLayout)itemView.findViewById(R.id.weather_home_item_night_rl);
        }
    }

    /**
     * Maps positions 0 to 4 onto the five icons in a fixed order, e.g. position 2 sets
     * weather_xue. Any other position matches no case and leaves holder.img as it was. Only the
     * day image is written, never night_img.
     */
    public void setBackground(int position,WeatherHomeAdapter.MyViewHolder holder){
        int[] imgsinte = new int[]{R.color.weather_dafeng,R.color.weather_qing,R.color.weather_xiaxue,R.color.weather_yintian,R.color.weather_yutian};
        switch (position){
            case 0:
                 holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weatjer_dafeng));
                 break;
            case 1:
                holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_qing));
                break;
            case 2:
                holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_xue));
                break;
            case 3:
                holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yin));
                break;
            case 4:
                holder.img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yu));
                break;
        }
    }


    // 声明接口  设置点击事件
    public interface MydayClick{
        /**
         * Both callback types receive the adapter position from the bind that attached the
         * listener; they share a shape but are separate types, so day and night handlers are
         * registered independently.
         */
        void onClick(int position);
    }
    public interface MynightClick{
        void onClick(int position);
    }
    /**
     * Registration is read at bind time, so rows already on screen use the new handler only after
     * they are rebound.
     */
    public void setdayMyClick(MydayClick  myClick){
        this.mydayClick = myClick;
    }
    public void setnightMyClick(MynightClick myClick){
        this.mynightClick = myClick;
    }
    public WeatherHomeAdapter.MydayClick getdayMyClick(){
        return this.mydayClick;
    }
    public WeatherHomeAdapter.MynightClick getnightMyClick(){
        return this.mynightClick;
    }
}
