/*
 * Exposes a JZVideoPlayerStandard to B4A as a view, with pass-through methods for playback, screen
 * mode, control timers and access to its child widgets. _initialize creates the player. Load or
 * Load2 then gives it a source, screen mode and title, and registers a user-action listener that
 * raises "<eventname>_standarduseraction". Child widgets such as the start button, time labels and
 * progress bars come back inside new B4A wrappers around the player's own views, so changes made
 * through a wrapper show on the player. Several inherited B4A view members are overridden with
 * empty bodies or a null result.
 */
package com.evvito.video.player;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;

@BA.Author("Sample Author")
@BA.Version(1.2f)
@BA.ShortName("PHD_StandardVideoPlayer")

public class PHD_StandardVideoPlayer extends ViewWrapper<JZVideoPlayerStandard> implements Common.DesignerCustomView {
    /**
     * Kept lowercase because it is the prefix of the event raised in Listener.
     */
    private String EventName;
    /**
     * Supplies the Android context for the player and the event target for raiseEvent;
     * getLoadThumbnail uses its own ba parameter instead.
     */
    private BA ba;

    //region Fields
    public int SCREEN_LAYOUT_NORMAL=JZVideoPlayer.SCREEN_WINDOW_NORMAL;
    /**
     * The SCREEN_LAYOUT values are meant for the screenType argument of Load and Load2, and the
     * CURRENT_STATE values for comparing with getCurrentState.
     */
    public int SCREEN_LAYOUT_LIST=JZVideoPlayer.SCREEN_WINDOW_LIST;
    public int CURRENT_STATE_NORMAL=JZVideoPlayer.CURRENT_STATE_NORMAL;
    public int CURRENT_STATE_PREPARING=JZVideoPlayer.CURRENT_STATE_PREPARING;
    public int CURRENT_STATE_PLAYING=2;
    public int CURRENT_STATE_PLAYING_BUFFERING_START=3;
    public int CURRENT_STATE_PAUSE=JZVideoPlayer.CURRENT_STATE_PAUSE;
    public int CURRENT_STATE_AUTO_COMPLETE=JZVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
    public int CURRENT_STATE_ERROR=JZVideoPlayer.CURRENT_STATE_ERROR;
    //endregion

    @Override
    public void Initialize(BA ba,String EventName) {
        // The second argument is ignored by _initialize, so null is passed.
        _initialize(ba,null,EventName);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        CustomViewWrapper.replaceBaseWithView2(base,getObject());
    }

    @Override
    public void _initialize(BA ba, Object concate, String EventName) {
        this.ba=ba;
        this.EventName=EventName.toLowerCase(BA.cul);
        setObject(new JZVideoPlayerStandard(ba.context));
    }

    //region Listeners
    private void Listener()
    {
        // The listener is set on the library class, not on this player, and each Load or Load2
        // call sets a new one that captures this wrapper.
        JZVideoPlayer.setJzUserAction(new JZUserActionStandard()
        {
            @Override
            public void onEvent(int type, Object url, int screen, Object... objects)
            {
                // With EventName "vp" this raises vp_standarduseraction, and the B4A sub receives
                // the action type, url, screen mode and extra objects as four arguments.
                ba.raiseEvent(getObject(),EventName+"_standarduseraction",type,url,screen,objects);
            }
        });
    }
    //endregion

    //region Public Methods
    public void Load(String folder,String fileName,int screenType, String title) throws IOException {
        // The setup call comes before the listener is registered. The callers pass the folder and
        // the file name, which are joined into the path to play.
        getObject().setUp(new java.io.File(folder,fileName).getPath(),
                screenType,title);
        Listener();
    }
    /**
     * Same as Load, but the string is passed to setUp as given, so it can be a URL instead of a
     * folder and file.
     */
    public void Load2(String urlToPlay,int screenType, String title) throws IOException {
        getObject().setUp(urlToPlay,
                screenType,title);
        Listener();
    }
    public ImageViewWrapper getThumbnail()
    {
        ImageViewWrapper iow=new ImageViewWrapper();
        iow.setObject(((JZVideoPlayerStandard)getObject()).thumbImageView);
        return iow;
    }

    public ImageViewWrapper getLoadThumbnail(BA ba, String ImageUrl, BitmapDrawable errorimage)
    {
        ImageViewWrapper iow=new ImageViewWrapper();
        iow.setObject(((JZVideoPlayerStandard)getObject()).thumbImageView);
        // Glide loads ImageUrl into the player's thumbnail view with a center crop and shows
        // errorimage as the placeholder while it loads; the returned wrapper holds the same view
        // as getThumbnail.
        Glide.with(ba.context).load(ImageUrl).apply(RequestOptions.centerCropTransform().placeholder(errorimage)).into(iow.getObject());
        return iow;
    }

    public int getCurrentState()
    {
        // Read directly from the player's field, so it reflects the library's latest state change.
        return ((JZVideoPlayerStandard)getObject()).currentState;
    }
    /**
     * Simulates a tap on the start button, so the player's own click handling chooses what to do
     * from its current state.
     */
    public void Play()
    {
        ((JZVideoPlayerStandard)getObject()).startButton.performClick();
    }
    public void Preparing()
    {
        getObject().onStatePreparing();
    }

