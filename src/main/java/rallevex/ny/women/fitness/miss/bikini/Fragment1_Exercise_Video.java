/*
 * Plays one looping video, whose path comes from the fragment arguments, on a SurfaceView, and
 * fades a mask view over it when the fragment enters, exits or changes video layout. onCreate
 * reads the arguments and onCreateView wires the buttons and animations. The surface callback then
 * creates and prepares the MediaPlayer and sizes the surface through getCurentDevice and
 * setVideoLayout. surfaceDestroyed releases the player and sets it to null, so onResume and
 * onPause check for null before using it. The format button fades the mask in with video_hide,
 * whose end applies the next layout and fades the mask out again with video_show.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.ScreenResolution;

public class Fragment1_Exercise_Video extends Fragment implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {
    private MediaPlayer mediaPlayer;
    private String mVideoPath;
    private SurfaceView vidSurface;
    private SurfaceHolder vidHolder;
    /**
     * Layout applied on the next format-button press; starting at ZOOM means the first press
     * switches the surface from the layout chosen by getCurentDevice to ZOOM.
     */
    int nextVideoLayout = VIDEO_LAYOUT_ZOOM;
    /**
     * Static, so it holds the layout inflated by whichever instance of this fragment ran
     * onCreateView most recently.
     */
    static View view;
    private ImageButton back;
    private ImageButton format_video;
    View mask;
    String id;
    Animation video_show, video_hide, animation_fade_in;
    Animation animation_fade_in_out, animation_exit;
    private View video;
    /**
     * Modes read by setVideoLayout: ORIGIN keeps the video's own size when it fits the window,
     * SCALE fits inside the window keeping the ratio, ZOOM covers the window keeping the ratio and
     * overflows on one side, STRETCH fills both window dimensions.
     */
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_ZOOM = 2;
    public static final int VIDEO_LAYOUT_STRETCH = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.my_exercitii, null);
        video = view.findViewById(R.id.video);

        back = (ImageButton) view.findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap during the exit animation cannot issue another
                // pop.
                back.setEnabled(false);
                // Pops every back-stack entry down to and including the one named "frag_my", which
                // removes this fragment.
                getFragmentManager().popBackStack("frag_my", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        /*****************Video Full Screen*************************/
        format_video = (ImageButton) view.findViewById(R.id.format_video);
        format_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mask fade starts here; the layout actually changes in video_hide's end
                // callback, while the mask covers the video.
                mask.setVisibility(View.VISIBLE);
                mask.startAnimation(video_hide);
            }
        });

        /*****************Video Full Screen*************************/
        video_show = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_new_fade_in_video);
        video_show.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The surface is made visible when the mask starts fading out, so it is revealed
                // under the fade.
                vidSurface.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the mask once the fade is done so it no longer covers the video.
                mask.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        video_hide = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_new_fade_out_video);
        video_hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the cycle to 1 and 2: with nextVideoLayout 2 the layout becomes ZOOM and it
                // rises to 3, so the next click resets it to 1 (SCALE) and it rises to 2 again.
                if (nextVideoLayout >= 3) {
                    nextVideoLayout = VIDEO_LAYOUT_SCALE;
                }
                setVideoLayout(nextVideoLayout);
                Log.e("Format_Video", "Format Video this==>" + nextVideoLayout);
                // The icon shows the mode the next press will apply: after ZOOM the fit icon,
                // after SCALE the crop icon.
                if (nextVideoLayout == VIDEO_LAYOUT_ZOOM)
                    format_video.setImageResource(R.drawable.mediacontroller_screen_fit);
                else
                    format_video.setImageResource(R.drawable.mediacontroller_sreen_size_crop);
                nextVideoLayout++;
                // Fades the mask away to reveal the video in its new layout.
                mask.startAnimation(video_show);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Returned by onCreateAnimation as this fragment's own exit animation.
        animation_exit = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_anim);

        vidSurface = (SurfaceView) view.findViewById(R.id.surfView);
        vidHolder = vidSurface.getHolder();
        // Player creation waits for surfaceCreated, because the player needs this holder as its
        // display.
        vidHolder.addCallback(this);
        // The listeners built above read mask only when they fire, which is after this assignment.
        mask = view.findViewById(R.id.mask);
        /*************************Create Animation Intrare in Video**************/

        vidSurface.setVisibility(View.INVISIBLE);
        // Started by the end of the enter animation built in onCreateAnimation; it shows the
        // surface and then hides the mask.
        animation_fade_in = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_new_fade_in);
        animation_fade_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                vidSurface.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mask.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        /****************** Exit fade animation for the mask *****/

        animation_fade_in_out = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_new_fade_out);


        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until surfaceCreated has run and again after surfaceDestroyed.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            Log.e("VideoT", " Video start onResume");
        }
        // The banner is hidden on every resume and shown again only in onDestroy.
        MainFemaleFt.bannerSoma.hide_banner();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainFemaleFt.bannerSoma.show_banner();
    }

    public void endProcessVideo() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must set arguments with "path" and "id"; with no arguments, arg is null and
        // the next line throws.
        Bundle arg = getArguments();
        mVideoPath = arg.getString("path");
        id = arg.getString("id");

    }

    /** Fade in  exit Animationa**/
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int anim) {
        Animation animation = null;
         Log.e("Animation", "Exercise Video Status animation==enter=>" + enter + " , anim==>");

        // On exit the mask fades over the video while the fragment plays animation_exit.
        if (!enter) {
            Log.e("Flikering", "i===" + nextVideoLayout);
            if (nextVideoLayout == VIDEO_LAYOUT_ZOOM) {
                Log.e("Flikering", "Flikering is access");
            }
            mask.setVisibility(View.VISIBLE);
            mask.startAnimation(animation_fade_in_out);
            animation = animation_exit;
        } else if (enter) {
            // On enter, animation_fade_in on the mask starts only after the fragment's own enter
            // animation ends.
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mask.startAnimation(animation_fade_in);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return animation;
    }


    /***
     * SurfaceView********* Surface LifeCycle*****************
     *************************************************************************
     **/
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Any exception from setting the source or preparing is caught and printed, and the rest
        // of this block is skipped.
        try {
            Log.e("VideoT", " Video start SurfaceCreated");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(vidHolder);
            mediaPlayer.setDataSource(mVideoPath);
            // prepare() is synchronous, so the video width and height read by getCurentDevice and
            // the check below are already known.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setLooping(true);
            getCurentDevice();

            // The format button is offered only when width is at least height; portrait videos
            // hide it.
            if (mediaPlayer.getVideoHeight() > mediaPlayer.getVideoWidth()) {
                format_video.setVisibility(View.INVISIBLE);
            } else {
                format_video.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the first layout: a tablet (R.bool.isTablet) with a portrait video gets ZOOM and the
     * format button hidden, and every other case gets SCALE. It reads the video size, so it must
     * run after prepare().
     */
    private void getCurentDevice() {
        boolean value = getResources().getBoolean(R.bool.isTablet);
        final int videoWidth = mediaPlayer.getVideoWidth();
        final int videoHeight = mediaPlayer.getVideoHeight();
        if (value) {
            Log.e("Tablet", "Is tablet");
            if (videoHeight > videoWidth) {
                Log.e("Tablet", "Is height > width");
                setVideoLayout(VIDEO_LAYOUT_ZOOM);
                format_video.setVisibility(View.INVISIBLE);
            } else {
                setVideoLayout(VIDEO_LAYOUT_SCALE);
                Log.e("Tablet", "Is height < width");
            }
        } else {
            Log.e("Tablet", "Is phone");
            setVideoLayout(VIDEO_LAYOUT_SCALE);
        }

    }


    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Releasing and nulling lets onResume and onPause skip the player; a new one is built if
        // the surface is created again.
        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the player passed to the callback, which is the one this fragment registered on.
        mediaPlayer.start();

    }

    /**
     * Sets the SurfaceView's width and height for the given mode from the video size and the
     * window size from ScreenResolution, whose pair is read as width then height. Nothing changes
     * when either video dimension is 0, and mediaPlayer must be non-null.
     */
    public void setVideoLayout(int layout) {
        int mSurfaceWidth = 0, mSurfaceHeight = 0;
        mSurfaceWidth = mediaPlayer.getVideoWidth();
        mSurfaceHeight = mediaPlayer.getVideoHeight();

        ViewGroup.LayoutParams lp = vidSurface.getLayoutParams();
        Pair<Integer, Integer> res = ScreenResolution.getResolution(getActivity());
        int windowWidth = res.first, windowHeight = res.second;
        float windowRatio = windowWidth / (float) windowHeight;
        // The sample aspect ratio is fixed at 1:1, so the adjustment below leaves videoRatio
        // unchanged.
        int mVideoSarNum = 1;
        int mVideoSarDen = 1;
        int videoHeight = mSurfaceHeight;
        int videoWidth = mSurfaceWidth;
        if (videoHeight > 0 && videoWidth > 0) {
            float videoRatio = videoWidth / (float) videoHeight;
            if (mVideoSarNum > 0 && mVideoSarDen > 0)
                videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;

            videoHeight = mSurfaceHeight;
            videoWidth = mSurfaceWidth;
            // ORIGIN applies only when the video is smaller than the window in both dimensions;
            // otherwise it falls to the last branch and behaves like SCALE. Its width, height
            // times ratio, gives back the video width.
            if (layout == VIDEO_LAYOUT_ORIGIN && videoWidth < windowWidth && videoHeight < windowHeight) {
                lp.width = (int) (videoHeight * videoRatio);
                lp.height = videoHeight;
            } else if (layout == VIDEO_LAYOUT_ZOOM) {
                // Example: window 1080x1920 (ratio 0.5625) and video 1280x720 (ratio 1.778); the
                // width becomes 1920*1.778 = 3413 and the height 1920, so the height fills the
                // window and the width overflows it.
                lp.width = windowRatio > videoRatio ? windowWidth : (int) (windowHeight * videoRatio);
                lp.height = windowRatio < videoRatio ? windowHeight : (int) (windowWidth / videoRatio);
            } else {
                boolean full = layout == VIDEO_LAYOUT_STRETCH;
                // With the same 1080x1920 window and 1280x720 video, SCALE gives width 1080 and
                // height 1080/1.778 = 607, so the video fits with bars above and below. STRETCH
                // always takes the full window size.
                lp.width = (full || windowRatio < videoRatio) ? windowWidth : (int) (windowHeight * videoRatio);
                lp.height = (full || windowRatio > videoRatio) ? windowHeight : (int) (windowWidth / videoRatio);
            }
            vidSurface.setLayoutParams(lp);
            // The buffer keeps the video's native resolution, and the view scales it to the size
            // set in lp.
            vidHolder.setFixedSize(mSurfaceWidth, mSurfaceHeight);
        }
    }
}
