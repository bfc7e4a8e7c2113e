/*
 * Shows the task fields for one accountant in a single-choice grid and records the name of the
 * tapped field. onCreate reads accountantId from the intent and the stored secret, starts
 * loadData, and then attaches a Select_LY adapter over alllingYus. When the reply's code is 200,
 * loadData replaces the contents of alllingYus with the parsed LingYu list and refreshes the grid;
 * any other code shows the server message. The tapped name goes into the public static pub_name
 * when gv_id is 0, so the value outlives this instance and any class can read it.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Select_LY;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ER_WeiTuo_Another extends AppCompatActivity{
    String accountantId;
    public Map<String, String> map;
    private String token;
    private Lcs lcs;

    private GridView gridView;


    /**
     * Holds the name of the last tapped field. It is only written while gv_id is 0.
     */
    public static String pub_name="";

    /**
     * Chooses what a tap does: 0 records the name in pub_name, and 1 does nothing.
     */
    public static int gv_id=0;

    /**
     * The adapter is given this same list object, so loadData changes it in place with clear and
     * addAll. Assigning a new list would leave the grid showing the old one.
     */
    List<LingYu> alllingYus;

    private Select_LY adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_wei_tuo_another);

        accountantId=getIntent().getStringExtra("accountantId");
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();

        alllingYus=new ArrayList<>();

        // The reply handler calls adapter.notifyDataSetChanged, so the adapter assigned below must
        // exist before the reply is handled.
        loadData();

        adapter = new Select_LY(this, alllingYus);

        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(gv_id==0){
                    // position indexes alllingYus directly, because the adapter shows this same
                    // list in the same order.
                    String name=alllingYus.get(position).getName();
                    pub_name=name;
                    // Every cell is refreshed after pub_name changes, so the adapter can redraw
                    // them against the new name.
                    adapter.notifyDataSetChanged();
                }else if(gv_id==1){
                }
            }
        });


    }


    private void loadData(){
        String url= GlobalData.URL+"/xiangrongpai-web/client/money/getAccountantDetails.action";
        map.put("accountantId",accountantId);
        map.put("secret",token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both code and message are read before the branch, so a reply missing either
                    // key goes to the catch block even when the request succeeded.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        lcs=new Lcs();
                        // JsonToBean parses the whole reply string again to build the Lcs, whose
                        // getLingYus supplies the grid items.
                        lcs=JsonToBean.JsontoLcs(result);

                        alllingYus.clear();
                        alllingYus.addAll(lcs.getLingYus());
                        adapter.notifyDataSetChanged();

                    }else {
                        Toast.makeText(ER_WeiTuo_Another.this,message,Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(ER_WeiTuo_Another.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged. The grid stays empty and the user sees no message.
                Log.e("error", "onError: " + ex.getMessage());
            }
        });
    }




}
