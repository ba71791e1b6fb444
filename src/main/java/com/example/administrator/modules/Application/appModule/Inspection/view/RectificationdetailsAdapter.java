/*
 * Shows rectification replies in a RecyclerView, one row per SecReview. setDatalist replaces the
 * list and redraws all rows; each row view is inflated once, MyItem caches its four text views,
 * and onBindViewHolder fills them from the review at that position.
 */
package com.example.administrator.modules.Application.appModule.Inspection.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.Inspection.Util.SecReview;
import com.example.administrator.modules.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 整改详情：每条整改回复一行，显示整改人、时间、回复内容、图片数，以及检查人的复检结果。
 */
public class RectificationdetailsAdapter extends RecyclerView.Adapter<RectificationdetailsAdapter.MyItem> {
    Context context;
    ArrayList<SecReview> datalist;

    public RectificationdetailsAdapter(Context context) {
        this.context = context;
        datalist = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy; null is allowed and shows no rows, because
     * getItemCount returns 0 for it.
     */
    public void setDatalist(ArrayList<SecReview> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    @Override
    public MyItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView adds the row to the parent
        // itself.
        return new MyItem(LayoutInflater.from(context).inflate(R.layout.rectification_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyItem holder, int position) {
        SecReview review = datalist.get(position);
        // Shows only the second comma-separated part: "u1,Zhang" gives "Zhang", and a name with no
        // comma gives an empty name.
        String[] name = review.getName() == null ? new String[0] : review.getName().split(",");
        holder.name.setText("整改人：" + (name.length > 1 ? name[1] : ""));
        holder.time.setText(review.getCreateDate());
        String files = review.getRectifiesFile();
        // Counts the pieces between "Split" separators: "a.jpgSplitb.jpg" gives 2; null or empty
        // gives 0, which adds no photo suffix.
        int photos = files == null || files.length() == 0 ? 0 : files.split("Split").length;
        holder.content.setText(review.getRectifiesBackInfo() + (photos > 0 ? "（图片" + photos + "张）" : ""));
        Map<String, String> secReview = review.getSecReview();
        // A null map means the reply has not been re-inspected yet.
        if (secReview == null) {
            holder.review.setText("待复检");
        } else {
            // Only reviewIndex "0" counts as passed; any other value, or a missing key, shows the
            // not-passed text.
            holder.review.setText(("0".equals(secReview.get("reviewIndex")) ? "复检通过：" : "复检不通过：") + secReview.get("reviewInfo"));
        }
    }

    @Override
    public int getItemCount() {
        return datalist == null ? 0 : datalist.size();
    }

    class MyItem extends RecyclerView.ViewHolder {
        TextView name, time, content, review;

        public MyItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.rectification_details_item_name_tv);
            time = (TextView) itemView.findViewById(R.id.rectification_details_item_time_tv);
            content = (TextView) itemView.findViewById(R.id.rectification_details_item_content_tv);
            review = (TextView) itemView.findViewById(R.id.rectification_details_item_review_tv);
        }
    }
}
