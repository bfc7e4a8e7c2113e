/*
 * Collects the data for adding a bank card. The holder's name comes from the stored user, the card
 * number is typed, and the bank is picked from a dropdown filled by a server request. Tapping
 * tvKhyh posts the saved secret to the bank-list endpoint, refills the shared data list and opens
 * a PopupWindow under that field. Picking an item fills in the bank name and sets bankId. Tapping
 * next checks all three inputs and sends them to BankCard_Phone, closing this screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Yh;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.BankInfo;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */
public class BankCard_AddCard extends BaseActivity {
    private RelativeLayout title_bar;
    /**
     * Kept so a second tap on tvKhyh can close the open dropdown instead of stacking a new one.
     */
    private PopupWindow popupWindow;
    /**
     * Shared between getBank, which replaces its contents, and the item click handler, which reads
     * the chosen bank by position.
     */
    private List<BankInfo> data;
    private User user;
    @Bind(R.id.tv_khyh)
    TextView tvKhyh;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.edit_banknum)
    EditText edit_banknum;
    private String token;
    private String name;
    private TextView next;
    /**
     * Stays null until a dropdown item is picked, and the next-button check relies on that.
     */
    private String bankId;
    private String bankNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_card_add_card);
        // Must run before initViews, which reads tv_name as filled in by the binder.
        ButterKnife.bind(this);
        setTitleRight();
        setTitleBack();
        setTitleText("添加银行卡");
        // Loaded before initViews because that method reads the real name from it.
        user = SPUtils.getObject(this, "user", User.class);
        data = new ArrayList<>();
        token = (String) SPUtils.get(this, "secret", "");
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));

        initViews();
    }

    @Override
    protected void initViews() {
        next = (TextView) findViewById(R.id.next);
        tv_name.setText(user.getRealname());
        initEvents();
        super.initViews();
    }

    @Override
    protected void initEvents() {
        next.setOnClickListener(this);
        super.initEvents();
        tvKhyh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_khyh:
                getBank();
                break;
            case R.id.next:
                // Checks run in the order name, card number, bank, then number format; the first
                // failure shows a toast and breaks out without navigating.
                name = tv_name.getText().toString().trim();
                bankNum = edit_banknum.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(bankNum)) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(bankId)) {
                    Toast.makeText(this, "请选择开户银行", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Accepts exactly 16 or 19 digits: a 16-digit "1234567812345678" passes, while 17
                // digits or a number with inner spaces fails, since trim only removes the ends.
                if (!bankNum.matches("^(\\d{16}|\\d{19})$")) {
                    Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
                    break;
                }

                // BankCard_Phone reads bankNum and passes this whole set of extras on; finishing
                // here means going back from the next screen skips this one.
                Intent intent = new Intent(BankCard_AddCard.this, BankCard_Phone.class);
                intent.putExtra("name", name);
                intent.putExtra("id", bankId);
                intent.putExtra("bankNum", bankNum);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the bank list on each tap. Only a response with code 200 opens the dropdown; any
     * other code shows the server's message, and unparsable JSON shows a generic retry toast.
     */
    public void getBank() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getAllBank.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e("TAG", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        BankCard_AddCard.this.data.clear();
                        BankCard_AddCard.this.data.addAll(JsonToBean.jsonToBankList(data));
                        showPopupWindow(tvKhyh, BankCard_AddCard.this.data);
                    } else {
                        Toast.makeText(BankCard_AddCard.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(BankCard_AddCard.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows only the exception message and leaves data and the popup
                // as they were.
                Toast.makeText(BankCard_AddCard.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new popup each time it is shown: the list view uses Adapter_Yh over the given list,
     * and the window is as wide as the anchor view.
     */
    private void showPup(List list, View parent) {
        View view = View.inflate(this, R.layout.layout_item_rz, null);
        AutoUtils.auto(view);
        ListView listView = (ListView) view.findViewById(R.id.lv_rz);
        Adapter_Yh adapterRz = new Adapter_Yh(list, this);
        listView.setAdapter(adapterRz);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads from the data field rather than the list argument; the two are the same
                // list when this is reached from getBank.
                tvKhyh.setText(data.get(position).getName());
                bankId = String.valueOf(data.get(position).getId());

                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Being focusable and having a non-null background drawable lets taps outside close the
        // window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 5);


    }

    /**
     * Works as a toggle: if the dropdown is open, this call only closes it, even though getBank
     * has just refreshed data; otherwise a fresh popup is built.
     */
    public void showPopupWindow(View parent, List list) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, parent);
        }
    }
}
