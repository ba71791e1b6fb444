/*
 * Shows one row with a row number and three measuring-point values, and outlines each value whose
 * status is "0"; the constructor builds the whole row at once.
 */
package com.example.administrator.modules.Application.appModule.measuring.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.modules.Application.appModule.measuring.model.bean.MeasuringPointBean;
import com.example.administrator.modules.R;

public class MarkFinalView extends RelativeLayout {
    private Context context;
    private MeasuringPointBean section1Bean;
    private MeasuringPointBean flatness1Bean;
    private MeasuringPointBean vertical1Bean;
    private String number;
    private TextView markNumber;
    private TextView mark_one1;
    private TextView mark_two1;
    private TextView mark_three1;

    /**
     * The three beans and the number are stored before initViews runs because initViews reads
     * them, so every bean and its status must be non-null or construction throws.
     */
    public MarkFinalView(Context context, MeasuringPointBean one1, MeasuringPointBean two1, MeasuringPointBean three1, String number) {
        super(context);
        this.context= context;
        section1Bean = one1;
        flatness1Bean = two1;
        vertical1Bean = three1;
        this.number = number;
        initViews();
    }

    protected void initViews() {
        // With attachToRoot true, the layout's children are added to this view and the returned
        // view is this view itself, so the lookups below search the row.
        View view = LayoutInflater.from(context).inflate(R.layout.mark_final, this, true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and
        // fits its content's height.
        setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        mark_one1 = (TextView) view.findViewById(R.id.mark_one1);
        mark_two1 = (TextView) view.findViewById(R.id.mark_two1);
        mark_three1 = (TextView) view.findViewById(R.id.mark_three1);
        markNumber = (TextView)view.findViewById(R.id.mark_number);

        mark_one1.setText(section1Bean.getMeasuring());
        mark_two1.setText(flatness1Bean.getMeasuring());
        mark_three1.setText(vertical1Bean.getMeasuring());
        markNumber.setText(number);

        // 状态为"0"的测量值加边框标出
        if (section1Bean.getStatus().equals("0")){
            // Any mix of the three may be outlined, since each status is checked on its own.
            mark_one1.setBackgroundResource(R.drawable.text_border);
        }
        if (flatness1Bean.getStatus().equals("0")){
            mark_two1.setBackgroundResource(R.drawable.text_border);
        }
        if (vertical1Bean.getStatus().equals("0")){
            mark_three1.setBackgroundResource(R.drawable.text_border);
        }
    }
}
