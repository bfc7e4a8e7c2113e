/*
 * Shows the weituo order-details layout; onCreate only sets the content view and defines no other
 * behaviour.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renrofen.administrator.xiangrongbao.R;

public class Order_Details_Activity2_weituo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order__details__activity2_weituo);
    }
}
