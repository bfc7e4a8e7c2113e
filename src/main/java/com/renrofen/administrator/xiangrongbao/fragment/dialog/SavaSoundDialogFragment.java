/*
 * Records a voice clip into a temporary .amr file on external storage. When the user taps commit a
 * second time, it hands the file path and the elapsed time text to a callback. The tag field is
 * true while a recording runs and false otherwise, and onClick reads it to decide whether commit
 * starts or finishes. startRecord and stopRecord create and release the MediaRecorder, and
 * onDestroyView releases any recorder still held, whichever way the dialog closes. setCallback
 * must be called before commit can finish a recording.
 */
package com.renrofen.administrator.xiangrongbao.fragment.dialog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;

/**
 * 录音dialog
 */
public class SavaSoundDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * 确定
     */
    private TextView commit;
    /**
     * 取消
     */
    private TextView cancel;
    /**
     * Receiver of the finished recording, set through setCallback and used only on the second
     * commit tap.
     */
    private ChooseDialogCallback callback;
    /**
     * 时间
     */
    private Chronometer tv_time;
    /**
     * 标识 为true时为录制 false是为停止
     */
    private boolean tag = false;
    private String dirPath = "";
    /**
     * Non-null only between creation in startRecord and the next stopRecord, recorder error or
     * failed start.
     */
    private MediaRecorder mediaRecorder = null;
    /**
     * 录音图标
     */
    private ImageView img_save;
    /**
     * 文件地址
     */
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    /**
     * Empty arguments; the dialog needs no input.
     */
    public static SavaSoundDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        SavaSoundDialogFragment fragment = new SavaSoundDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.layout_savesound, null);
        AutoUtils.autoSize(view);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View rootView) {
        tv_time = (Chronometer) rootView.findViewById(R.id.time);
        img_save = (ImageView) rootView.findViewById(R.id.img_save);
        commit = (TextView) rootView.findViewById(R.id.commit);
        cancel = (TextView) rootView.findViewById(R.id.cancel);
    }

    public void initEvent() {
        commit.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * onClick sets tag to true before calling, so the first check always calls stopRecord, which
     * does nothing when no recorder is held. When no path can be made, or prepare or start fails,
     * this resets tag to false; onClick checks that right after the call to decide whether to
     * start the timer.
     */
    public void startRecord() {
        if (tag == true) {

            stopRecord();
        }
        path = getRecordFilePath();
        // 开始录音

        // 创建MediaRecorder对象
        if (!"".equals(path)) {
            // Reached only for a non-empty path; an empty one means no mounted storage or a failed
            // file creation, and that branch abandons recording and resets tag.
            mediaRecorder = new MediaRecorder();
            // 设置录音的声音来源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);

            // 设置录制的音频格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // 设置音频的编码格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // 设置录制音频的文件的目录
            mediaRecorder.setOutputFile(path);
        } else {
            tag = false;
            return;
        }
        // Only reached once a recorder has been created for a non-empty path.
        mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                // 出错
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
        });
        // prepare must precede start. If either throws, the half-set-up recorder is released and
        // tag is reset, and the commit label changes to 完成 only on success.
        try {
            // 准备、开始
            mediaRecorder.prepare();
            mediaRecorder.start();
            // 设置按钮状态
            commit.setText("完成");
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            tag = false;
        }


    }

    // 停止录音
    public void stopRecord() {

        // stop() throws a RuntimeException when the recorder captured no valid data; catching it
        // lets release still run and the field be cleared.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }



    @Override
    public void onDestroyView() {
        // Stops before the view goes away, so the recorder is released however the dialog was
        // closed.
        stopRecord();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Second tap (tag true): stop the timer and the recorder, then pass the path and the
            // chronometer's displayed text, such as "00:12", to the callback. First tap: start
            // recording and, only if startRecord left tag true, reset and start the chronometer
            // and swap the icon.
            case R.id.commit:

                // 发送录音
                if (tag == true) {
                    //结束
                    tv_time.stop();
                    stopRecord();
                    callback.callback(path,tv_time.getText().toString());
                    dismiss();
                    tag = false;
                } else {
                    //录制
                    tag = true;
                    startRecord();
                    if (tag == true) {
                        tv_time.setBase(SystemClock.elapsedRealtime());//计时器清零
                        tv_time.start();

                        img_save.setImageResource(R.mipmap.img_ly_01);
                    }
                }

                break;
            // Cancel while recording deletes the temp file and stops the recorder; in every case
            // the dialog closes and no callback runs.
            case R.id.cancel:
                // 取消
                if(tag == true){
                    //删除该条录音
                    File file = new File(path);
                    file.delete();
                    stopRecord();
                }
                dismiss();
                break;

        }
    }

    // 获取语音的存储路径
    public String getRecordFilePath() {
        String filePath = "";
        boolean sdCardState = getStorageState();
        if (sdCardState) {
            // 录音的文件存储在SD卡的xiangrongpai目录下。
            String filestr = "/sdcard/xiangrongpai/";
            File dirFile = new File(filestr);
            if (!dirFile.exists()) {
                // mkdir makes only the final directory level; if the directory still does not
                // exist, createTempFile throws and the path stays empty.
                dirFile.mkdir();
            }
            try {
                File recordFile = File.createTempFile("test", ".amr",
                        dirFile);
                filePath = recordFile.getAbsolutePath();
                Log.e("----------------", "getRecordFilePath: " + filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    // 判断SD卡是否被挂载
    public boolean getStorageState() {
        // True only when the external storage state is MEDIA_MOUNTED. Otherwise it shows an alert
        // and returns false, which makes getRecordFilePath return an empty path.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示信息").setMessage("未安装SD卡，请检查你的设备")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0,
                                            int arg1) {

                        }
                    }).show();// 创建Dialog並设置Message显示,最後和Activity合併,顯示Dialog

            return false;
        }
    }

    public void setCallback(ChooseDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Gets the recorded file's path as the first argument and the elapsed time text as the second.
     */
    public interface ChooseDialogCallback {
        public void callback(String str,String path);
    }
}
