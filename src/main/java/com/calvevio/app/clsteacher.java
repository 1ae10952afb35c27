/*
 * Shows a horizontal, right-to-left row of teacher cards inside a caller's panel, with one card
 * for each map in a list. _initialize stores the list and builds the recycler view with the event
 * prefix LV. The view then calls the lv_ handlers. lv_GetItemCount reports the list size.
 * lv_OnCreateViewHolder builds an empty card. lv_OnBindViewHolder fills a card from the map at its
 * position and adjusts its width. lv_ItemClick opens the teacher-detail activity. All handlers
 * read the same listall, so _initialize must run before the view is shown.
 */
package com.calvevio.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsteacher extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; the first instance to initialize fills it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.calvevio.app.clsteacher");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.calvevio.app.clsteacher.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * After _initialize this is the caller's list itself, not a copy, so it holds whatever the
 * caller's list holds when the handlers read it. Each entry must be a map with the keys imgLink,
 * name, proficiency and slug.
 */
public anywheresoftware.b4a.objects.collections.List _listall = null;
/**
 * The recycler view. Its handlers are found through the event prefix LV given to Initializer.
 */
public wir.hitex.recycler.Hitex_LayoutView _lv = null;
/**
 * Loads each teacher photo; the bind handler uses the same instance for every card.
 */
public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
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

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// Stores the sender and reports SubNotFound for every name.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 4;BA.debugLine="Private listall As List";
_listall = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 5;BA.debugLine="Private lv As HitexLayoutView";
_lv = new wir.hitex.recycler.Hitex_LayoutView();
 //BA.debugLineNum = 6;BA.debugLine="Private Glide As AmirGlide";
_glide = new ir.aghajari.retrofitglide.Amir_Glide();
 //BA.debugLineNum = 7;BA.debugLine="End Sub";
return "";
}
/**
 * The Initialize on listall is discarded on the next line, where the caller's list replaces it.
 * The view is built as a horizontal right-to-left ListView, is added at full screen width (100%x)
 * and the panel's current height, and is then shown.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel1,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
// Resets the globals, giving each initialize call a new list, layout view and Glide object.
innerInitialize(_ba);
 //BA.debugLineNum = 10;BA.debugLine="Public Sub initialize(panel1 As Panel, l As List)";
 //BA.debugLineNum = 11;BA.debugLine="listall.Initialize";
_listall.Initialize();
 //BA.debugLineNum = 12;BA.debugLine="listall=l";
_listall = _l;
 //BA.debugLineNum = 13;BA.debugLine="lv.Initializer(\"LV\").ListView.Horizontal.RTL.Bui";
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
 //BA.debugLineNum = 14;BA.debugLine="panel1.AddView(lv,0,0,100%x,panel1.Height)";
_panel1.AddView((android.view.View)(_lv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_panel1.getHeight());
 //BA.debugLineNum = 15;BA.debugLine="lv.Show";
_lv.Show();
 //BA.debugLineNum = 16;BA.debugLine="End Sub";
return "";
}
/**
 * Sets how many cards the view requests, so an empty list shows no cards and no bind or click
 * handler runs.
 */
public int  _lv_getitemcount() throws Exception{
 //BA.DebugLineNum = 51;BA.debugLine="Private Sub lv_GetItemCount() As Int";
 //BA.debugLineNum = 52;BA.debugLine="Return listall.Size";
return _listall.getSize();
}
/**
 * Reads the map at the clicked position and starts actteacherdata with that map's slug as the
 * extra "slug". The component is the package name followed by "/.actteacherdata"; the leading dot
 * marks a class name relative to that package.
 */
public String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
 //BA.DebugLineNum = 73;BA.debugLine="private Sub lv_ItemClick(panel As Panel, Position";
 //BA.debugLineNum = 74;BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 75;BA.debugLine="m=listall.Get(position)";
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listall.Get(_position))));
 //BA.debugLineNum = 77;BA.debugLine="Dim i As Intent";
_i = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 78;BA.debugLine="i.Initialize(\"\",\"\")";
_i.Initialize("","");
 //BA.debugLineNum = 79;BA.debugLine="i.SetComponent(Application.PackageName &\"/.acttea";
_i.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.actteacherdata");
 //BA.debugLineNum = 80;BA.debugLine="i.PutExtra(\"slug\",m.Get(\"slug\"))";
_i.PutExtra("slug",_m.Get((Object)("slug")));
 //BA.debugLineNum = 81;BA.debugLine="StartActivity(i)";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
 //BA.debugLineNum = 82;BA.debugLine="End Sub";
