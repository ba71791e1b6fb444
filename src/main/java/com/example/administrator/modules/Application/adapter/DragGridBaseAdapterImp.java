/*
 * Backs a draggable grid of menu entries, each a map holding a name, an icon resource and a view
 * id. The grid calls reorderItems, setHideItem and removeItem as the user drags or deletes. Each
 * of these changes the shared static list, and all but reorderItems refresh the grid. Removed
 * entries collect in DeletedMelistData until saveDeletedData merges them into the JSON kept in
 * shared preferences and empties the buffer.
 */
package com.example.administrator.modules.Application.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.modules.Application.view.DragGridView;
import com.example.administrator.modules.Other.adapter.AppendedGridAdapter;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DragGridBaseAdapterImp extends BaseAdapter implements DragGridBaseAdapter{

    /**
     * Static, so every adapter instance and DeletedMelistData see the same list; each constructor
     * call replaces it.
     */
    public static List<HashMap<String, Object>> melist;
    /**
     * When true the per-item delete icons are hidden and the entry whose id is R.id.add is shown;
     * when false the reverse.
     */
    private boolean isShowDeleteButton = true;
    private boolean isShowIcans;
    /**
     * Position rendered invisible while dragging; -1 matches no position.
     */
    private int mHidePosition = -1;
    private DragGridView gridView;
    private ImageView iv;
    private HashMap<String, Object> map;
    private LayoutInflater mInflater;
    /**
     * Static application context, set by the constructor; saveDeletedData needs an adapter to have
     * been built first.
     */
    public static Context context;

    public DragGridBaseAdapterImp(List<HashMap<String, Object>> melist, Context context) {
        this.melist = melist;
        this.context = context.getApplicationContext();
        mInflater = LayoutInflater.from(context);

    }

    public void setShowDeleteButton(boolean showDeleteButton) {
        this.isShowDeleteButton = showDeleteButton;
    }


    public void setIsShowIcans(boolean isShowIcans) {
        this.isShowIcans = isShowIcans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return melist != null ? melist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return melist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each entry must carry "menuName" as a String and "menuIcon" and "id" as Integers, or the
        // casts below fail.
        map = melist.get(position);
        View view;
        view = mInflater.inflate(R.layout.application_menu_item, null);
        TextView textView = (TextView) view.findViewById(R.id.application_ment_btn);
        String menuName = (String) map.get("menuName");
        int menuIcon = (Integer) map.get("menuIcon");
        // The entry's id becomes the view id, which is what the R.id.add check below compares
        // against.
        view.setId((Integer) map.get("id"));
        textView.setText(menuName);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,menuIcon),null,null);
        // The parent must be a DragGridView; the delete listener calls back into it.
        gridView = (DragGridView) parent;
        iv = (ImageView) view.findViewById(R.id.application_iv_delete);
        iv.clearAnimation();

        if (isShowDeleteButton) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        /**
         * 不显示删除按钮规格<编辑>按钮
         */
        if(view.getId() == R.id.add && !isShowDeleteButton ){
            view.setVisibility(View.INVISIBLE);
        } else if(view.getId() == R.id.add && isShowDeleteButton) {
            view.setVisibility(View.VISIBLE);
        }
        // Checked after the add rule, so a dragged cell stays invisible even if it is the add
        // entry.
        if (position == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        }

        // Deletion is handed to the grid, which runs its removal animation and drops the drag
        // image.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridView.removeItemAnimation(position);
                gridView.removeDragImage();
            }
        });
        return view;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        HashMap<String, Object> temp = melist.get(oldPosition);

        // Adjacent swaps shift the item step by step. Example: [A,B,C,D], old 1, new 3 gives
        // [A,C,B,D], then [A,C,D,B].
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(melist, i, i + 1);
            }

        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(melist, i, i - 1);
            }
        }
        // Rewrites the moved item at its target; after the swaps it already sits there.
        melist.set(newPosition, temp);
    }

    @Override
    public void setHideItem(int hidePosition) {
        // Entering drag mode also turns on the delete icons and hides the add entry.
        this.mHidePosition = hidePosition;
        isShowDeleteButton = false;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int removePosition) {

        // The entry is buffered before removal so it can be persisted later; the delete icons stay
        // shown afterwards.
        DeletedMelistData.deletedData.add(melist.get(removePosition));
        melist.remove(removePosition);
        this.isShowDeleteButton = false;
        notifyDataSetChanged();
    }

    public void addItem() {
        List<HashMap<String,Object>> addData = AppendedGridAdapter.addMeListData.addData ;
        // Inserts before the last entry, so that entry stays last. Example: size 5 inserts from
        // index 4. An empty list gives index -1 and throws.
        melist.addAll(melist.size() - 1, addData);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView textView;
    }

    /**
     *
     * 已删除的数据
     */
    public static class DeletedMelistData {
        /**
         * Buffer of removed entries, filled by removeItem and emptied by saveDeletedData.
         */
        public static List<HashMap<String, Object>> deletedData = new ArrayList<>();

        public  static void saveDeletedData() {

            ObjectMapper objectMapper = new ObjectMapper() ;
            SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance(context) ;
            String menuDeleteJosn = (String) spHelper.get(SharedPreferencesName.MENU_DELETE,null) ;
            try {
                List<HashMap<String,Object>> mMenuDeleteList = null;
                // With no stored JSON the buffer itself is serialized; otherwise it is appended to
                // the stored list.
                if (menuDeleteJosn != null ) {
                    mMenuDeleteList = objectMapper.readValue(menuDeleteJosn,new TypeReference<List<HashMap<String,Object>>>(){});
                    mMenuDeleteList.addAll(deletedData);
                } else {
                    mMenuDeleteList = deletedData;
                }
                String sDeleteData = objectMapper.writeValueAsString(mMenuDeleteList);
                spHelper.put(SharedPreferencesName.MENU_DELETE,sDeleteData);
            } catch (IOException e) {

            }

            // Must come after serialization, since the saved list may be this same buffer; it runs
            // even if the write failed.
            deletedData.clear();

        }

        public static void main(String[] args) {
            List<String> list1 = new ArrayList<String>();
            List<String> list2 = new ArrayList<String>();
            list1.add("测");
            list1.add("试");
            list1.add("一");
            list1.add("下");
            list2.add("合");
            list2.add("并");
            list2.add("一");
            list2.add("下");
            list1.removeAll(list2);
            for (String item : list1) {
                System.out.print(item);
            }
            list1.addAll(list2);
        }

    }
}
