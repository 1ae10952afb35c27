/*
 * Shows up to eight video entries as poster cards in a layout view placed on a caller's panel. The
 * cards form either a horizontal right-to-left strip or a vertical list, chosen by the type string
 * passed to _initialize and kept in _showtype. _initialize must run first, after which the view's
 * "LV" callbacks size, build and fill the cards from maps with poster, title and link keys. A tap
 * in the strip hands the link to actmain's PlayVideo sub. A tap in the vertical list plays the
 * link inline in one shared player, which _stopvideo can shrink or release.
 */
package com.calvevio.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsvideo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance; the first instance to initialize fills it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's runtime on first use only. Every call reruns the globals sub, which
     * replaces the loader, list, view, drawable, type and player with fresh objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.calvevio.app.clsvideo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.calvevio.app.clsvideo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
    public anywheresoftware.b4a.objects.collections.List _list = null;
    public wir.hitex.recycler.Hitex_LayoutView _lv = null;
    public anywheresoftware.b4j.object.JavaObject _j = null;
    /**
     * A single white drawable, set as the background of every row's play label.
     */
    public anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
    /**
     * Holds either "horizontal" or "vertical"; each layout decision compares against these exact,
     * case-sensitive values.
     */
    public String _showtype = "";
    /**
     * The one inline player for the vertical list. It is released and moved on each tap, so only
     * one row plays at a time.
     */
    public com.evvito.video.player.PHD_StandardVideoPlayer _video = null;
    public b4a.example.dateutils _dateutils = null;
    public com.calvevio.app.main _main = null;
    public com.calvevio.app.actbasket _actbasket = null;
    public com.calvevio.app.actcourse _actcourse = null;
    public com.calvevio.app.actcourseinfo _actcourseinfo = null;
    public com.calvevio.app.actcourseplay _actcourseplay = null;
    public com.calvevio.app.actdownload _actdownload = null;
    public com.calvevio.app.actlogin _actlogin = null;
    public com.calvevio.app.actmain _actmain = null;
    public com.calvevio.app.actonlineclass _actonlineclass = null;
    public com.calvevio.app.actprofile _actprofile = null;
    public com.calvevio.app.actquiz _actquiz = null;
    public com.calvevio.app.starter _starter = null;
    public com.calvevio.app.actteachers _actteachers = null;
    public com.calvevio.app.actquizquestion _actquizquestion = null;
    public com.calvevio.app.actteacherdata _actteacherdata = null;
    public com.calvevio.app.acttransaction _acttransaction = null;
    public com.calvevio.app.acttransactiondtail _acttransactiondtail = null;
    public com.calvevio.app.actvideos _actvideos = null;
    public com.calvevio.app.canceldown _canceldown = null;
    public com.calvevio.app.mycodes _mycodes = null;
    public com.calvevio.app.srdownload _srdownload = null;
    public com.calvevio.app.srtimequiz _srtimequiz = null;

public String  _class_globals() throws Exception{
_glide = new ir.aghajari.retrofitglide.Amir_Glide();
_list = new anywheresoftware.b4a.objects.collections.List();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_j = new anywheresoftware.b4j.object.JavaObject();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_showtype = "";
_video = new com.evvito.video.player.PHD_StandardVideoPlayer();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _vlist,int _top,anywheresoftware.b4a.objects.PanelWrapper _pnl,String _type) throws Exception{
innerInitialize(_ba);
// The 255 dip corner radius is far larger than the 40 dip play label it backs.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (255)));
_video.Initialize(ba,"");
// Binds _j to the current context so that _lv_onbindviewholder can call limittext through it.
_j.InitializeContext(ba);
_showtype = _type;
// The caller's list is held by reference.
_list = _vlist;
// For any type other than the two handled values, neither branch runs and the layout view is not
// added to _pnl.
if (_type.equals("horizontal")) { 
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
// Strip: full panel width less 8 dip, with a fixed 208 dip height that matches the row height set
// when binding horizontal rows.
_pnl.AddView((android.view.View)(_lv.getObject()),(int) (0),_top,(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (208)));
 }else 
{ if (_showtype.equals("vertical")) { 
_lv.Initializer(ba,"LV").ListView().Build();
// Vertical list: a 16 dip margin on each side (width less 32 dip) and the panel's full height.
_pnl.AddView((android.view.View)(_lv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_top,(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),_pnl.getHeight());
 }};
_lv.Show();
return "";
}
/**
 * Example: 12 entries give 8 rows, 3 give 3 and an empty list gives 0. Positions beyond 7 are
 * never bound or tapped.
 */
public int  _lv_getitemcount() throws Exception{
 // at most 8 items are shown
if (_list.getSize()<8) { 
return _list.getSize();
 }
return (int) (8);
}
public String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _view,int _pos) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Looks up the tapped entry; both branches use its link value.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_m, (java.util.Map)(_list.Get(_pos)));
if (_showtype.equals("horizontal")) { 
// The call to actmain is made through CallSubDelayed2 rather than inline, with the link as its
// only argument.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,actmain.getObject(),"PlayVideo",_m.Get((Object)("link")));
 }else {
// Releases any earlier playback and detaches the player's view before reuse, so the player can be
// added to the tapped row.
if (_video.IsInitialized()) { 
_video.ReleaseAllVideos();
_video.RemoveView();
 };
_video.Initialize(ba,"");
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(_view.GetView((int) (0)).getObject()));
// The player goes at the top of the tapped card and is as tall as the card width divided by 1.54,
// the same ratio as the poster. For a 344 pixel card that is 223 pixels.
_pnl.AddView((android.view.View)(_video.getObject()),(int) (0),(int) (0),_pnl.getWidth(),(int) (_pnl.getWidth()/(double)1.54));
_video.Load2(BA.ObjectToString(_m.Get((Object)("link"))),_video.SCREEN_LAYOUT_NORMAL,"");
_video.Play();
 };