return "";
}
/**
 * Depends on the child order that lv_OnCreateViewHolder builds. The card panel is child 0 of the
 * holder, and the photo and the three labels are its children 0 to 3. If that order changes, the
 * GetView indexes here must change with it.
 */
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
// Holds the entry for this position, which supplies imgLink for the photo, name for lt2 and
// proficiency for lt4. The proficiency text passes through mycodes._convertenglish.
anywheresoftware.b4a.objects.collections.Map _m = null;
// Widths by position: the first card is 190dip wide with its card at left 4dip, the last is 198dip
// wide at left 16dip, and the others are 186dip wide at 4dip. With a 170dip card, the gaps are
// 16dip on the outer ends and 12+4 = 16dip between neighbours. A list of one entry takes the first
// branch. The height is always 232dip, which is 4+220+8.
anywheresoftware.b4a.objects.PanelWrapper _smallpanel = null;
// Its tag is cleared, and then Glide loads imgLink with starter._pathimg as a thumbnail request
// and a circle crop into this view.
anywheresoftware.b4a.objects.ImageViewWrapper _ivphoto = null;
// Always given the same fixed text, whatever the entry.
anywheresoftware.b4a.objects.LabelWrapper _lt1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lt2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lt4 = null;
 //BA.DebugLineNum = 29;BA.debugLine="Private Sub lv_OnBindViewHolder(Panel As Panel, Po";
 //BA.DebugLineNum = 30;BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.DebugLineNum = 31;BA.debugLine="m = listall.Get(Position)";
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listall.Get(_position))));
 //BA.DebugLineNum = 34;BA.debugLine="Dim smallPanel As Panel = Panel.GetView(0)";
_smallpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The holder's first child is cast to a panel; the card must stay at index 0 for this cast to
// work.
_smallpanel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel.GetView((int) (0)).getObject())));
 //BA.DebugLineNum = 35;BA.debugLine="Dim ivPhoto As ImageView=smallPanel.GetView(0)";
_ivphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivphoto = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_smallpanel.GetView((int) (0)).getObject())));
 //BA.DebugLineNum = 36;BA.debugLine="Dim lt1 As Label";
_lt1 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.DebugLineNum = 37;BA.debugLine="lt1 = smallPanel.GetView(1)";
_lt1 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_smallpanel.GetView((int) (1)).getObject())));
 //BA.DebugLineNum = 39;BA.DebugLine="Dim lt2 As Label";
_lt2 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.DebugLineNum = 40;BA.DebugLine="lt2 = smallPanel.GetView(2)";
_lt2 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_smallpanel.GetView((int) (2)).getObject())));
 //BA.DebugLineNum = 41;BA.debugLine="Dim lt4 As Label";
_lt4 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 42;BA.debugLine="lt4 = smallPanel.GetView(3)";
_lt4 = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_smallpanel.GetView((int) (3)).getObject())));
 //BA.DebugLineNum = 43;BA.debugLine="lt1.Text=\"استاد\"";
_lt1.setText(BA.ObjectToCharSequence("استاد"));
 //BA.debugLineNum = 45;BA.debugLine="ivPhoto.Tag = Null";
_ivphoto.setTag(anywheresoftware.b4a.keywords.Common.Null);
 //BA.debugLineNum = 46;BA.debugLine="Glide.Load(m.Get(\"imgLink\")).ThumbnailRequest(Glid";
_glide.Load(_m.Get((Object)("imgLink"))).ThumbnailRequest(_glide.LoadWith().URI(starter._pathimg)).Apply(_glide.getRO().CircleCrop()).Into((android.widget.ImageView)(_ivphoto.getObject()));
 //BA.DebugLineNum = 48;BA.DebugLine="lt2.Text = m.Get(\"name\")";
_lt2.setText(BA.ObjectToCharSequence(_m.Get((Object)("name"))));
 //BA.DebugLineNum = 49;BA.debugLine="lt4.Text = convertEnglish(m.Get(\"proficiency\"))";
_lt4.setText(BA.ObjectToCharSequence(mycodes._convertenglish(ba,BA.ObjectToString(_m.Get((Object)("proficiency"))))));
 //BA.DebugLineNum = 66;BA.debugLine="If Position = 0 Then";
if (_position==0) { 
 //BA.DebugLineNum = 67;BA.debugLine="Panel.Width = 190dip";
_panel.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)));
 //BA.DebugLineNum = 68;BA.debugLine="smallPanel.Left = 4dip";
_smallpanel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else if(_position==_listall.getSize()-1) { 
 //BA.DebugLineNum = 70;BA.debugLine="Panel.Width = 198dip";
_panel.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (198)));
 //BA.DebugLineNum = 71;BA.debugLine="smallPanel.Left = 16dip";
