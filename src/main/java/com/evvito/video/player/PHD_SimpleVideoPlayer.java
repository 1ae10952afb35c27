/*
 * Wraps a JZVideoPlayerStandard as a B4A view, so it can be made in code through Initialize or
 * placed in the designer. Initialize passes to _initialize, which stores the BA, lowercases the
 * event name with BA.cul and creates the player. DesignerCreateView swaps the designer's base
 * panel for that player, so it relies on _initialize having run first.
 */
package com.evvito.video.player;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import cn.jzvd.JZVideoPlayerStandard;

@BA.ShortName("PHD_SimpleVideoPlayer")
public class PHD_SimpleVideoPlayer  extends ViewWrapper<JZVideoPlayerStandard> implements Common.DesignerCustomView{
    private String EventName;
    public BA ba;
    @Override
    public void Initialize(BA ba, String EventName) {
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
}
