/*
 * Records microphone audio as AMR-NB segments, one file per start, each named by the current
 * millisecond time in the directory FileUtils provides. While a segment records, a scheduled task
 * counts seconds and calls stop once the count reaches 60. pause closes the current segment but
 * keeps its name pending, and stop closes recording and merges every pending segment on a
 * background thread. A recorder error stops the timer, resets the recorder and deletes the pending
 * segments. release frees the recorder and nulls the fields, so it has to be the last call.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.media;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *  录音
 */
public class AudioManager
{
    /**录制List*/
    private List<String> fileNames = new ArrayList<>();
    /**
     * One recorder is reused for every segment; each stop or pause resets it so start can
     * configure it again.
     */
    private MediaRecorder recorder;
    /**是否在录音*/
    private boolean isRecording = false;
    /**
     * Built with argument 0 and asked for the output directory and for merging or deleting
     * segments by name.
     */
    private FileUtils fileUtils;
    /**
     * 60s后将销毁
     * */
    private ScheduledExecutorService schedule;
    /**
     * 计时
     * */
    private int times;

    public AudioManager()
    {
        fileUtils = new FileUtils(0);
        recorder = new MediaRecorder();
        // Runs when the recorder reports an error; the segments of the current session are
        // discarded rather than merged.
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener()
        {
            @Override
            public void onError(MediaRecorder mr, int what, int extra)
            {
                Log.e("AudioManager", "what = " + what + " ; extra = " + extra);
                // 一些错误处理工作
                if(isRecording)
                {
                    schedule.shutdown();
                    isRecording = false;
                    times = 0;
                }
                recorder.reset();
                deleteFiles();
            }
        });
    }

    /**
     * 开始录音
     * */
    public void start()
    {
        // Guards against a second start while recording, which would reconfigure a running
        // recorder.
        if(isRecording)
        {
            // 已经录音中
            Log.e("AudioManager", "系统录音中！");
        }else
        {
            // 录音资源
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 输出编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 文件名
            String fileName = System.currentTimeMillis() + ".amr";
            // The name is added before prepare and removed again if prepare fails.
            fileNames.add(fileName);
            // 文件输出地址
            recorder.setOutputFile(fileUtils.getFileDirector() + File.separator + fileName);
            try
            {
                recorder.prepare();
                recorder.start();
                isRecording = true;
                // A new executor is made on every successful start, because pause and stop shut
                // the previous one down.
                schedule = Executors.newScheduledThreadPool(5);
                // 延迟执行，1s后执行，每1s执行一次
                schedule.scheduleWithFixedDelay(new TimerTask(), 1L, 1L, TimeUnit.SECONDS);
            } catch (IOException e)
            {
                e.printStackTrace();
                recorder.reset();
                fileNames.remove(fileName);
            }
        }
    }

    /**
     * 录音暂停
     * */
    public void pause()
    {
        if(isRecording)
        {
            if(!schedule.isShutdown())
                schedule.shutdown();
            recorder.stop();
            recorder.reset();
            isRecording = false;
        }else
            Log.e("AudioManager", "已经停止录音了,不需要重复停止！");
    }

    /**
     * 录音结束
     * */
    public void stop()
    {
        if(isRecording)
        {
            if(!schedule.isShutdown())
                schedule.shutdown();
            recorder.stop();
            recorder.reset();
            isRecording = false;
            times = 0;
        }else
            Log.e("AudioManager", "已经停止录音了,不需要重复停止！");
        // Runs even when not recording, so segments left after a pause are still merged.
        mergeFiles();
    }

    /**
     * 合并音频文件并删除源文件
     * */
    private void mergeFiles()
    {
        if(fileNames.isEmpty())
            return;
        // The names are copied and the list cleared first, so a new start can add names while the
        // background merge still uses the copy.
        final List<String> names = new ArrayList<>(fileNames);
        fileNames.clear();
        final FileUtils utils = fileUtils;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    utils.mergeAudioFiles(names);
                } catch (IOException e)
                {
                    e.printStackTrace();
                    return;
                }
                // Deletion runs only after a successful merge, so a failed merge keeps the segments.
                utils.deleteFiles(names);
            }
        }).start();
    }

    /**
     * 删除音频文件
     * */
    private void deleteFiles()
    {
        final List<String> names = new ArrayList<>(fileNames);
        fileNames.clear();
        final FileUtils utils = fileUtils;
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                utils.deleteFiles(names);
            }
        }).start();
    }

    /**
     * 释放资源
     * */
    public void release()
    {
        if(schedule != null && !schedule.isShutdown())
            schedule.shutdown();
        recorder.release();
        fileUtils = null;
        fileNames = null;
        schedule = null;
    }

    /**
     * Runs on the scheduler thread every second and calls stop from there when the count hits 60.
     */
    private class TimerTask implements Runnable
    {
        @Override
        public void run()
        {
            times++;
            System.out.println("time --> " + times);
            if(times == 60)
            {
                stop();
            }
        }
    }

}
