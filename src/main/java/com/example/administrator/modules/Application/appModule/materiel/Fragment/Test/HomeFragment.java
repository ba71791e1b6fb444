/*
 * Shows one reporting period of material weighing statistics. It inflates the layout and wires up
 * a pie chart, a summary list, five total fields and a two-part table, then posts a single form
 * request and fills all of them from the reply. The period and an optional id arrive through the
 * fragment arguments, and the request sends the period as a count of 1 to 4 with the stored login
 * token. A loading dialog is shown before the request, and both the success and failure callbacks
 * dismiss it. The table's left column and data part share one row list, and their two horizontal
 * scroll views are linked so they scroll together.
 */
package com.example.administrator.modules.Application.appModule.materiel.Fragment.Test;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.Equipmentcheck.util.PieGraph;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.AllFragRecyAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Fragment_Data;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Fragment_twodata;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Materiel_Http;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Adapter.DataAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Adapter.LeftAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Table.NoscrollListView;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Table.SyncHorizontalScrollView;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment{

    private TextView zongjingzhong,zongmaozhong,zongpizhong,zongfangliang,zongchezhong;
    RecyclerView recyclerView;
    List<Fragment_twodata> list;
    AllFragRecyAdapter allFragRecyAdapter;
    PieGraph mPieGraph;
    LinearLayoutManager linearLayoutManager;
    private Context mContext;
    private ZLoadingDialog dialog;
    private OKhttpManager oKhttpManager;
    SharedPreferencesHelper preferences;

    /**
     * The table is split into a fixed left list and a scrollable data list; both are given the
     * same row list, so row i lines up across the two.
     */
    private NoscrollListView mLeft;
    private NoscrollListView mData;
    private SyncHorizontalScrollView mHeaderHorizontal;
    private SyncHorizontalScrollView mDataHorizontal;
    private LeftAdapter mLeftAdapter;
    private DataAdapter mDataAdapter;

    /**
     * Rows shown by both table adapters; it is filled only in the success callback, by appending
     * Tablelist.
     */
    private List<Fragment_Data> mListData;
    /**
     * Table_name_list holds the group names from nameList, and Tablelist collects the rows of
     * every group in name order.
     */
    List<Fragment_Data> Table_name_list;
    List<Fragment_Data> Tablelist;

    /**
     * 内置创建的布局
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout=R.layout.materiel_day7_fragment;
        return inflater.inflate(layout,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();

        mPieGraph= (PieGraph) view.findViewById(R.id.materiel_day7_frag_pie_graph);
        recyclerView= (RecyclerView) view.findViewById(R.id.materiel_day7_frag__recy);
        zongjingzhong= (TextView) view.findViewById(R.id.materiel_day7_fragment_zongjingzhong);
        zongmaozhong= (TextView) view.findViewById(R.id.materiel_day7_fragment_zongmaozhong);
        zongpizhong= (TextView) view.findViewById(R.id.materiel_day7_fragment_zongpizhong);
        zongfangliang= (TextView) view.findViewById(R.id.materiel_day7_fragment_zongfangliang);
        zongchezhong= (TextView) view.findViewById(R.id.materiel_day7_fragment_zongchezhong);

        // The dialog is shown here, before getdata runs, and only the request callbacks dismiss
        // it.
        dialog = new ZLoadingDialog(mContext);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#61D0FF"))//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        allFragRecyAdapter=new AllFragRecyAdapter(getContext());

        // These start empty so the fields hold lists before any reply arrives; the callback later
        // replaces list and Table_name_list with parsed ones.
        list=new ArrayList<>();
        Table_name_list=new ArrayList<>();
        Tablelist=new ArrayList<>();

        mLeft = (NoscrollListView) view.findViewById(R.id.day7_lv_left);
        mData = (NoscrollListView) view.findViewById(R.id.day7_lv_data);
        mDataHorizontal = (SyncHorizontalScrollView) view.findViewById(R.id.day7_data_horizontal);
        mHeaderHorizontal = (SyncHorizontalScrollView) view.findViewById(R.id.day7_header_horizontal);
        // Each scroll view gets the other as its partner, so scrolling the header moves the data
        // and scrolling the data moves the header.
        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);
        mListData = new ArrayList<>();
        mLeftAdapter = new LeftAdapter(mContext);
        mLeft.setAdapter(mLeftAdapter);
        mDataAdapter = new DataAdapter(mContext);
        mData.setAdapter(mDataAdapter);

        // Runs last because the callback writes to every view and adapter set up above.
        getdata();
    }
    /**
     * Reads the fragment arguments, builds the form map and posts it; results are applied only
     * inside the callback. The arguments must hold an int "flag", because both getArguments() and
     * the unboxing cast fail without it.
     */
    public void getdata() {
        Bundle bundle = getArguments();
        String id= (String) bundle.get("id");//获取传递过来的id

        oKhttpManager = OKhttpManager.getInstance(mContext);
        preferences = SharedPreferencesHelper.getInstance(mContext);

        Map<String, String> map = new HashMap<String, String>();
        //上传数据参数
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        // The id is optional; when it is absent the form carries only the token and count.
        if (id!=null){
            map.put("id", id);
        }
        // flag is the tab position, and 0 to 3 become count "1" to "4", so flag 2 sends count "3".
        // Any other value sends no count at all.
        int flag= (int) bundle.get("flag");//周期
        if (flag==0) {
            map.put("count","1");
        }
        else if (flag==1){
            map.put("count","2");
        }
        else if (flag==2){
            map.put("count","3");
        }
        else if (flag==3){
            map.put("count","4");
        }

        String url = Materiel_Http.Url + "a/mobile/zhgdMobileDeviceMatter/statementInfo";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                dialog.dismiss();

                Log.e("tttttttttttt","jsonValue="+jsonValue);
                JSONObject json = JSONObject.parseObject(jsonValue);
                String code = json.getString("code");
                // Any other code leaves every view unchanged, and the dialog is already dismissed.
                if (code.equals("0")) {

                    // data is a JSON object whose keys totalStretch, stretchList, nameList and
                    // nameDataList feed the totals, the pie and list, and the table.
                    String dataJson = json.getString("data");//data将所有的东西都包含进来了
                    JSONObject jsons = JSONObject.parseObject(dataJson);
                    String dataJsons = jsons.getString("totalStretch");//获取汇总数据

                    Fragment_Data fragment_data = JSON.parseObject(dataJsons, Fragment_Data.class);

                    JSONObject jsonss= JSONObject.parseObject(dataJson);
                    String dataJsonss=jsonss.getString("stretchList");//获取各区域的数据


                    list= JSON.parseArray(dataJsonss,Fragment_twodata.class);
                    List<PieGraph.PieDataHolder> pieceDataHolders = new ArrayList<>();
                    ArrayList<String> color=new ArrayList<>();
                    color.add("#4DC8FF");
                    color.add("#FFBE4D");
                    color.add("#FF7B4D");
                    color.add("#3CEDAD");
                    color.add("#3CE7ED");
                    // Only the first five areas get a slice, one for each colour above; later
                    // areas still appear in the list. The int cast drops any fraction, so a
                    // percent of 37.9 gives a slice of 37.
                    for (int i = 0; i < list.size(); i++) {
                        if (i<5)
                        pieceDataHolders.add(new PieGraph.PieDataHolder((int) list.get(i).getPercent(), Color.parseColor(color.get(i)), list.get(i).getName()));
                    }
                    mPieGraph.setPieData(pieceDataHolders);
                    allFragRecyAdapter.setList(list);
                    recyclerView.setAdapter(allFragRecyAdapter);

                    // Appending "" turns each numeric total into text for setText.
                    zongjingzhong.setText(fragment_data.getSuttleWeight()+"");
                    zongmaozhong.setText(fragment_data.getGrossWeight()+"");
                    zongpizhong.setText(fragment_data.getSkinWeight()+"");
                    zongfangliang.setText(fragment_data.getSquareQuantity()+"");
                    zongchezhong.setText(fragment_data.getCarCount()+"");

                    JSONObject jsonsss= JSONObject.parseObject(dataJson);
                    String dataJsonsss=jsonsss.getString("nameList");
                    Table_name_list= JSON.parseArray(dataJsonsss,Fragment_Data.class);

                    Log.e("tttttttttttt","day30Table_name_list="+Table_name_list.toString());

                    JSONObject jsonssss= JSONObject.parseObject(dataJson);
                    String dataJsonssss=jsonssss.getString("nameDataList");
                    // nameDataList maps each name from nameList to an array of rows for that
                    // group.
                    JSONObject jsonsssss= JSONObject.parseObject(dataJsonssss);

                    List<Fragment_Data> Tablelists=new ArrayList<>();
                    // Each name's array is parsed in nameList order and its rows are appended. For
                    // names A and B with 2 and 3 rows, Tablelist holds A's 2 rows then B's 3, for
                    // 5 in total.
                    for (int j=0;j<Table_name_list.size();j++){
                        String dataJsonsssss=jsonsssss.getString(Table_name_list.get(j).getName());
                        Tablelists= JSON.parseArray(dataJsonsssss,Fragment_Data.class);
                        for (int k=0;k<Tablelists.size();k++){
                            Tablelist.add(Tablelists.get(k));
                        }
                    }

                    for (int l=0;l<Tablelist.size();l++){
                        Log.e("aaaaaaa","day30name="+Tablelist.get(l).getName()+"重量="+Tablelist.get(l).getGrossWeight());
                    }

                    // Tablelist and mListData are created once in onViewCreated and only appended
                    // to, so they gather rows from every successful reply for this view.
                    mListData.addAll(Tablelist);
                    mLeftAdapter.setmListData(mListData);
                    mDataAdapter.setmListData(mListData);
                    // Setting the adapters again makes the list views redraw with the new rows.
                    mLeft.setAdapter(mLeftAdapter);
                    mData.setAdapter(mDataAdapter);
                }
            }

            @Override
            public void onFail() {
                // On failure only the dialog closes, and all views keep their empty state.
                dialog.dismiss();
            }
        });
    }
}
