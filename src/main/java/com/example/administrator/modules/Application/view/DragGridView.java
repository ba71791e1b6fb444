/*
 * Turns a GridView into an editable menu. A long press on any item other than the add item enters
 * edit mode and starts a drag from that item. While a drag is active, this view takes over touch
 * events: moves reorder items, and lifting the finger ends the drag and saves. The "完成" button
 * placed in the container given to setDetermineBtnView ends editing and saves. Saving writes the
 * adapter's static melist to shared preferences as JSON, so the adapter must be a
 * DragGridBaseAdapterImp.
 */
package com.example.administrator.modules.Application.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.adapter.DragGridBaseAdapterImp;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 可编辑的菜单网格：长按进入编辑（显示删除按钮），拖动调整顺序，点删除移出菜单，“完成”保存
 */
public class DragGridView extends GridView {
    private LinearLayout determineBtnView;
    /**
     * Index of the item being dragged, or INVALID_POSITION when no drag is active; onTouchEvent
     * decides how to behave from this value.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getId() == R.id.add) {
                    // Returning false leaves the long press on the add item unconsumed, so no edit
                    // or drag starts.
                    return false;
                }
                startEdit();
                // Set after startEdit so the touch moves that follow are handled as a drag.
                dragPosition = position;
                return true;
            }
        });
    }

    /**
     * 主界面中放置“完成”按钮的容器
     */
    public void setDetermineBtnView(LinearLayout determineBtnView) {
        this.determineBtnView = determineBtnView;
    }

    private DragGridBaseAdapterImp adapter() {
        // Throws ClassCastException if an adapter of another type is set.
        return (DragGridBaseAdapterImp) getAdapter();
    }

    /**
     * 进入编辑状态：显示删除按钮，隐藏“添加”，底部显示“完成”
     */
    private void startEdit() {
        adapter().setHideItem(AdapterView.INVALID_POSITION);
        // Without a container no "完成" button exists, so nothing in this class calls finishEdit.
        if (determineBtnView != null) {
            TextView textView = new TextView(getContext());
            textView.setText("完成");
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishEdit();
                }
            });
            // Removing the old children first keeps a single button, even when editing starts
            // again.
            determineBtnView.removeAllViews();
            determineBtnView.addView(textView);
            determineBtnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束编辑：隐藏删除按钮，保存菜单
     */
    private void finishEdit() {
        removeDragImage();
        adapter().setShowDeleteButton(true);
        adapter().setIsShowIcans(false);
        saveMenu();
        if (determineBtnView != null) {
            // INVISIBLE keeps the container's space in the layout.
            determineBtnView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 删除某项：移到隐藏菜单（MENU_DELETE），保存菜单
     */
    public void removeItemAnimation(int position) {
        // Out-of-range positions are ignored, so nothing is removed or saved.
        if (position >= 0 && position < adapter().getCount()) {
            adapter().removeItem(position);
            // The deleted list is saved first, then the remaining menu.
            DragGridBaseAdapterImp.DeletedMelistData.saveDeletedData();
            saveMenu();
        }
    }

    /**
     * 结束拖动
     */
    public void removeDragImage() {
        // Only ends the drag; edit mode stays on until finishEdit runs.
        dragPosition = AdapterView.INVALID_POSITION;
    }

    private void saveMenu() {
        try {
            // The whole static melist is serialized with Jackson. On IOException the stack trace
            // is printed and the put is skipped, so the previously saved menu stays.
            SharedPreferencesHelper.getInstance(getContext()).put(SharedPreferencesName.MENU_DATA,
                    new ObjectMapper().writeValueAsString(DragGridBaseAdapterImp.melist));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag active, normal grid scrolling and clicks apply.
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // “添加”固定在最后，不参与排序
                if (position != AdapterView.INVALID_POSITION && position != dragPosition && position < adapter().getCount() - 1) {
                    // Moves the dragged item into the slot under the finger. For example, with 5
                    // items, slots 0 to 3 accept it and slot 4, the add item, is skipped.
                    adapter().reorderItems(dragPosition, position);
                    adapter().notifyDataSetChanged();
                    // Tracking the new slot makes the next move relative to where the item now
                    // sits.
                    dragPosition = position;
                }
                // Every event is consumed during a drag, so the grid does not scroll under the
                // finger.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeDragImage();
                // The order is saved when the finger lifts, even though edit mode continues.
                saveMenu();
                return true;
            default:
                return true;
        }
    }
}
