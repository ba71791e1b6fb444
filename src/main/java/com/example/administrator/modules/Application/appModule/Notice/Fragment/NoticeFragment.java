/*
 * Shows one tab of a notice's readers as a plain list of names. A flag of 0 chooses the read
 * names, and any other value chooses the unread ones. A missing list becomes an empty one, so the
 * adapter always has data.
 */
package com.example.administrator.modules.Application.appModule.Notice.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.administrator.modules.R;

import java.util.ArrayList;

/**
 * 公告浏览详情的一页：flag 0 显示已读人员，1 显示未读人员
 */
public class NoticeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_browse_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.notice_browse_fragment_list);
        Bundle bundle = getArguments();
        // getInt returns 0 for an absent key, so a missing flag shows read names; flags 1 and 2
        // both give "noread".
        ArrayList<String> names = bundle.getInt("flag") == 0
                ? bundle.getStringArrayList("read") : bundle.getStringArrayList("noread");
        if (names == null) {
            names = new ArrayList<>();
        }
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.notice_browse_fragment_item,
                R.id.notice_browse_fragment_item_tv, names));
        return view;
    }
}
