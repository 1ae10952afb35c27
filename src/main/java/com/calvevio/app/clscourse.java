/*
 * Shows a list of course cards from a List of Maps inside a host panel, as either a horizontal
 * right-to-left strip or a vertical list with an optional header, and opens a course screen when a
 * card is tapped. `_initialize` builds the Hitex_LayoutView and stores the data and mode strings.
 * The view then calls back, through methods named with the "LV" event prefix: `_lv_getitemcount`
 * for the count, `_lv_oncreateviewholder` to build an empty card, `_lv_onbindviewholder` to fill
 * it, and `_lv_itemclick` to start an activity. Binding finds each card's views by child index, so
 * it depends on the order in which create-view-holder adds them.
 */
package com.calvevio.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clscourse extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: it is filled by reflection the first time any instance
     * initializes, then reused.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // `ba` is created only once per instance, so a second initialize call keeps the existing
        // BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.calvevio.app.clscourse");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `_class_globals` is invoked by reflection; otherwise it goes through the
        // event system. Both paths reset the fields to fresh objects.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clscourse.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
/**
 * Each element is expected to be a Map with keys such as slug, title, teacherName, orgPrice,
 * discountPrice, typePrice and imgLink.
 */
public anywheresoftware.b4a.objects.collections.List _list = null;
/**
 * `_intprice` and `_disprice` are scratch values that bind overwrites for each item, so they hold
 * only the last bound card's prices.
 */
public int _intprice = 0;
public int _disprice = 0;
public anywheresoftware.b4a.objects.CSBuilder _csprice = null;
/**
 * `_showtype` and `_coursetype` are compared against "horizontal"/"vertical" and "myCourse", and
 * steer layout, price text and click target.
 */
public wir.hitex.recycler.Hitex_LayoutView _lv = null;
/**
 * A context JavaObject, initialized in `_initialize`; bind uses it to run limittext on labels.
 */
public anywheresoftware.b4j.object.JavaObject _j = null;
public String _showtype = "";
public String _coursetype = "";
/**
 * Set only when a vertical list is built with a header; item click then subtracts one from the
 * position.
 */
public boolean _isheader = false;
public b4a.example.dateutils _dateutils = null;
/**
 * These module references are declared null and are not assigned in this class; calls such as
 * `_mycodes._convertenglish` and `_starter._pathimg` go through them.
 */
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
_intprice = 0;
_disprice = 0;
_csprice = new anywheresoftware.b4a.objects.CSBuilder();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_j = new anywheresoftware.b4j.object.JavaObject();
_showtype = "";
_coursetype = "";
_isheader = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _glist,int _htop,anywheresoftware.b4a.objects.PanelWrapper _pback,String _showtype1,String _coursetype1,int _hheader,anywheresoftware.b4a.objects.PanelWrapper _header) throws Exception{
// Must run first: it creates `ba` and resets all fields through `_class_globals`, so assignments
// made before it would be lost.
innerInitialize(_ba);
// The context object must be initialized before bind calls RunMethod on it.
_j.InitializeContext(ba);
// The caller's list is stored by reference, so later changes to it are seen by the count and bind
// callbacks.
_list = _glist;
_showtype = _showtype1;
_coursetype = _coursetype1;
if (_showtype.equals("horizontal")) { 
_lv.Initializer(ba,"LV").ListView().Horizontal().RTL().Build();
// Horizontal: the list is 8dp narrower than the host and a fixed 275dp tall, matching the 275dp
// row height set in bind.
_pback.AddView((android.view.View)(_lv.getObject()),(int) (0),_htop,(int) (_pback.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (275)));
 }else if(_showtype.equals("vertical")) { 
if (_hheader>0) { 
 // with a header the list positions are shifted by one
_isheader = anywheresoftware.b4a.keywords.Common.True;
// Vertical with `_hheader` > 0: the given header panel fills a header band of that height across
// the host's width.
_lv.Initializer(ba,"LV").ListView().Header(_hheader).Build();
_lv.getHeaderPanel().AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),_pback.getWidth(),_hheader);
 }else {
_lv.Initializer(ba,"LV").ListView().Build();
 };
// Vertical lists start at `_htop` and take the host's full width and height.
_pback.AddView((android.view.View)(_lv.getObject()),(int) (0),_htop,_pback.getWidth(),_pback.getHeight());
 };
// Show is reached for both modes; the layout view is initialized only inside the two branches.
_lv.Show();
return "";
}
public int  _lv_getitemcount() throws Exception{
return _list.getSize();
}
public String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _item,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.IntentWrapper _ir = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
// With a header, tapped position 1 maps to list index 0.
if (_isheader==anywheresoftware.b4a.keywords.Common.True) { 
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get((int) (_position-1))));
 }else {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_position)));
 };