return "";
}
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _pos) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgposter = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Views are reached by child index, matching the AddView order in _lv_oncreateviewholder: card at
// 0, then poster 0 and title 1 inside it.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_m, (java.util.Map)(_list.Get(_pos)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_p, (android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_imgposter = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgposter = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_imgposter, (android.widget.ImageView)(_p.GetView((int) (0)).getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbltitle, (android.widget.TextView)(_p.GetView((int) (1)).getObject()));
_imgposter.setTag(anywheresoftware.b4a.keywords.Common.Null);
// The poster is center-cropped with 12 dip rounded corners of type "TOP", and the image at
// _starter._pathimg serves as the loading thumbnail.
_glide.Load(_m.Get((Object)("poster"))).ThumbnailRequest(_glide.LoadWith().URI(_starter._pathimg)).Apply(_glide.getRO().Transform(_glide.getRO().TR.CenterCrop().RoundedCorners2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0),"TOP"))).Into((android.widget.ImageView)(_imgposter.getObject()));
_lbltitle.setText(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,BA.ObjectToString(_m.Get((Object)("title"))))));
// Calls a method named limittext on the context object, passing the title label and 2.
_j.RunMethod("limittext",new Object[]{_lbltitle.getObject(),(Object)(2)});
// Horizontal rows are 208 dip tall. The card is 200 dip wide, so a 216 dip row with the card at 8
// dip leaves 8 dip on either side. The last row is 224 dip with the card at 16 dip, which leaves
// 16 dip on its left.
if (_showtype.equals("horizontal")) { 
_holder.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (208)));
// The last row is judged against the capped count, so in a list of 20 entries position 7 gets the
// last-row spacing.
if (_pos==_lv_getitemcount()-1) { 
_holder.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (224)));
_p.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
 }else {
_holder.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (216)));
_p.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 };
 }else {
if (_showtype.equals("vertical")) { 
// The card sits 16 dip down in its row. Adding 24 dip to its height leaves 8 dip below it, and the
// 32 dip on the last row leaves 16 dip.
if (_pos==_lv_getitemcount()-1) { 
_holder.setHeight(_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
 }else {
_holder.setHeight(_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
 };
 };
 };
return "";
}
/**
 * Builds one white card with 12 dip corners and 4 dip elevation. It holds a poster, a title under
 * it, a loading indicator and a play label over the poster. The two types differ only in sizes and
 * positions.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgposter = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
de.donmanfred.AVLoadingIndicatorViewWrapper _avloading = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbtnplay = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_mycodes._setpanelradii(ba,_p,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_p.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_imgposter = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgposter.Initialize(ba,"");
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lbltitle,"",_starter._fontr,12,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_avloading = new de.donmanfred.AVLoadingIndicatorViewWrapper();
_avloading.Initialize(ba,15);
_avloading.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblbtnplay = new anywheresoftware.b4a.objects.LabelWrapper();
// The play label uses the Material Icons typeface in the primary color and shows the single glyph
// set below.
_mycodes._lblcreate(ba,_lblbtnplay,"",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),30,_starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblbtnplay.setBackground(_cd.getObject());
_lblbtnplay.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe037))));
if (_showtype.equals("horizontal")) { 
// Horizontal card: 200 by 194 dip at x 8, with a 130 dip poster and the title starting at y 134
// dip. The 80 dip indicator at (60, 25) and the 40 dip play label at (80, 45) both centre on (100,
// 65), the middle of the poster.
_view.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (194)));
_p.AddView((android.view.View)(_imgposter.getObject()),(int) (0),(int) (0),_p.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_p.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_imgposter.getTop()+_imgposter.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_p.AddView((android.view.View)(_avloading.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_p.AddView((android.view.View)(_lblbtnplay.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }else {
if (_showtype.equals("vertical")) { 
// The vertical card's width is the row width less 16 dip, and its height is the poster height
// (width / 1.54) plus 60 dip for the title. For a 360 pixel row at density 1, 344 / 1.54 + 60
// gives 283.
_view.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),(int) ((_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)))/(double)1.54+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
_p.AddView((android.view.View)(_imgposter.getObject()),(int) (0),(int) (0),_p.getWidth(),(int) (_p.getWidth()/(double)1.54));
_p.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_imgposter.getTop()+_imgposter.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
// The indicator and play label are centred on the poster by subtracting half their size (40 and 20
// dip) from the poster's midpoint.
_p.AddView((android.view.View)(_avloading.getObject()),(int) (_p.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_imgposter.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_p.AddView((android.view.View)(_lblbtnplay.getObject()),(int) (_p.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_imgposter.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
 };
return "";
}
/**
 * Returns false when the player was never initialized or was not in full screen. In the second
 * case all videos are also released.
 */
public boolean  _stopvideo() throws Exception{
 // returns true when the player only left full screen
if (_video.IsInitialized()) { 
if (_video.checkFullScreen()) { 
_video.setToSmallScreen();
return true;
 }else {
_video.ReleaseAllVideos();
 };
 };
return false;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Returning SubNotFound leaves sub calls to the reflected method table.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
