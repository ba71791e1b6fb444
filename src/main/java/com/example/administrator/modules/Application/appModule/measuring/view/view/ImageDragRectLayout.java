/*
 * A layout that shows one image and lets the user drop PictureTagView tags on it by tapping. Each
 * tag can be dragged once the move passes a 10-pixel threshold, and tapping a tag reports it to
 * OnIconClickListener. Tags live in iconList and result views in markList; both are placed by left
 * and top margins, so a mark copies its tag's margins. addMarkIcon lays results over the tags by
 * index. removeAllIcon with results turns the last one into a final mark and passes the layout to
 * AddMarkCallBack, while the no-argument removeAllIcon clears everything.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.modules.Application.appModule.measuring.model.bean.MeasuringPointBean;
import com.obderix.paint.PictureTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示平面图, 点击图片添加可拖动的实测点标签, 保存后在标签处显示实测结果
 */
public class ImageDragRectLayout extends RelativeLayout {
    private ImageView imageView;
    /**
     * Tags in the order they were added. Index i pairs with the i-th element of each result list
     * in addMarkIcon.
     */
    private List<PictureTagView> iconList = new ArrayList<>();
    /**
     * Result views shown over the tags. They stay after the tags are removed, until addMarkIcon or
     * the no-argument removeAllIcon clears them.
     */
    private List<MarkFinalView> markList = new ArrayList<>();
    private OnIconClickListener onIconClickListener;
    private AddMarkCallBack callBack;

    public ImageDragRectLayout(Context context) {
        this(context, null);
    }

    public ImageDragRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first, so every tag and mark added later draws on top of the image.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param url 网络图片地址或本地图片路径
     */
    public void setImage(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        // This check also covers https. Memory and disk caches are skipped, so the same URL is
        // fetched again on every call.
        if (url.startsWith("http")) {
            Glide.with(getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        } else {
            // Decodes on the calling thread. If the file can't be decoded, decodeFile returns null
            // and the image is cleared.
            imageView.setImageBitmap(BitmapFactory.decodeFile(url));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event is what lets this view receive ACTION_UP. Taps that land
        // on a tag are consumed by the tag's own listener and add no new tag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            addIcon((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    private void addIcon(int x, int y) {
        final PictureTagView tagView = new PictureTagView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The tap point becomes the tag's top-left corner, not its center.
        params.leftMargin = x;
        params.topMargin = y;
        addView(tagView, params);
        iconList.add(tagView);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIconClickListener != null) {
                    onIconClickListener.onIconClick(v);
                }
            }
        });
        // This listener consumes every event, so the click listener above runs only through
        // performClick on a tap.
        tagView.setOnTouchListener(new OnTouchListener() {
            float downX, downY;
            boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        // Dragging starts once either axis passes 10 px and then follows every
                        // move. For example, a press at x 100 and a move to 115 give a dx of 15
                        // and shift the tag 15 px; a following move to 118 shifts it 3 px more.
                        if (moved || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                            moved = true;
                            // Margins are clamped at 0, so a tag cannot be dragged past the left
                            // or top edge.
                            lp.leftMargin = Math.max(0, lp.leftMargin + dx);
                            lp.topMargin = Math.max(0, lp.topMargin + dy);
                            v.setLayoutParams(lp);
                            // Reset so the next dx is measured from this event rather than from
                            // the original press.
                            downX = event.getRawX();
                            downY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A press with no drag counts as a tap.
                        if (!moved) {
                            v.performClick();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * @return 当前的标签, 还没有标签时为null
     */
    public List<PictureTagView> getIconList() {
        // Returns a copy, so callers cannot change the internal list. Callers must handle null
        // when there are no tags.
        return iconList.isEmpty() ? null : new ArrayList<>(iconList);
    }

    /**
     * 在每个标签处显示它的实测结果
     */
    public void addMarkIcon(String number, List<MeasuringPointBean> vertical, List<MeasuringPointBean> flatness, List<MeasuringPointBean> section) {
        // Old marks are removed first so that repeated calls don't stack results.
        for (MarkFinalView mark : markList) {
            removeView(mark);
        }
        markList.clear();
        // Stops at the shorter of the tag list and vertical. flatness and section are read at the
        // same index, so they must be at least as long as vertical. For example, 3 tags and 2
        // vertical values give 2 marks, and the third tag gets none.
        for (int i = 0; i < iconList.size() && i < vertical.size(); i++) {
            // MarkFinalView receives section, flatness, vertical and number, which is the reverse
            // of this method's parameter order.
            addMark(iconList.get(i), new MarkFinalView(getContext(), section.get(i), flatness.get(i), vertical.get(i), number));
        }
    }

    private void addMark(View at, MarkFinalView mark) {
        // The target must already carry RelativeLayout params with margins, as every tag and mark
        // added by this class does.
        LayoutParams tagParams = (LayoutParams) at.getLayoutParams();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = tagParams.leftMargin;
        params.topMargin = tagParams.topMargin;
        addView(mark, params);
        markList.add(mark);
    }

    /**
     * 保存成功: 去掉标签, 最后一个实测点显示服务器给出的编号, 然后通知回调截图上传
     */
    public void removeAllIcon(String number, MeasuringPointBean vertical, MeasuringPointBean flatness, MeasuringPointBean section) {
        // With no tags, nothing is placed and only the callback runs.
        if (!iconList.isEmpty()) {
            // If marks exist, the last mark is replaced; otherwise the last tag is. The new mark
            // takes that view's position before the view is removed. For example, with 3 tags and
            // 3 marks, mark 3 is swapped for one showing number, marks 1 and 2 stay, and all tags
            // are removed.
            View last = markList.isEmpty() ? iconList.get(iconList.size() - 1) : markList.remove(markList.size() - 1);
            MarkFinalView mark = new MarkFinalView(getContext(), section, flatness, vertical, number);
            addMark(last, mark);
            removeView(last);
        }
        for (PictureTagView tagView : iconList) {
            removeView(tagView);
        }
        iconList.clear();
        // Runs after the tags are gone, so the layout passed on shows only the image and the
        // marks.
        if (callBack != null) {
            callBack.addFinal(this);
        }
    }

    /**
     * 去掉所有标签和实测结果, 只留图片
     */
    public void removeAllIcon() {
        // Unlike the overload above, this fires no callback and keeps no marks.
        for (PictureTagView tagView : iconList) {
            removeView(tagView);
        }
        for (MarkFinalView mark : markList) {
            removeView(mark);
        }
        iconList.clear();
        markList.clear();
    }

    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    public void setCallBack(AddMarkCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnIconClickListener {
        void onIconClick(View view);
    }

    public interface AddMarkCallBack {
        void addFinal(ImageDragRectLayout view);
    }
}