_ir = new anywheresoftware.b4a.objects.IntentWrapper();
_ir.Initialize("","");
// Courses in "myCourse" mode open actcourseplay; every other type opens actcourseinfo. The
// component string is the package name followed by "/." and the activity name.
if (_coursetype.equals("myCourse")) { 
_ir.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/."+"actcourseplay");
 }else {
_ir.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/."+"actcourseinfo");
 };
// Only the slug and a false isPlayCourse flag are passed; the target activity must look up the
// rest itself.
_ir.PutExtra("slug",_map.Get((Object)("slug")));
_ir.PutExtra("isPlayCourse",(Object)(anywheresoftware.b4a.keywords.Common.False));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_ir.getObject()));
return "";
}
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.PanelWrapper _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _teachername = null;
anywheresoftware.b4a.objects.LabelWrapper _pricelbl = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_list.Get(_position)));
_card = new anywheresoftware.b4a.objects.PanelWrapper();
// The card is child 0 of the holder, and inside it the views sit at indices 0 image, 1 title, 2
// teacher, 3 divider, 4 price. Index 3 is skipped here because the divider needs no data.
_card = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_vh.GetView((int) (0)).getObject()));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_card.GetView((int) (0)).getObject()));
_titlelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_card.GetView((int) (1)).getObject()));
_teachername = new anywheresoftware.b4a.objects.LabelWrapper();
_teachername = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_card.GetView((int) (2)).getObject()));
_pricelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pricelbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_card.GetView((int) (4)).getObject()));
// Clears any tag left on the recycled image view before Glide loads into it.
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
_titlelbl.setText(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,BA.ObjectToString(_map.Get((Object)("title"))))));
// Runs limittext on the title label with 2, and on the teacher label with 1 below.
_j.RunMethod("limittext",new Object[]{_titlelbl.getObject(),(Object)(2)});
_teachername.setText(BA.ObjectToCharSequence(_map.Get((Object)("teacherName"))));
_j.RunMethod("limittext",new Object[]{_teachername.getObject(),(Object)(1)});
// Price text has four cases: a fixed label for owned courses, a fixed label when orgPrice is 0, a
// plain formatted price when there is no discount, and a styled two-part text otherwise.
if (_coursetype.equals("myCourse")) { 
_pricelbl.setText(BA.ObjectToCharSequence("مشاهده دوره"));
 }else {
// ObjectToNumber gives a double, which the cast truncates; 1500.9 becomes 1500.
_intprice = (int) (BA.ObjectToNumber(_map.Get((Object)("orgPrice"))));
if (_intprice==0) { 
_pricelbl.setText(BA.ObjectToCharSequence("دوره رایگان"));
 }else {
_disprice = (int) (BA.ObjectToNumber(_map.Get((Object)("discountPrice"))));
if (_intprice==_disprice) { 
_pricelbl.setText(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,_mycodes._commanumbersplit(ba,BA.NumberToString(_intprice)))+" "+BA.ObjectToString(_map.Get((Object)("typePrice")))));
 }else {
 // discounted: the original price is shown struck through before the new one
if (_disprice==0) { 
// discountPrice of 0 with orgPrice 200000: the struck-through, colored original price with
// typePrice appears at size 11, then a fixed label at size 12. The three Pops close Strikethrough,
// Color and Size, so the label text is not struck.
_csprice.Initialize().Strikethrough().Color((int) (0xffa90000)).Size((int) (11)).Append(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,_mycodes._commanumbersplit(ba,BA.NumberToString(_intprice))+" "+BA.ObjectToString(_map.Get((Object)("typePrice")))))).Pop().Pop().Pop().Size((int) (12)).Append(BA.ObjectToCharSequence("  رایگان")).PopAll();
 }else {
// For example, orgPrice 200000 and discountPrice 150000 give a gray struck-through 200000 at size
// 11, then 150000 and typePrice at size 12 after four spaces.
_csprice.Initialize().Strikethrough().Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Size((int) (11)).Append(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,_mycodes._commanumbersplit(ba,BA.NumberToString(_intprice))))).Pop().Pop().Pop().Size((int) (12)).Append(BA.ObjectToCharSequence("    "+_mycodes._convertenglish(ba,_mycodes._commanumbersplit(ba,BA.NumberToString(_disprice)))+" "+BA.ObjectToString(_map.Get((Object)("typePrice"))))).PopAll();
 };
_pricelbl.setText(BA.ObjectToCharSequence(_csprice.getObject()));
 };
 };
 };
