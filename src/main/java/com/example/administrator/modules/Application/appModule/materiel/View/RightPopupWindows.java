/*
 * Shows a side popup of search fields for weighbridge records and sends them to the server. Init
 * builds the view and fills in two date fields, running from one month back to today. Each date
 * field opens a date picker that cannot go past today; the end-date picker also checks the end
 * against the start. The confirm button calls getdata, which posts every field with a token, an
 * optional id and a status picked by flag. The reply's records and totals then go into the static
 * views of PoundFragment or PoundTwoFragment, and the same flag picks which one.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.modules.Application.appModule.materiel.Adapter.PoundRecordRecyAdapter;
import com.example.administrator.modules.Application.appModule.materiel.Bean.Materiel_Http;
import com.example.administrator.modules.Application.appModule.materiel.Bean.PoundRecord;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Pound.PoundFragment;
import com.example.administrator.modules.Application.appModule.materiel.Fragment.Pound.PoundTwoFragment;
import com.example.administrator.modules.Application.appModule.workAttendance.util.TimeCalculation;
import com.example.administrator.modules.R;
import com.example.administrator.system.OKhttp.OKhttpManager;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xclcharts.common.DensityUtil;

/**
 * 从右侧弹出的筛选窗口，宽度为屏幕宽度的3/4，用于按条件查询过磅记录。
 */
public class RightPopupWindows extends PopupWindow implements View.OnClickListener {
	private View mMenuView;
	private Context context;
	private TextView start_date,closed_date;
	EditText fahuodanwei_edt,shouhuodanwei_edt,chepai_edt,huowumingcheng_edt,guige_edt,guobangleixing_edt;
    Button chongzhi_btn,queding_btn;
    String id;
    /**
     * Records from the latest reply; item clicks in the adapter look up their matter id here by
     * position.
     */
    List<PoundRecord> list;
    /**
     * False sends status "1" and fills PoundTwoFragment; true sends status "0" and fills
     * PoundFragment.
     */
    Boolean flag;
    PoundRecordRecyAdapter mAdapter;
    private OKhttpManager oKhttpManager;
    SharedPreferencesHelper preferences;

    /**
     * Today's year, month and day are copied at construction, so every date picker opens on that
     * day. Init later moves c back one month, but these copies keep their values; mMonth is
     * zero-based, as Calendar counts months.
     */
    private Calendar c = Calendar.getInstance();
    private int mYear =c.get(Calendar.YEAR);
    private Integer mMonth =c.get(Calendar.MONTH);
    private Integer mDay = c.get(Calendar.DAY_OF_MONTH);
	/**
	 * The context must be an Activity, because setWindowAlpa and the reply handler cast it to one.
	 */
	public RightPopupWindows(Activity context,String id, Boolean flag) {
		super(context);
		this.context=context;
		this.id = id;
		this.flag = flag;
		Init();
		}

	private void Init() {
		// Three quarters of the screen width is used as the popup width, not its height; on a
		// 1080-pixel-wide screen that is 810.
		int scrheight=DensityUtil.getScreenWidth(context)*3/4;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.rightpopuwindows, null);
		start_date = mMenuView.findViewById(R.id.right_popuwindows_start_data);
		closed_date = mMenuView.findViewById(R.id.right_popuwindows_date_closed);
		fahuodanwei_edt=mMenuView.findViewById(R.id.right_popuwindows_fahuodanwei_edt);
		shouhuodanwei_edt=mMenuView.findViewById(R.id.right_popuwindows_shouhuodanwei_edt);
		chepai_edt=mMenuView.findViewById(R.id.right_popuwindows_chepai_edt);
		huowumingcheng_edt=mMenuView.findViewById(R.id.right_popuwindows_huowumingcheng_edt);
		guige_edt=mMenuView.findViewById(R.id.right_popuwindows_guige_edt);
		guobangleixing_edt=mMenuView.findViewById(R.id.right_popuwindows_guobangleixing_edt);
		chongzhi_btn =mMenuView.findViewById(R.id.right_popuwindows_chongzhi_btn);
		queding_btn=mMenuView.findViewById(R.id.right_popuwindows_queding_btn);

        //点击事件
        start_date.setOnClickListener(this);
        closed_date.setOnClickListener(this);
        fahuodanwei_edt.setOnClickListener(this);
        shouhuodanwei_edt.setOnClickListener(this);
        chepai_edt.setOnClickListener(this);
        guige_edt.setOnClickListener(this);
        guobangleixing_edt.setOnClickListener(this);
        chongzhi_btn.setOnClickListener(this);
        queding_btn.setOnClickListener(this);


        //设置截止日期为当前日期
        closed_date.setText(mYear+"-"+(mMonth+1)+"-"+mDay);

