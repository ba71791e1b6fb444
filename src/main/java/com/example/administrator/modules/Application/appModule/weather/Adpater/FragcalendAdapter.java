/*
 * Binds Calendlist entries into RecyclerView rows, each with a day half and a night half that show
 * regime text, date, temperature and a background image picked from the regime. Two lists drive
 * it: lists holds the real data, and Nodata_lists serves as a placeholder source whose size alone
 * matters. getItemCount counts lists when it is non-empty and otherwise falls back to
 * Nodata_lists. onBindViewHolder checks Nodata_lists first, and while it has entries every row is
 * drawn as an empty placeholder with the no-data image. setLists empties Nodata_lists before
 * notifying, which switches the rows back to real data, and one MyClick callback handles both taps
 * and long presses.
 */
package com.example.administrator.modules.Application.appModule.weather.Adpater;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.weather.Model.Bean.Calendlist;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.List;

public class FragcalendAdapter extends RecyclerView.Adapter<FragcalendAdapter.MyViewHolder> {
    Context context;
    List<Calendlist> lists;
    /**
     * This adapter reads only its size, never its entries, and a non-empty list turns every bound
     * row into a placeholder.
     */
    List<Calendlist> Nodata_lists;
    LayoutInflater layoutInflater;
    private MyClick myClick;
    //展示列表
    public FragcalendAdapter(Context context){
        this.lists = new ArrayList<>();
        this.Nodata_lists =new ArrayList<>();
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
    }

    public List<Calendlist> getLists() {
        return lists;
    }

    public void setLists(List<Calendlist> lists) {
        this.lists = lists;
        // Clears whichever placeholder list is held at this moment, so a list a caller handed to
        // setNodata_lists is emptied as well. Without this step, onBindViewHolder would keep
        // drawing placeholders even though getItemCount now counts the real entries.
        getNodata_lists().clear();
        notifyDataSetChanged();
    }

    public List<Calendlist> getNodata_lists() {
        return Nodata_lists;
    }

    public void setNodata_lists(List<Calendlist> nodata_lists) {
        // Stores the reference without notifying, so the caller must trigger a rebind. For
        // example, with lists empty and a three-entry list set here, a later notifyDataSetChanged
        // shows three placeholder rows.
        Nodata_lists = nodata_lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = layoutInflater.inflate(R.layout.fragment_calend_recy_item,null);
        MyViewHolder mv = new MyViewHolder(view);
        return  mv;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The placeholder check runs before any real data is read, so if both lists are non-empty,
        // getItemCount counts lists but each row still renders as a placeholder. Every text view
        // is blanked because a recycled holder may still show values from a previous row.
        if(getNodata_lists().size() !=0){
            holder.background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_wushuju));
            holder.night_background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_wushuju));
            holder.state_tv.setText("");
            holder.time_tv.setText("");
            holder.wendu_tv.setText("");
            holder.night_state_tv.setText("");
            holder.night_time_tv.setText("");
            holder.night_wendu_tv.setText("");
            holder.wendu.setText("");
            holder.night_wendu.setText("");
            holder.shangwu.setText("上午");
            holder.xiawu.setText("下午");
        }else{
            //  设置文字的固定显示
            holder.wendu.setText("℃");
            holder.night_wendu.setText("℃");
            holder.shangwu.setText("上午");
            holder.xiawu.setText("下午");

            //  设置天气 温度 日期
            holder.state_tv.setText(lists.get(position).getDayRegime());
            holder.time_tv.setText(lists.get(position).getSdateTimesAndroid());
            holder.wendu_tv.setText(lists.get(position).getDayTemp());
            Log.e("hhhhhhhhh","hhhhhhhhhhh=");

            // 根据天气的状态 来获取图片
            if(lists.get(position).getDayRegime().equals("晴天")){
                holder.background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_qingtian_width));
            }else if(lists.get(position).getDayRegime().equals("阴天")){
                holder.background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yintian_width));
            }else if(lists.get(position).getDayRegime().equals("雨天")){
                holder.background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yutian_width));
            }else if(lists.get(position).getDayRegime().equals("雪天")){
                holder.background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_xiaxue_width));
            }else if(lists.get(position).getDayRegime().equals("大风")){
                holder.background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_dafeng_width));
            }else{
                // A regime other than the five matched strings clears the background, so a
                // recycled row does not show the previous entry's image. The regime getters must
                // return non-null for equals to be called.
                holder.background_img.setBackground(null);
            }


            holder.night_state_tv.setText(lists.get(position).getNightRegime());
            // The night half shows the same date as the day half; only the regime, temperature and
            // image differ between the two.
            holder.night_time_tv.setText(lists.get(position).getSdateTimesAndroid());
            holder.night_wendu_tv.setText(lists.get(position).getNightTemp());
            if(lists.get(position).getNightRegime().equals("晴天")){
                holder.night_background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_qingtian_width));
            }else if(lists.get(position).getNightRegime().equals("阴天")){
                holder.night_background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yintian_width));
            }else if(lists.get(position).getNightRegime().equals("雨天")){
                holder.night_background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_yutian_width));
            }else if(lists.get(position).getNightRegime().equals("雪天")){
                holder.night_background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_xiaxue_width));
            }else if(lists.get(position).getNightRegime().equals("大风")){
                holder.night_background_img.setBackground(context.getResources().getDrawable(R.mipmap.weather_dafeng_width));
            }else{
                holder.night_background_img.setBackground(null);
            }
        }

        // Listeners are attached only when a callback exists at bind time, so setMyClick affects
        // rows from their next bind. The position passed on is the one captured at this bind.
        if(myClick != null){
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
                    // Returning true consumes the long press, so the framework does not also
                    // deliver a regular click for the same touch.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: lists with 5 entries gives 5 regardless of Nodata_lists; lists empty and
        // Nodata_lists with 2 entries gives 2 placeholder rows; both empty gives 0.
        if(lists.size() !=0){
            return lists.size();
        }else{
            return Nodata_lists.size();
        }

    }

    //定义Recycleview的内容


    class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * These are the day-half views, and the night_ fields mirror them for the second half;
         * wendu and night_wendu hold only the unit sign, or blank text in placeholder rows.
         */
        ImageView background_img;
        ImageView night_background_img;
        TextView wendu_tv;
        TextView state_tv;
        TextView time_tv;
        TextView wendu;
        TextView shangwu;
        TextView night_wendu_tv;
        TextView night_state_tv;
        TextView night_time_tv;
        TextView night_wendu;
        TextView xiawu;
        public MyViewHolder(View itemView){
            super(itemView);
            background_img = (ImageView)itemView.findViewById(R.id.fragment_calend_recy_item_background_img);
            wendu_tv = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_wendu_tv);
            state_tv = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_state_tv);
            time_tv = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_time_tv);
            wendu = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_wendu);
            shangwu = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_shangwu);
            night_background_img = (ImageView)itemView.findViewById(R.id.fragment_calend_recy_item_night_background_img);
            night_wendu_tv = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_night_wendu_tv);
            night_state_tv = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_night_state_tv);
            night_time_tv = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_night_time_tv);
            night_wendu = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_night_wendu);
            xiawu = (TextView)itemView.findViewById(R.id.fragment_calend_recy_item_xiawu);
        }
    }

    //定义接口
    public interface MyClick{
        /**
         * Both methods receive the adapter position captured when the row was last bound.
         */
        void onClick(int position);
        void onLongClick(int position);
    }
    //声明set方法

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
