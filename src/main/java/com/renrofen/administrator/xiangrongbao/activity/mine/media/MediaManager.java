/*
 * Holds one lazily created MediaPlayer behind a synchronized singleton and plays a file path or
 * URL through it asynchronously. player reuses that player by resetting it, and MediaReset stops
 * playback but keeps the player. release frees it, so the next player call builds a new one.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.media;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放录音（本地文件或网络地址），全应用共用一个播放器
 */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer mediaPlayer;

    private MediaManager() {
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * 播放一段录音；正在播放的先停掉。准备好后开始播放。
     */
    public void player(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to the idle state, where setDataSource is allowed, and
            // stops any sound still playing.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // prepareAsync returns at once, so a network URL does not block the caller; the
            // listener above starts playback when preparation completes.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放，播放器回到初始状态
     */
    public void MediaReset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * 释放播放器；之后再播放会新建一个
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