_smallpanel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
 }else {
 //BA.DebugLineNum = 73;BA.debugLine="Panel.Width = 186dip";
_panel.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (186)));
 //BA.DebugLineNum = 74;BA.debugLine="smallPanel.Left = 4dip";
_smallpanel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
 //BA.DebugLineNum = 76;BA.DebugLine="Panel.Height = 232dip";
_panel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (232)));
 //BA.DebugLineNum = 77;BA.DebugLine="End Sub";
return "";
}
/**
 * Builds the fixed layout of one card, which the bind handler later fills. A 170 by 220dip white
 * card is placed at 4,4 in the holder, with elevation 4dip and a radii array that is 13dip on two
 * corners and 0 on the other two. The children are added in the order photo, lt1, lt2, lt4, and
 * the bind handler reads them by exactly that index.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _panel,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _smallpanel = null;
// 84dip square at x=43dip, which centres it in the card because 43+84+43 = 170.
anywheresoftware.b4a.objects.ImageViewWrapper _ivphoto = null;
// Spans 8dip to 162dip across and 104 to 126dip down, with its text at the bottom, just under the
// photo that ends at 100dip.
anywheresoftware.b4a.objects.LabelWrapper _lt1 = null;
// 126 to 164dip down with centred text in a larger font; it holds the teacher name.
anywheresoftware.b4a.objects.LabelWrapper _lt2 = null;
// 164 to 220dip down, reaching the card's bottom edge, with its text at the top.
anywheresoftware.b4a.objects.LabelWrapper _lt4 = null;
 //BA.DebugLineNum = 18;BA.debugLine="Private Sub lv_OnCreateViewHolder(Panel As Panel,";
 //BA.DebugLineNum = 20;BA.debugLine="Dim smallPanel As Panel";
_smallpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.DebugLineNum = 21;BA.debugLine="smallPanel.Initialize(\"\")";
_smallpanel.Initialize(ba,"");
 //BA.DebugLineNum = 22;BA.DebugLine="setPanelRadii(smallPanel,Colors.White,Colors.Whit";
mycodes._setpanelradii(ba,_smallpanel,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float) (0),(float) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13))});
 //BA.DebugLineNum = 23;BA.DebugLine="smallPanel.Elevation=4dip";
_smallpanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
 //BA.DebugLineNum = 24;BA.DebugLine="Panel.AddView(smallPanel,4dip,4dip,170dip,220dip)";
_panel.AddView((android.view.View)(_smallpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)));
 //BA.DebugLineNum = 26;BA.DebugLine="Dim ivPhoto As ImageView";
_ivphoto = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.DebugLineNum = 27;BA.debugLine="ivPhoto.Initialize(\"\")";
_ivphoto.Initialize(ba,"");
 //BA.debugLineNum = 28;BA.debugLine="smallPanel.AddView(ivPhoto,43dip,16dip,84dip,84di";
_smallpanel.AddView((android.view.View)(_ivphoto.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (43)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (84)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (84)));
 //BA.DebugLineNum = 30;BA.DebugLine="Dim lt1 As Label";
_lt1 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.DebugLineNum = 31;BA.debugLine="lblCreate(lt1,\"\",fontR,13,Colors.DarkGray,Gravit";
mycodes._lblcreate(ba,_lt1,"",starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
 //BA.DebugLineNum = 32;BA.debugLine="smallPanel.AddView(lt1,8dip,104dip,154dip,22dip)";
_smallpanel.AddView((android.view.View)(_lt1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (104)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (154)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
 //BA.DebugLineNum = 34;BA.DebugLine="Dim lt2 As Label";
_lt2 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.DebugLineNum = 35;BA.debugLine="lblCreate(lt2,\"\",fontM,15,Colors.DarkGray,Gravit";
mycodes._lblcreate(ba,_lt2,"",starter._fontm,(int) (15),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
 //BA.DebugLineNum = 36;BA.debugLine="smallPanel.AddView(lt2,8dip,126dip,154dip,38dip)";
_smallpanel.AddView((android.view.View)(_lt2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (126)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (154)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)));
 //BA.DebugLineNum = 38;BA.DebugLine="Dim lt4 As Label";
_lt4 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.DebugLineNum = 39;BA.debugLine="lblCreate(lt4,\"\",fontR,13,Colors.DarkGray,Gravit";
mycodes._lblcreate(ba,_lt4,"",starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
 //BA.DebugLineNum = 40;BA.debugLine="smallPanel.AddView(lt4,8dip,164dip,154dip,56dip)";
_smallpanel.AddView((android.view.View)(_lt4.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (164)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (154)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 //BA.DebugLineNum = 73;BA.DebugLine="End Sub";
return "";
}
}
