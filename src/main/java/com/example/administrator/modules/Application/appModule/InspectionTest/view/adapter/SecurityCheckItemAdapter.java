/*
 * Shows the rectification history of a security check as a list. Each row shows a name, a date,
 * text and photos taken from one SecRects. Once that entry has been reviewed, the row also shows
 * the review result, date, text and photos. The photos for each part are split from one stored
 * string and handed to a nested horizontal RecyclerView driven by SecurityCheckItemPictureAdapter.
 * Encoding failures raised while that adapter is built are passed to an optional listener instead
 * of being thrown. Binding also records in rectsId the id of an entry that has no review yet.
 */
package com.example.administrator.modules.Application.appModule.InspectionTest.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecInfo;
import com.example.administrator.modules.Application.appModule.InspectionTest.model.bean.createSucurityCheck.SecRects;
import com.example.administrator.modules.R;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class SecurityCheckItemAdapter extends RecyclerView.Adapter<SecurityCheckItemAdapter.ViewHolder>{

    private Context context;
    private List<SecRects> list;
    private SecInfo secInfo;

    /**
     * Optional. When it is null, an UnsupportedEncodingException from a photo adapter is caught
     * and dropped, and that photo strip stays as it was.
     */
    public OnImageLoadingFailedListener onImageLoadingFailedListener;
    /**
     * Holds the id of the most recently bound entry without a review. Binding only overwrites it
     * and never resets it to null. Rows bind as they scroll into view, so the value follows bind
     * order, not list order.
     */
    public String rectsId = null;

    public void setOnImageLoadingFailedListener(OnImageLoadingFailedListener onImageLoadingFailedListener) {
        this.onImageLoadingFailedListener = onImageLoadingFailedListener;
    }

    public SecurityCheckItemAdapter(Context context, List<SecRects> list, SecInfo secInfo) {
        this.context = context;
        this.list = list;
        this.secInfo = secInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_info_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SecRects secRects = list.get(position);
        // The name must contain a comma, and only the part after the first comma is shown. For
        // example "7,Inspector" shows "Inspector". A name with no comma throws
        // ArrayIndexOutOfBoundsException.
        holder.rectifyName.setText(secRects.getName().split(",")[1]);
        holder.rectifyDate.setText(secRects.getCreateDate());
        holder.rectifyCon.setText(secRects.getRectifiesBackInfo());
        if(secRects.getRectifiesFile() != null && !secRects.getRectifiesFile().trim().equals("")){
            // "Split" is used literally as the separator, so "a.jpgSplitb.jpg" gives two paths.
            // String.split drops trailing empty pieces.
            String[] reg = secRects.getRectifiesFile().split("Split");
            List<String> reqList = Arrays.asList(reg);
            // The holder may be recycled from another row, so the layout manager and adapter are
            // set again on every bind.
            LinearLayoutManager linearLayout = new LinearLayoutManager(context);
            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rectifyRecycler.setLayoutManager(linearLayout);
            try {
                // The picture adapter's constructor builds every request URL up front, which is
                // where the encoding exception can come from.
                holder.rectifyRecycler.setAdapter(new SecurityCheckItemPictureAdapter(context, reqList));
            } catch (UnsupportedEncodingException e) {
                if(onImageLoadingFailedListener != null){
                    onImageLoadingFailedListener.onImageLoadingFailed(e);
                }
            }
        }else{
            // Clearing the adapter stops a recycled holder from still showing the photos of the
            // row it held before.
            holder.rectifyRecycler.setAdapter(null);
        }


        //已评审
        if(secRects.getSecReview() != null){
            holder.rectifyLayout.setVisibility(View.VISIBLE);
            // A reviewIndex of exactly "0" selects the first state image, and any other value
            // selects the second. A null reviewIndex throws NullPointerException.
            if(secRects.getSecReview().getReviewIndex().equals("0")){
                holder.rectifyStateImage.setBackgroundResource(R.mipmap.inspection_yitongguo);
            }else{
                holder.rectifyStateImage.setBackgroundResource(R.mipmap.inspection_weitongguo);
            }
            // The reviewer name comes from secInfo rather than from the entry, so every reviewed
            // row shows the same name. It also needs a comma, as above.
            holder.checkName.setText(secInfo.getName().split(",")[1]);
            holder.checkDate.setText(secRects.getSecReview().getCreateDate());
            holder.checkCon.setText(secRects.getSecReview().getReviewInfo());
            if(secRects.getSecReview().getReviewFile() != null && !secRects.getSecReview().getReviewFile().trim().equals("")){
                String[] reg = secRects.getSecReview().getReviewFile().split("Split");
                List<String> reqList = Arrays.asList(reg);
                LinearLayoutManager linearLayout = new LinearLayoutManager(context);
                linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.checkRecycler.setLayoutManager(linearLayout);
                try {
                    holder.checkRecycler.setAdapter(new SecurityCheckItemPictureAdapter(context, reqList));
                } catch (UnsupportedEncodingException e) {
                    if(onImageLoadingFailedListener != null){
                        onImageLoadingFailedListener.onImageLoadingFailed(e);
                    }
                }
            }else{
                holder.checkRecycler.setAdapter(null);
            }
        }else{
            // With no review, the review layout is hidden, and the entry's id becomes the current
            // rectsId.
            holder.rectifyLayout.setVisibility(View.GONE);
            rectsId = secRects.getId();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView checkName;
        TextView checkDate;
        TextView checkCon;
        RecyclerView checkRecycler;

        RelativeLayout rectifyLayout;
        TextView rectifyName;
        TextView rectifyDate;
        ImageView rectifyStateImage;
        TextView rectifyCon;
        RecyclerView rectifyRecycler;
        public ViewHolder(View itemView) {
            super(itemView);
            checkName = (TextView) itemView.findViewById(R.id.check_info_item_check_nmae);
            checkDate = (TextView) itemView.findViewById(R.id.check_info_item_check_date);
            checkCon = (TextView) itemView.findViewById(R.id.check_info_item_check_con);
            checkRecycler = (RecyclerView) itemView.findViewById(R.id.check_info_item_check_recycler);

            rectifyLayout = (RelativeLayout) itemView.findViewById(R.id.check_info_item_rectify_layout);
            rectifyName = (TextView) itemView.findViewById(R.id.check_info_item_rectify_nmae);
            rectifyDate = (TextView) itemView.findViewById(R.id.check_info_item_rectify_date);
            rectifyStateImage = (ImageView) itemView.findViewById(R.id.check_info_item_rectify_state_image);
            rectifyCon = (TextView) itemView.findViewById(R.id.check_info_item_rectify_con);
            rectifyRecycler = (RecyclerView) itemView.findViewById(R.id.check_info_item_rectify_recycler);
        }
    }


    /**
     * Called with the exception thrown while building a SecurityCheckItemPictureAdapter for either
     * photo strip.
     */
    public interface OnImageLoadingFailedListener{
        void onImageLoadingFailed(UnsupportedEncodingException e);
    }
}
