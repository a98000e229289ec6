/*
 * Stand-in for the SuperPlayer demo's player view (not served; the real one renders through the
 * LiteAV native SDK): a plain view over the platform's VideoView with the members this app calls.
 * It keeps the model it was given and its play state (1 playing, 2 paused), switches between the
 * window and full screen (play modes 1 and 2) with its own button, and tells the page's listener
 * of full screen, pause, start and the end of play.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.play.view.TCPointSeekBar;

public class SuperPlayerView extends RelativeLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int MODE_WINDOW = 1;
    private static final int MODE_FULLSCREEN = 2;

    public SuperPlayerModel mCurrentSuperPlayerModel;
    private final VideoView videoView;
    private final ImageView mp3Bg;
    private final TextView replay;
    private final TextView fullScreen;
    private final TCPointSeekBar seekBar;
    private VideoCustomEventLisener customEvent;
    private TCPointSeekBar.OnSeekBarChangeListener progressListener;
    private int playState = STATE_NONE;
    private int playMode = MODE_WINDOW;

    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            seekBar.setMax(Math.max(videoView.getDuration(), 0));
            seekBar.setProgress(videoView.getCurrentPosition());
            if (playState == STATE_PLAYING) {
                postDelayed(this, 500);
            }
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playState = STATE_NONE;
                updateReplay(true);
                if (customEvent != null) {
                    customEvent.playEnd();
                }
            }
        });

        mp3Bg = new ImageView(context);
        mp3Bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mp3Bg.setVisibility(GONE);
        addView(mp3Bg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        replay = label(context, "重播");
        replay.setVisibility(GONE);
        LayoutParams replayParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        replayParams.addRule(CENTER_IN_PARENT);
        addView(replay, replayParams);
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentSuperPlayerModel != null) {
                    playWithMode(mCurrentSuperPlayerModel);
                }
            }
        });

        fullScreen = label(context, "全屏");
        fullScreen.setId(View.generateViewId());
        LayoutParams fullParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fullParams.addRule(ALIGN_PARENT_BOTTOM);
        fullParams.addRule(ALIGN_PARENT_END);
        addView(fullScreen, fullParams);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayMode(playMode == MODE_FULLSCREEN ? MODE_WINDOW : MODE_FULLSCREEN);
            }
        });

        seekBar = new TCPointSeekBar(context);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekParams.addRule(ALIGN_PARENT_BOTTOM);
        seekParams.addRule(START_OF, fullScreen.getId());
        addView(seekBar, seekParams);
        seekBar.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TCPointSeekBar bar, int progress, boolean fromUser) {
                if (progressListener != null) {
                    progressListener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(TCPointSeekBar bar) {
                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(TCPointSeekBar bar) {
                videoView.seekTo(bar.getProgress());
                if (progressListener != null) {
                    progressListener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    public void setCustomEvent(VideoCustomEventLisener customEvent) {
        this.customEvent = customEvent;
    }

    public void setProgressLisener(TCPointSeekBar.OnSeekBarChangeListener listener) {
        this.progressListener = listener;
    }

    /** Plays the model's URL from its start. */
    public void playWithMode(SuperPlayerModel model) {
        mCurrentSuperPlayerModel = model;
        updateReplay(false);
        // Only the model's videoURL is played, through the platform's VideoView; its title is
        // never shown here, while the SuperPlayer demo's view puts the title in its control bar.
        videoView.setVideoURI(Uri.parse(model.videoURL));
        videoView.start();
        setPlaying(true);
    }

    /** Pauses what is playing. */
    public void onPause() {
        if (playState == STATE_PLAYING) {
            videoView.pause();
            setPlaying(false);
        }
    }

    /** Plays on what was paused. */
    public void onResume() {
        if (playState == STATE_PAUSED) {
            videoView.start();
            setPlaying(true);
        }
    }

    private void setPlaying(boolean playing) {
        playState = playing ? STATE_PLAYING : STATE_PAUSED;
        removeCallbacks(showProgress);
        post(showProgress);
        if (customEvent != null) {
            if (playing) {
                customEvent.onStart();
            } else {
                customEvent.onPause();
            }
        }
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /** Switches between the window (1) and full screen (2), and tells the page. */
    public void requestPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        playMode = mode;
        fullScreen.setText(mode == MODE_FULLSCREEN ? "退出全屏" : "全屏");
        if (customEvent != null) {
            if (mode == MODE_FULLSCREEN) {
                customEvent.toFullScreen();
            } else {
                customEvent.closeFullScreen();
            }
        }
    }

    /** Shows (or hides) the picture behind an audio that plays. */
    public void setMp3Bg(String iconUrl, boolean show) {
        mp3Bg.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            Glide.with(getContext()).load(iconUrl).into(mp3Bg);
        }
    }

    /** Shows (or hides) the replay button that the end of play brings up. */
    public void updateReplay(boolean show) {
        replay.setVisibility(show ? VISIBLE : GONE);
    }

    /** Stops playing and lets the platform player go. */
    public void release() {
        removeCallbacks(showProgress);
        videoView.stopPlayback();
    }

    /** Forgets what was played. */
    public void resetPlayer() {
        mCurrentSuperPlayerModel = null;
        playState = STATE_NONE;
        updateReplay(false);
    }
}
