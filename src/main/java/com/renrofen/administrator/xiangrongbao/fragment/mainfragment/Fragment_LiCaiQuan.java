/*
 * Switches among three child fragments (information, article, video) inside the view_count
 * container, using a radio group. selectStyle hides every child that exists in one transaction,
 * then adds or shows the chosen one in a second transaction, so only the selected child stays
 * visible. Children are created the first time they are needed and are looked up again by tag when
 * the view is rebuilt. currentIndex keeps a repeated selection from running any transactions. The
 * host calls onMyBackPressed, which hands the back press to the video player first and otherwise
 * asks for a double press before finishing the app.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.MyActivityManger;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.found.ArticleFragment;
import com.renrofen.administrator.xiangrongbao.fragment.found.InformationFragment;
import com.renrofen.administrator.xiangrongbao.fragment.found.VideoFragment;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class Fragment_LiCaiQuan extends BaseFragment {


    /**
     * Set in onAttach; the host must be a MainActivity_new or the cast throws. Used for the exit
     * toast and finish.
     */
    private MainActivity_new mActivity;
    private View rootview;

    @Bind(R.id.radio_change)
    RadioGroup radioChange;
    @Bind(R.id.item_one)
    RadioButton radioButtonOne;
    @Bind(R.id.item_two)
    RadioButton radioButtonTwo;
    @Bind(R.id.item_three)
    RadioButton radioButtonThree;
    @Bind(R.id.root)
    RelativeLayout rootView;

    @Bind(R.id.view_count)
    FrameLayout frameLayoutCount;

    private ArticleFragment articleFragment;    //文章

    private VideoFragment videoFragment;      //视频

    private InformationFragment informationFragment;    //资讯

    private FragmentManager manager;

    /**
     * Starts at -1 so the first selectStyle(0) call is not skipped as a repeat.
     */
    private int currentIndex=-1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity_new) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootview = inflater.inflate(R.layout.fragment_li_cai_quan, null);
        ButterKnife.bind(this, rootview);
        initViews(rootview);
        initEvents();
        return rootview;

    }

    /**
     * 初始化UI
     */
    @Override
    protected void initViews(View view) {
        manager = getChildFragmentManager();
        // Children already held by the child fragment manager are picked up by tag, so
        // showFragment shows them instead of adding duplicates. These tags must match those used
        // in showFragment exactly, including "videoFragment".
        informationFragment = (InformationFragment) manager.findFragmentByTag("InformationFragment");
        articleFragment = (ArticleFragment) manager.findFragmentByTag("ArticleFragment");
        videoFragment = (VideoFragment) manager.findFragmentByTag("videoFragment");
        // The listener is set later in initEvents, so this first selection does not change the
        // bold text of any button.
        selectStyle(0);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * 设置监听事件
     */
    @Override
    public void initEvents() {

        radioChange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked button's text is drawn fake-bold and the other two plain, then the
                // matching child is selected.
                TextPaint tpOne = radioButtonOne.getPaint();
                TextPaint tpTwo = radioButtonTwo.getPaint();
                TextPaint tpThree = radioButtonThree.getPaint();
                switch (checkedId) {
                    case R.id.item_one:
                        tpOne.setFakeBoldText(true);
                        tpTwo.setFakeBoldText(false);
                        tpThree.setFakeBoldText(false);
                        selectStyle(0);
                        break;
                    case R.id.item_two:
                        tpOne.setFakeBoldText(false);
                        tpTwo.setFakeBoldText(true);
                        tpThree.setFakeBoldText(false);
                        selectStyle(1);
                        break;
                    case R.id.item_three:
                        tpOne.setFakeBoldText(false);
                        tpTwo.setFakeBoldText(false);
                        tpThree.setFakeBoldText(true);
                        selectStyle(2);
                        break;
                }
            }
        });

    }


    /**
     * 显示对应的Fragment，首次显示时添加
     */
    public void showFragment(FragmentTransaction ft, int index) {


            // An index outside 0 to 2 adds nothing to the transaction.
            switch (index) {
                case 0:
                    if (informationFragment == null) {
                        informationFragment = new InformationFragment();
                        // Adding a new child makes it visible, so show is needed only for a child
                        // that already exists.
                        ft.add(R.id.view_count, informationFragment, "InformationFragment");
                    } else {
                        ft.show(informationFragment);
                    }
                    break;

                case 1:
                    if (articleFragment == null) {
                        articleFragment = new ArticleFragment();
                        ft.add(R.id.view_count, articleFragment, "ArticleFragment");
                    } else {

                        ft.show(articleFragment);
                    }
                    break;
                case 2:
                    if (videoFragment == null) {
                        videoFragment = new VideoFragment();
                        ft.add(R.id.view_count, videoFragment, "videoFragment");
                    } else {
                        ft.show(videoFragment);
                    }
                    break;
            }

    }

    /**
     * 隐藏所有Fragment
     */
    private void goneFragment() {
        // This hide transaction is committed before selectStyle opens its show transaction.
        // Commits run in order, so the hide goes first.
        FragmentTransaction ft = manager.beginTransaction();
        Publicmethod.showAnimaForFragment(ft);
        if (informationFragment != null) {
            ft.hide(informationFragment);
        }
        if (articleFragment != null) {
            ft.hide(articleFragment);
        }
        if (videoFragment != null) {
            ft.hide(videoFragment);
        }
        ft.commit();
    }

    private void selectStyle(int ID) {
        // Choosing the current tab again does nothing: a second tap on item two finds currentIndex
        // already 1.
        if(currentIndex!=ID){
            goneFragment();
            currentIndex=ID;
            FragmentTransaction ft = manager.beginTransaction();
            // The index is passed through unchanged. An index outside 0 to 2 still updates
            // currentIndex, but commits an empty transaction.
            switch (ID) {
                case 0:
                    showFragment(ft,0);
                    break;
                case 1:
                    showFragment(ft,1);
                    break;
                case 2:
                    showFragment(ft,2);
                    break;
            }
            ft.commit();
        }
    }


    /**
     * 处理返回键，双击退出程序。
     */
    public void onMyBackPressed() {
        // Exit handling runs only when JCVideoPlayer.backPress returns false, meaning the video
        // player did not handle the press itself.
        if (!JCVideoPlayer.backPress()) {

            // When Publicmethod.isQuitDoubleClick returns true, every activity tracked by
            // MyActivityManger is finished along with the host. Otherwise a toast asks for one
            // more press.
            if (Publicmethod.isQuitDoubleClick()) {
                MyActivityManger.getAppManager().finishAllActivity();
                mActivity.finish();
            } else {
                Toast.makeText(mActivity, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the six view fields set by the binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
