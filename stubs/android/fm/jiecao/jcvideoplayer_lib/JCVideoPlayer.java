/*
 * Stand-in for JiaoZiVideoPlayer's JCVideoPlayer (the served 5.x lacks onStartListenter): a
 * FrameLayout that plays one video address through Android's MediaPlayer onto a TextureView.
 * The start button starts, pauses and resumes; only one player plays at a time (starting one
 * releases the other); a released or paused video remembers its position (JCUtils) and goes on
 * from there next time. The fullscreen button moves the player over the whole screen, and
 * backPress() brings it back.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Drives one MediaPlayer per player through the state field. A start tap pauses, resumes or
 * prepares according to the state, and preparing first releases the static current player. The
 * prepared callback seeks to the position JCUtils saved, then starts. Release saves the position
 * when the video was playing or paused. Each state change resets the start icon and calls
 * onStateChanged.
 */
public abstract class JCVideoPlayer extends FrameLayout {

    public interface onStartListenter {
        void onStart();
    }

    static final int STATE_NORMAL = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSE = 3;
    static final int STATE_COMPLETE = 4;
    static final int STATE_ERROR = 5;

    private static JCVideoPlayer current;
    private static JCVideoPlayer fullscreen;

    /** Whether the video starts over when it reaches its end. */
    public boolean loop;

    public ImageView startButton;
    protected ImageView fullscreenButton;

    protected String url;
    protected int screen;
    protected int state = STATE_NORMAL;

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private onStartListenter onStartListenter;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked();
            }
        });
        // The controls are built in code, through addControls, not inflated from a layout. Unlike
        // the library's player, there is no seek bar, no time labels and no touch gestures for
        // seeking, volume or brightness.
        int size = dp(56);
        addControls(context);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen == JCVideoPlayer.this) {
                    backPress();
                } else {
                    enterFullscreen();
                }
            }
        });
        addView(fullscreenButton, new LayoutParams(dp(40), dp(40), Gravity.BOTTOM | Gravity.RIGHT));
    }

    /** Lets a kind of player add its own views between the picture and the start button. */
    protected abstract void addControls(Context context);

    /** Called whenever the state changes, to show it. */
    protected abstract void onStateChanged();

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The video at url, to play in the given screen mode, under the given title. */
    public void setUp(String url, int screen, String title) {
        if (current == this) {
            release();
        }
        this.url = url;
        // The screen mode is only stored: nothing in these players reads it.
        this.screen = screen;
        setState(STATE_NORMAL);
    }

    public void setOnStartListenter(onStartListenter listener) {
        this.onStartListenter = listener;
    }

    private void onStartClicked() {
        switch (state) {
            case STATE_PLAYING:
                mediaPlayer.pause();
                JCUtils.saveProgress(getContext(), url, mediaPlayer.getCurrentPosition());
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                mediaPlayer.start();
                setState(STATE_PLAYING);
                break;
            case STATE_PREPARING:
                break;
            default:
                prepare();
                break;
        }
    }

    private void prepare() {
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        if (onStartListenter != null) {
            onStartListenter.onStart();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                long position = JCUtils.getSavedProgress(getContext(), url);
                if (position > 0 && position < mp.getDuration()) {
                    mp.seekTo((int) position);
                }
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                JCUtils.clearSavedProgress(getContext(), url);
                setState(STATE_COMPLETE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            setState(STATE_ERROR);
        }
    }

    /** Stops this player, keeping where its video was left off. */
    void release() {
        if (mediaPlayer != null) {
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                JCUtils.saveProgress(getContext(), url, mediaPlayer.getCurrentPosition());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (current == this) {
            current = null;
        }
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        startButton.setVisibility(state == STATE_PREPARING ? INVISIBLE : VISIBLE);
        onStateChanged();
    }

    /**
     * The library opens a new player over the window, turns the screen to landscape and hides the
     * status bar. Here the same view moves into the content frame, and orientation and system bars
     * stay as they were.
     */
    private void enterFullscreen() {
        Activity activity = activity(getContext());
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen = this;
        onStateChanged();
    }

    private void exitFullscreen() {
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        normalParams = null;
        fullscreen = null;
        onStateChanged();
    }

    boolean isFullscreen() {
        return fullscreen == this;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Stops whichever player is playing (leaving fullscreen first). */
    public static void releaseAllVideos() {
        if (fullscreen != null) {
            fullscreen.exitFullscreen();
        }
        if (current != null) {
            current.release();
        }
    }

    /** Leaves fullscreen and returns true when a player is in it; otherwise false. */
    public static boolean backPress() {
        if (fullscreen != null) {
            fullscreen.exitFullscreen();
            return true;
        }
        return false;
    }
}
