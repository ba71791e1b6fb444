/*
 * Lists TechInfo files in a RecyclerView, each row showing the name with a ".pdf" or ".dwg"
 * suffix, a matching icon loaded through Glide, the creation time and the file size. The suffix
 * and icon come only from the last three characters of the file path, so a path that does not end
 * in "pdf" is shown as a CAD drawing whatever its real extension. That check needs getFilePath to
 * be non-null and at least three characters long. setList replaces the data and redraws, and a
 * MyClick set before rows bind receives the tapped position.
 */
package com.example.administrator.modules.Application.appModule.Technicalmanagement.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.modules.Application.appModule.Technicalmanagement.Util.TechInfo;
import com.example.administrator.modules.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConstructiontwoAdapter extends RecyclerView.Adapter<ConstructiontwoAdapter.MyviewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    List<TechInfo> list;

    public List<TechInfo> getList() {
        return list;
    }

    public void setList(List<TechInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ConstructiontwoAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.construction_two_code_item, parent, false);
        MyviewHolder my = new MyviewHolder(view);
        return my;
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        // the last three characters of the file path decide between PDF and CAD
        if (list.get(position).getFilePath().substring(list.get(position).getFilePath().length() - 3).equalsIgnoreCase("pdf")) {
            // A "pdf" suffix in any letter case reaches here, as the click handler opens it in the
            // PDF viewer.
            holder.name.setText(list.get(position).getName() + ".pdf");
            // Both branches load an icon, so a recycled row never keeps the icon of the other file
            // kind.
            Glide.with(context).load(R.mipmap.pdffile).into(holder.img);
        } else {
            // Any other ending, for example "DWG", "dxf" or "txt", lands here: a path
            // "plans/a.DWG" named "a" shows as "a.dwg" with the CAD icon.
            holder.name.setText(list.get(position).getName() + ".dwg");
            Glide.with(context).load(R.mipmap.cad).into(holder.img);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Unlike ConstructionAdapter, which parses a date string through DateUtil, getCreateDate
        // is handed straight to the Date constructor.
        Date date = new Date(list.get(position).getCreateDate());
        holder.time.setText(sdf.format(date));
        // The file size is shown exactly as getFileSize returns it, with no unit added here.
        holder.memory.setText(list.get(position).getFileSize());
        // Listeners are attached only while myClick is set; rows bound earlier keep their old
        // listener, or none, until they are rebound.
        if (myClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        return size;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView time;
        TextView memory;

        public MyviewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.construction_two_code_item_img);
            name = (TextView) itemView.findViewById(R.id.construction_two_code_item_name_tv);
            time = (TextView) itemView.findViewById(R.id.construction_two_code_item_time_tv);
            memory = (TextView) itemView.findViewById(R.id.construction_two_code_item_memory_tv);
        }
    }

    public interface MyClick {
        void onClick(int position);
    }

    private MyClick myClick;

    public MyClick getMyClick() {
        return myClick;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }
}