    public void UpdateStartImage()
    {
        getObject().updateStartImage();
    }
    public boolean checkFullScreen()
    {
        // Full screen shows a copy of the player (the library's second floor); this one stays normal.
        return getObject().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN || cn.jzvd.JZVideoPlayerManager.getSecondFloor() != null;
    }
    /**
     * Goes through getTitle, which wraps the player's titleTextView.
     */
    public void setShowTitle(boolean Visible)
    {
        getTitle().setVisible(Visible);
    }
    public void setTitleGravity(int Gravity)
    {
        getTitle().setGravity(Gravity);
    }
    /**
     * Calls the library's static back-press handling rather than acting on this instance.
     */
    public void setToSmallScreen()
    {
        JZVideoPlayer.backPress();
    }
    public void Pause()
    {
        getObject().onStatePause();
    }
    public ConcreteViewWrapper getBottomLayout()
    {
        ConcreteViewWrapper cvw=new ConcreteViewWrapper();
        // Looked up by the library's layout_bottom id inside the player's inflated layout, giving
        // the bottom control bar.
        cvw.setObject(((JZVideoPlayerStandard)getObject()).findViewById(R.id.layout_bottom));
        return cvw;
    }
    public ImageViewWrapper getStartButton()
    {
        ImageViewWrapper iow=new ImageViewWrapper();
        iow.setObject(((JZVideoPlayerStandard)getObject()).startButton);
        return iow;

    }
    public LabelWrapper getCurrentTimeLabel()
    {
        LabelWrapper lw=new LabelWrapper();
        lw.setObject(((JZVideoPlayerStandard)getObject()).currentTimeTextView);
        return lw;
    }
    public LabelWrapper getTotalTimeLabel()
    {
        LabelWrapper lw=new LabelWrapper();
        lw.setObject(((JZVideoPlayerStandard)getObject()).totalTimeTextView);
        return lw;
    }
    public void CancelDismissControlViewTimer()
    {
        getObject().cancelDismissControlViewTimer();

    }
    public void startProgressTimer()
    {
        getObject().startProgressTimer();
    }

    public void hideSupportActionBar()
    {
        JZVideoPlayerStandard.hideSupportActionBar(ba.context);
    }

    public void StartDismissControlViewTimer()
    {
        getObject().startDismissControlViewTimer();
    }
    public void onClickUiToggle()
    {
        getObject().onClickUiToggle();
    }
    public void onCLickUiToggleToClear()
    {
        getObject().onCLickUiToggleToClear();
    }
    public ImageViewWrapper getBackButton()
    {
        return getIV(((JZVideoPlayerStandard)getObject()).backButton);
    }
    public ImageViewWrapper getTinyBackButton()
    {
        return getIV(((JZVideoPlayerStandard)getObject()).tinyBackImageView);
    }
    public ProgressBarWrapper getBottomProgressBar()
    {
        return getPB(((JZVideoPlayerStandard)getObject()).bottomProgressBar);
    }
    public ProgressBarWrapper getLoadingProgressBar()
    {
        return getPB(((JZVideoPlayerStandard)getObject()).loadingProgressBar);
    }

    /**
     * Only makes the loading bar visible; it returns no wrapper, so use getLoadingProgressBar to
     * reach the bar itself.
     */
    public ProgressBarWrapper getLoadingProgressBarVisible()
    {
        ((JZVideoPlayerStandard)getObject()).loadingProgressBar.setVisibility(View.VISIBLE);
        return null;
    }

    public LabelWrapper getTitle()
    {
        LabelWrapper lw=new LabelWrapper();
        lw.setObject(((JZVideoPlayerStandard)getObject()).titleTextView);
        return lw;
    }
    /**
     * Shared helper for the image-view getters: wraps the given view without copying it.
     */
    private ImageViewWrapper getIV(ImageView iv)
    {
        ImageViewWrapper iow=new ImageViewWrapper();
        iow.setObject(iv);
        return iow;
    }
    private ProgressBarWrapper getPB(ProgressBar pb)
    {
        ProgressBarWrapper pgw=new ProgressBarWrapper();
        pgw.setObject(pb);
        return pgw;
    }
    /**
     * StartFullscreen, startFullscreenOrientation and StartWindowFullscreen all call
     * startWindowFullscreen.
     */
    public void StartFullscreen()
    {
        getObject().startWindowFullscreen();
    }
    public void startFullscreenOrientation()
    {
        getObject().startWindowFullscreen();
    }
    public void ShowWifiDialog()
    {
        getObject().showWifiDialog();
    }

    public void StartWindowFullscreen()
    {
        getObject().startWindowFullscreen();
    }
    public void StartWindowTiny()
    {
        getObject().startWindowTiny();
    }
    /**
     * Calls the library's static release for every player, while Release below acts on this player
     * only.
     */
    public void ReleaseAllVideos()
    {
        JZVideoPlayer.releaseAllVideos();
    }
    public void Release()
    {
        getObject().release();
    }
    @Override
    public boolean RequestFocus()
    {
        getObject().requestFocus();
        return getObject().requestFocus();
    }
    /**
     * Background access is overridden, so reading gives null and setting has no effect on the
     * player.
     */
    @Override
    public Drawable getBackground()
    {
        return null;
    }
    @Override
    public void setBackground(Drawable value)
    {
    }
    /**
     * These B4A view operations have empty bodies, so calling them from B4A does nothing to the
     * player.
     */
    public void SetColorAnimated(){}
    @Override
    public void Invalidate(){}
    public void Invalidate2(){}
    public void Invalidate3(){}
    public void SetBackgroundImage(){}
    public void SetLayout(){}
    public void SetLayoutAnimated() {}
    public void SetVisibleAnimated(){}
}
//endregion
