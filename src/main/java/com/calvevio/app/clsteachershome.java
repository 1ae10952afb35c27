/*
 * Shows a horizontal, right-to-left strip of teacher cards inside a panel supplied by the caller,
 * with one card per map in the list passed to _initialize. _initialize must run first. It sets up
 * the runtime, stores the list and row height, and builds the layout view under the event name
 * "LV", whose callbacks arrive as the lv_ subs. The view asks _lv_getitemcount for the row count,
 * _lv_oncreateviewholder to build an empty card and _lv_onbindviewholder to fill it with the
 * picture and name. A tap opens the teacher screen with the entry's slug.
 */
package com.calvevio.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsteachershome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of the class; the first instance to initialize fills
     * it and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's runtime only on the first call but reruns the globals sub every
     * time, so calling it again replaces the list, view, loader and height with fresh values. In
     * shell mode the globals sub is invoked by reflection instead of through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.calvevio.app.clsteachershome");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.calvevio.app.clsteachershome.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Entries are maps read by key: imgLink and name when binding, and slug when tapped.
     */
    public anywheresoftware.b4a.objects.collections.List _listall = null;
    public wir.hitex.recycler.Hitex_LayoutView _lv = null;
    public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
    /**
     * Row height in pixels given to _initialize; used for the strip, for each new card and for
     * each bound row.
     */
    public int _intheightall = 0;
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
_listall = new anywheresoftware.b4a.objects.collections.List();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_glide = new ir.aghajari.retrofitglide.Amir_Glide();
_intheightall = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnlbody,int _top,int _height,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
innerInitialize(_ba);
_listall.Initialize();
// The caller's list is held by reference, replacing the list initialized on the line above.
_listall = _items;
_intheightall = _height;
// The "LV" event name ties the lv_ subs below to this view's callbacks.
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
// The strip spans the full screen width (100 percent via PerXToCurrent), starting at x 0 and the
// given top.
_pnlbody.AddView((android.view.View)(_lv.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_height);
_lv.Show();
return "";
}
/**
 * Every entry gets a card, and an empty list gives zero rows.
 */
public int  _lv_getitemcount() throws Exception{
return _listall.getSize();
}
/**
 * Reads the tapped entry by position and starts the activity named by the package name plus
 * "/.actteacherdata", passing the entry's slug value as the "slug" extra.
 */
public String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _view,int _pos) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_m, (java.util.Map)(_listall.Get(_pos)));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("","");
_i.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.actteacherdata");
_i.PutExtra((Object)("slug"),_m.Get((Object)("slug")));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _pos) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _holder = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlseefile = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbtntext = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
// Views are reached by child index, so the order here must match the AddView order in
// _lv_oncreateviewholder: holder at 0 in the row, then image 0, title 1 and button panel 2 inside
// it, and the button label at 0 inside that panel.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_m, (java.util.Map)(_listall.Get(_pos)));
_holder = new anywheresoftware.b4a.objects.PanelWrapper();
_holder = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_holder, (android.view.ViewGroup)(_viewholder.GetView((int) (0)).getObject()));
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgicon = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_imgicon, (android.widget.ImageView)(_holder.GetView((int) (0)).getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbltitle, (android.widget.TextView)(_holder.GetView((int) (1)).getObject()));
_pnlseefile = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlseefile = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnlseefile, (android.view.ViewGroup)(_holder.GetView((int) (2)).getObject()));
_lblbtntext = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbtntext = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblbtntext, (android.widget.TextView)(_pnlseefile.GetView((int) (0)).getObject()));
_imgicon.setTag(anywheresoftware.b4a.keywords.Common.Null);
// Loads imgLink with a circle crop and shows the image at _starter._pathimg as the thumbnail while
// it loads.
_glide.Load(_m.Get((Object)("imgLink"))).ThumbnailRequest(_glide.LoadWith().URI(_starter._pathimg)).Apply(_glide.getRO().CircleCrop()).Into((android.widget.ImageView)(_imgicon.getObject()));
// Whatever size the helper picks for the name, the check below caps it at 12.
_mycodes._textsize(ba,_lbltitle,BA.ObjectToString(_m.Get((Object)("name"))));
if (_lbltitle.getTextSize()>12) { 
_lbltitle.setTextSize((float) (12));};
_pnlseefile.setTag((Object)(_pos));
_lblbtntext.setText(BA.ObjectToCharSequence("مشاهده پروفایل"));
// Row width depends on position: the first row is 146 dip, the last is 154 dip with the card
// shifted 16 dip right, and the others are 138 dip. With a single entry, position 0 is also the
// last, and the first-row branch wins.
if (_pos==0) { 
_viewholder.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (73*2)));
_holder.setLeft((int) (0));
 }else 
{ if (_pos==_listall.getSize()-1) { 
_viewholder.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (77*2)));
_holder.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
 }else {
_viewholder.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (69*2)));
_holder.setLeft((int) (0));
 }};
// Every row takes the height given to _initialize.
_viewholder.setHeight(_intheightall);
return "";
}
/**
 * Builds one card in a 150 dip wide holder. The 80 dip image sits at x 35 and the 90 dip button
 * panel at x 30, so both are centred (35+80+35 and 30+90+30 both equal 150). The title spans the
 * full width under the image, starting at y 80.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _holder = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlseefile = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbtntext = null;
_holder = new anywheresoftware.b4a.objects.PanelWrapper();
_holder.Initialize(ba,"");
_holder.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_view.AddView((android.view.View)(_holder.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),_intheightall);
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgicon.Initialize(ba,"");
_holder.AddView((android.view.View)(_imgicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lbltitle,"",_starter._fontm,12,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_holder.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlseefile = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlseefile.Initialize(ba,"");
// Eight equal 12 dip values are passed as the radii of the button panel.
_mycodes._setpanelradii(ba,_pnlseefile,_starter._primarycolor,_starter._primarycolor,new float[]{(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_holder.AddView((android.view.View)(_pnlseefile.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (123)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblbtntext = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lblbtntext,"",_starter._fontm,10,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The label fills the button panel by reading back its size after it was added at 90 by 32 dip.
_pnlseefile.AddView((android.view.View)(_lblbtntext.getObject()),(int) (0),(int) (0),_pnlseefile.getWidth(),_pnlseefile.getHeight());
return "";
}
/**
 * Returning SubNotFound leaves sub calls to the reflected method table loaded in innerInitialize.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