if (_showtype.equals("horizontal")) { 
// In the horizontal layout the image spans the card's top, so only the top corners are rounded by
// 12dp. The URI in starter's pathimg is loaded as the thumbnail request.
_glide.Load(_map.Get((Object)("imgLink"))).ThumbnailRequest(_glide.LoadWith().URI(_starter._pathimg)).Apply(_glide.getRO().Transform(_glide.getRO().TR.CenterCrop().RoundedCorners2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0),"TOP"))).Into((android.widget.ImageView)(_img.getObject()));
// The 275dp row holds the 260dp-tall card set up in create-view-holder.
_vh.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (275)));
 // the last item gets extra end spacing
if (_position==_list.getSize()-1) { 
// The card is 180dp wide. Normal rows are 8+180+8 = 196dp, while the last row is 16+180+8 = 204dp,
// giving 8dp more on its left edge.
_vh.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (204)));
_card.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
 }else {
_vh.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (196)));
_card.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 };
 }else {
// In the vertical layout the image sits in the card's right half, so only its top-right corner is
// rounded to match the card.
_glide.Load(_map.Get((Object)("imgLink"))).ThumbnailRequest(_glide.LoadWith().URI(_starter._pathimg)).Apply(_glide.getRO().Transform(_glide.getRO().TR.CenterCrop().RoundedCorners2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0),"TOP_RIGHT"))).Into((android.widget.ImageView)(_img.getObject()));
if (_position==_list.getSize()-1) { 
// The card sits 16dp below the row top, so the gap below is 8dp for normal rows and 16dp for the
// last one. A 157px card gives rows of 181px, or 189px for the last.
_vh.setHeight(_card.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
 }else {
_vh.setHeight(_card.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
 };
 };
return "";
}
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _vh,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _teachername = null;
anywheresoftware.b4a.objects.PanelWrapper _miniline = null;
anywheresoftware.b4a.objects.LabelWrapper _pricelbl = null;
_card = new anywheresoftware.b4a.objects.PanelWrapper();
_card.Initialize(ba,"");
// Draws a white card with eight 12dp radius values, one x/y pair for each corner.
_mycodes._setpanelradii(ba,_card,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_card.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_titlelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_titlelbl,"",_starter._fontm,12,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_teachername = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_teachername,"",_starter._fontr,11,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_miniline = new anywheresoftware.b4a.objects.PanelWrapper();
_miniline.Initialize(ba,"");
_miniline.setColor((int) (0xffeeeeee));
_pricelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_pricelbl,"",_starter._fontm,13,_starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Views are added in the order image, title, teacher, divider, price, which fixes the child
// indices that bind reads. Each AddView also sets the position that the next view's top is
// computed from.
if (_showtype.equals("horizontal")) { 
// Horizontal card is 180x260dp. From the top: image 130, then after an 8dp gap the title 48
// (ending at 186), then after 4 the teacher 26 (ending at 216), then after 4 the divider 1 (ending
// at 221), then the price 36 (ending at 257).
_vh.AddView((android.view.View)(_card.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (260)));
_card.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),_card.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_card.AddView((android.view.View)(_titlelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_img.getTop()+_img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_card.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_card.AddView((android.view.View)(_teachername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_titlelbl.getTop()+_titlelbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_card.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26)));
_card.AddView((android.view.View)(_miniline.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_teachername.getTop()+_teachername.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_card.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_card.AddView((android.view.View)(_pricelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_miniline.getTop()+_miniline.getHeight(),_card.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
 }else if(_showtype.equals("vertical")) { 
 // image on the right half of the card, texts on the left half
_vh.AddView((android.view.View)(_card.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_vh.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) ((_vh.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/2d/1.4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
// The image is the right half of the card, 164 wide and 117 tall in the example, which leaves
// exactly the 40px row below it.
_card.AddView((android.view.View)(_img.getObject()),(int) (_card.getWidth()/2d),(int) (0),(int) (_card.getWidth()/2d),(int) ((_card.getWidth())/2d/1.4));
// The title fills the left half next to the image, with an 8dp inset.
_card.AddView((android.view.View)(_titlelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_card.getWidth()/2d-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_img.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
// The teacher name and the price share the 40dp row below the image, teacher on the right half and
// price on the left, with the divider across the whole width at the row's top.
_card.AddView((android.view.View)(_teachername.getObject()),(int) (_card.getWidth()/2d),_img.getTop()+_img.getHeight(),(int) (_card.getWidth()/2d-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_card.AddView((android.view.View)(_miniline.getObject()),(int) (0),_img.getTop()+_img.getHeight(),_card.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_card.AddView((android.view.View)(_pricelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),_img.getTop()+_img.getHeight(),(int) (_card.getWidth()/2d-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound, so no sub is dispatched here and BA falls back to
// the reflected methods in `htSubs`.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
