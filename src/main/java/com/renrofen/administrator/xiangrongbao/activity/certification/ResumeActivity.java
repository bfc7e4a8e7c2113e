/*
 * Builds a self-introduction sentence from the launching extras, shows it, and hands it back to
 * the caller when save is tapped. initViews reads NAME, INTR, COMP and the BEST list, joins the
 * list items into a fixed sentence, and registers the click listeners. onClick on the save button
 * puts the trimmed text under INFO in a result Intent and finishes. Unlike PreviewActivity,
 * initEvents runs before initViews here.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

import java.util.ArrayList;

public class ResumeActivity extends BaseActivity {

    /**
     * The value 0 equals Activity.RESULT_CANCELED. A caller therefore receives that code together
     * with the INFO data.
     */
    private static final int RESULT_CODE = 0;

    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.bu_save)
    Button buSave;

    private Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("简介模板");
        initEvents();
        initViews();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The content view gets the listener too, but onClick handles only the save id, so a tap
        // on the text falls through to default.
        tvContent.setOnClickListener(this);
        buSave.setOnClickListener(this);

        bundle = getIntent().getExtras();
        if (bundle != null){
            String name = bundle.getString("NAME");
            String industry = bundle.getString("INTR");
            String company = bundle.getString("COMP");
            ArrayList<String> list = bundle.getStringArrayList("BEST");
            StringBuilder budilder = new StringBuilder();
            // BEST must be present: a null list makes this for-each throw NullPointerException.
            for (String item : list){
                // Every item is followed by the separator, including the last. For example,
                // ["A","B"] becomes "A、B、" in the sentence.
                budilder.append(item + "、");
            }
            // String concatenation turns a missing NAME, INTR or COMP into the literal text "null"
            // inside the sentence.
            String strs = "我是" + name +"，目前从事" + industry +"行业，现在在" + company +"担任相关职务。本人热爱金融相关行业，并有多年的相关从业经验，特别是对" +budilder.toString()+ "领域有自己独特的认知和丰富的经验，希望我能帮助到所需要帮助的人。";

            tvContent.setText(strs);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bu_save:
                Intent intent = new Intent();
                // Trimming strips leading and trailing whitespace from what the caller reads under
                // INFO.
                intent.putExtra("INFO" , tvContent.getText().toString().trim());
                setResult(RESULT_CODE , intent);
                // setResult must come before finish, so the caller receives the Intent when this
                // activity closes.
                finish();
                break;
            default:
                break;
        }
    }
}