        //设置开始日期为当前日期-1月
        c.add(Calendar.MONTH,-1);
        start_date.setText(c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH));


		// The content view is set only after all child views are found and their listeners
		// attached.
		setContentView(mMenuView);
		// 设置弹出窗体的动画效果
		this.setAnimationStyle(R.style.AnimationRightFade);
		// The popup must be focusable so the text fields can take keyboard input, and the resize
		// mode keeps them visible above the keyboard.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setWidth(scrheight);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//点击外界消失
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
				// Only a lift of the finger above the top edge of pop_layout dismisses the popup
				// and brightens the window again. Returning true takes every touch that reaches
				// the root view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
						setWindowAlpa(false);
					}
				}
				return true;
			}
		});
		// Both date listeners are made at the end of Init and stored in fields. onClick hands them
		// to timeControls.
		startDataSetListener=new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
				start_date.setText(year+"-"+(month+1)+"-"+dayOfMonth);
			}
		};
        dateClosedSetListener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // yyyy-MM-dd still parses the unpadded text this class writes, because numeric
                // fields accept fewer digits when parsing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date  dt1 = null;//开始时间
                Date dt2 = null;//结束时间
                try {
                    dt1 = sdf.parse(start_date.getText().toString());
                    dt2 = sdf.parse(year+"-"+(month+1)+"-"+dayOfMonth);
                } catch (ParseException e) {
                    if(context!=null){
                        Toast.makeText(context," 时间格式不正确",Toast.LENGTH_LONG).show();
                    }
                }
                    // With no start date set, for example after a reset, the chosen day is taken
                    // without any comparison.
                    if(start_date.getText().toString().equals("")&&start_date.getText().toString().length()<=0){

                          closed_date.setText(year+"-"+(month+1)+"-"+dayOfMonth);

                }else{
                    // When TimeCalculation.differentDays returns less than zero, the end date is
                    // cleared instead of set.
                    if(TimeCalculation.differentDays(dt1,dt2)<0){
                        if(context!=null){
                            Toast.makeText(context,"结束日期不能小于开始日期",Toast.LENGTH_LONG).show();
                            closed_date.setText("");
						}

                    }else{
                        closed_date.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                    }

                }

            }
        };

	}
    private DatePickerDialog.OnDateSetListener dateClosedSetListener;
	private DatePickerDialog.OnDateSetListener startDataSetListener;
	/**
	 * Opens a light-themed picker on the construction-day values, with today as the latest day
	 * that can be picked. The caller's listener decides which field gets the result.
	 */
	public void timeControls(DatePickerDialog.OnDateSetListener onDateSetListener){
		DatePickerDialog dpd = new DatePickerDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,onDateSetListener,mYear,mMonth,mDay);
		DatePicker dp = dpd.getDatePicker();
		dp.setMaxDate(System.currentTimeMillis());
		dpd.show();


	}




	/**
	 * 设置添加屏幕的背景透明度
	 *
	 */
	public void setWindowAlpa(boolean isopen) {
		// The window is cast to an Activity's window. On platforms older than Honeycomb nothing
		// happens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final Window window = ((Activity) context).getWindow();
			final WindowManager.LayoutParams lp = window.getAttributes();
			// The dim-behind flag is set each time, and the window alpha is then animated
			// directly.
			window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			ValueAnimator animator = null;
			// Opening fades from full to half opacity over 400 ms, and closing reverses it.
			// Callers pass true when they show the popup and false on an outside dismiss.
			if (isopen) {
				animator = ValueAnimator.ofFloat(1.0f, 0.5f);
			} else {
				animator = ValueAnimator.ofFloat(0.5f, 1.0f);
			}
			animator.setDuration(400);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float alpha = (float) animation.getAnimatedValue();
					// The same LayoutParams object is changed and written back on every frame, so
					// each step replaces the last alpha.
					lp.alpha = alpha;
					window.setAttributes(lp);
				}
			});
			animator.start();
		}
	}

    @Override
    public void onClick(View view) {
        switch(view.getId()){

            case R.id.right_popuwindows_start_data:
                timeControls(startDataSetListener);
                break;
            case R.id.right_popuwindows_date_closed:
                    timeControls(dateClosedSetListener);


                break;
            case R.id.right_popuwindows_chongzhi_btn:
                // Reset clears both dates as well. The end-date picker then skips its start
                // comparison until a start date is picked again.
                start_date.setText("");
                closed_date.setText("");
                fahuodanwei_edt.setText("");
                shouhuodanwei_edt.setText("");
                chepai_edt.setText("");
                huowumingcheng_edt.setText("");
                guige_edt.setText("");
                guobangleixing_edt.setText("");
                break;

            case R.id.right_popuwindows_queding_btn:
                // The request is started before the popup closes; its reply comes later, after
                // dismissal, into the fragment views.
                getdata();
                dismiss();
                break;
        }

    }


    public void getdata(){
        // A new adapter is made on each search and replaces the fragment's adapter when the reply
        // arrives.
        mAdapter = new PoundRecordRecyAdapter(context);
        // 筛选出的记录和未筛选时一样, 点击打开它的详情
        mAdapter.setMyClick(new PoundRecordRecyAdapter.MyClick() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, MeterieldetailedInformationActivity.class);
                // Reads the list field at click time, so a position always refers to the most
                // recent reply.
                intent.putExtra("id", list.get(position).getMatterId());
                context.startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {
            }
        });
        oKhttpManager = OKhttpManager.getInstance(context);
        preferences = SharedPreferencesHelper.getInstance(context);
        Map<String, String> map = new HashMap<>();
        String startTimes = start_date.getText().toString();
        String endTimes = closed_date.getText().toString();
        String sendUnit = fahuodanwei_edt.getText().toString();
        String takeUnit = shouhuodanwei_edt.getText().toString();
        String carNumber = chepai_edt.getText().toString();
        String name = huowumingcheng_edt.getText().toString();
        String standard =guige_edt.getText().toString();
        String type = guobangleixing_edt.getText().toString();
        // The token is read from shared preferences, and an empty string is sent if none is
        // stored.
        map.put("token", (String) preferences.get(SharedPreferencesName.TOKEN, ""));
        if(id!=null) {
            map.put("id", id);
        }
        if(!flag) {
            map.put("status", "1");
        }else {
            map.put("status", "0");
        }
        // Every filter is sent, empty ones as empty strings, so the server gets all eight keys on
        // every search.
        map.put("startTimes",start_date.getText().toString());
        map.put("endTimes",closed_date.getText().toString());
        map.put("sendUnit",fahuodanwei_edt.getText().toString());
        map.put("takeUnit",shouhuodanwei_edt.getText().toString());
        map.put("carNumber",chepai_edt.getText().toString() );
        map.put("name",huowumingcheng_edt.getText().toString());
        map.put("standard",guige_edt.getText().toString());
        map.put("type",guobangleixing_edt.getText().toString());
        Log.e("tttttttttttt","startTimes="+startTimes+"endTimes="+endTimes+"sendUnit="+sendUnit+"takeUnit="+takeUnit
                +"carNumber="+carNumber+"name="+name+"standard="+standard+"type="+type+"id="+id);

        // The search path is added to the base address from Materiel_Http.
        String url = Materiel_Http.Url+"a/mobile/zhgdMobileDeviceMatter/getScreenMatter";
        oKhttpManager.sendComplexForm(url, map, new OKhttpManager.Func1() {
            @Override
            public void onResponse(String jsonValue) {
                Log.e("tttttttttttt", "jsonValue="+ jsonValue);
                // The reply must be a JSON object; "data" holds both the record array under "list"
                // and a totals object under "totalMatter".
                String dataJson = JSONObject.parseObject(jsonValue).getString("data");
                // No data (a failed reply) or a closed screen, whose fragments let go of their views.
                if (dataJson == null || ((Activity) context).isDestroyed()) {
                    return;
                }
                String data = JSONObject.parseObject(dataJson).getString("list");
                list = JSON.parseArray(data, PoundRecord.class);
                String totalMatter = JSONObject.parseObject(dataJson).getString("totalMatter");
                // Only carCount, suttleWeight and money are read from the totals record, and each
                // is shown as text.
                PoundRecord poundRecord = JSON.parseObject(totalMatter,PoundRecord.class);

                if(!flag) {
                    // The list is set on the adapter before the adapter is attached to the
                    // fragment's RecyclerView, so the first layout already shows the results.
                    mAdapter.setList(list);
                    PoundTwoFragment.getmRecycler().setAdapter(mAdapter);
                    PoundTwoFragment.checi_tv.setText(""+poundRecord.getCarCount());
                    PoundTwoFragment.jingzhong_tv.setText(""+poundRecord.getSuttleWeight());
                    PoundTwoFragment.jine_tv.setText(""+poundRecord.getMoney());
                }else {
                    mAdapter.setList(list);
                    PoundFragment.getmRecycler().setAdapter(mAdapter);
                    PoundFragment.checi_tv.setText(""+poundRecord.getCarCount());
                    PoundFragment.jingzhong_tv.setText(""+poundRecord.getSuttleWeight());
                    PoundFragment.jine_tv.setText(""+poundRecord.getMoney());

                }

            }

            @Override
            public void onFail() {
                // On failure a toast is the only feedback; the fragment's current list and totals
                // are left as they were.
                if(context!=null){
                    Toast.makeText(context,"网络请求失败",Toast.LENGTH_LONG).show();
                }
            }
        });

    }


}
