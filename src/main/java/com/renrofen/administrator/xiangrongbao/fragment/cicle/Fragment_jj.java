/*
 * Shows one accountant's profile text from the Lcs passed to newInstance and opens the delegation
 * screen on a tap. onCreate reads the Lcs from the arguments. onCreateView binds the views, fills
 * them in initViews and registers the click listener in initEvents.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.renwu.Activity_Weituo;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.fragment.base.RecyclerBaseFragment;
import com.zhy.autolayout.utils.AutoUtils;

public class Fragment_jj extends RecyclerBaseFragment {
    /**
     * Static, so each newInstance call replaces it for every instance.
     */
    private static String TAG = RecyclerFragmentHot.class.getSimpleName();
    @Bind(R.id.tv_gongsi)
    TextView tvGongsi;
    @Bind(R.id.tv_jobname)
    TextView tvJobname;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.tv_weituo)
    TextView tvWeituo;
    @Bind(R.id.tv_sleep)
    TextView tvSleep;
    @Bind(R.id.tv_sendMsg)
    TextView tvSendMsg;
    @Bind(R.id.tv_hangye)
    TextView tvHangye;
    private Lcs lcs;
    private Intent intent;


    /**
     * The Lcs is stored under the key Lcs for onCreate to read back; name only sets the shared
     * TAG.
     */
    public static Fragment_jj newInstance(String name, Lcs lcs) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Lcs", lcs);
        Fragment_jj fragment = new Fragment_jj();
        fragment.setArguments(bundle);
        TAG = name;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lcs = (Lcs) getArguments().getSerializable("Lcs");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_jj, null);
        AutoUtils.autoSize(view);
        // Binding must come before initViews and initEvents, which use the bound TextViews.
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The texts come from the Lcs read in onCreate, which runs before onCreateView.
        tvGongsi.setText(lcs.getGongsi());
        tvJobname.setText(lcs.getJob());
        tvJj.setText(lcs.getIntroduction());
        tvHangye.setText(lcs.getProfessionName());
    }

    @Override
    public void initEvents() {
        // Only tvWeituo gets this fragment as its click listener, so onClick sees only that ID.
        tvWeituo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_weituo:
                intent = new Intent(getActivity(), Activity_Weituo.class);
                // Passes the accountant's ID to Activity_Weituo as the extra accountantId.
                intent.putExtra("accountantId", lcs.getAccountantId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no view once its view is gone.
        ButterKnife.unbind(this);
    }
}
