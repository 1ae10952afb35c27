/*
 * Shows article cards in a recycler list view that it adds to a caller's panel, with one extra row
 * at the end that holds a button for the full article list. _initialize must run first: it sets up
 * the BA, takes the caller's list of article maps and builds the view, which then raises the LV
 * event subs. oncreateviewholder builds each row's fixed view tree once, and onbindviewholder
 * finds those views again by child index. It then either fills them from the map at the row
 * position or swaps in the button panel. A tap opens the article's link or a fixed page in a
 * custom tab.
 */
package com.calvevio.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsarticles extends B4AClass.ImplB4AClass implements BA.SubDelegator
{

	public clsarticles() {
	}

	/**
	 * Static, so every instance shares one map; only the first instance loads it, and later ones
	 * hand the cached map to their new BA.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * ba is created only while null, so repeat calls reuse it, but class_globals still runs on
	 * each call and replaces listall, lv, glide and j with new objects.
	 */
	private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.calvevio.app.clsarticles");
if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
		}
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.calvevio.app.clsarticles.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Holds one map per article, read with the keys imgLink, title, text, date and link.
	 */
	public anywheresoftware.b4a.objects.collections.List _listall = null;
	public wir.hitex.recycler.Hitex_LayoutView _lv = null;
	public ir.aghajari.retrofitglide.Amir_Glide _glide = null;
	public anywheresoftware.b4j.object.JavaObject _j = null;
	public b4a.example.dateutils _dateutils = null;
	/**
	 * These module fields are never assigned in this class; _starter and _mycodes are used through
	 * them below.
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
_listall = new anywheresoftware.b4a.objects.collections.List();
_lv = new wir.hitex.recycler.Hitex_LayoutView();
_glide = new ir.aghajari.retrofitglide.Amir_Glide();
_j = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,int _top,int _height,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
innerInitialize(_ba);
// Binds j to the BA context; onbindviewholder later calls limittext on it by name.
_j.InitializeContext(ba);
_listall.Initialize();
// The caller's list object is kept by reference, not copied, and the list initialized just above
// is dropped.
_listall = _l;
// Builds the list view with a 16dip header and the event prefix LV, which ties it to the _lv_ subs
// here.
_lv.Initializer(ba,"LV").ListView().Header(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))).Build();
// The list spans the parent's full width at the given top and height.
_parent.AddView((android.view.View)(_lv.getObject()),(int) (0),_top,_parent.getWidth(),_height);
_lv.Show();
return "";
}
/**
 * With three articles the list reports four rows, positions 0 to 3, and position 3 is the button
 * row in onbindviewholder.
 */
public int  _lv_getitemcount() throws Exception{
// one extra row for the "all articles" button
return (int) (_listall.getSize()+1);
}
/**
 * A new custom tab helper is made for each click; a position equal to size+1 opens the fixed list
 * page, and any other position reads the map at position-1 and opens its link value.
 */
public String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
smm.customtabs.CustomTabs _customtab = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_customtab = new smm.customtabs.CustomTabs();
_customtab.Initialize(ba,"");
if (_position==_listall.getSize()+1) { 
_customtab.chromeCustomTab("https://site.example/fa/blog/list");
 }else {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_listall.Get((int) (_position-1))));
_customtab.chromeCustomTab(BA.ObjectToString(_m.Get((Object)("link"))));
 };
return "";
}
/**
 * Finds views by the order in which oncreateviewholder added them: in the row, child 0 is the card
 * and child 1 the button panel; in the card, 0 is the image, 1 the title, 2 the text, 3 the
 * separator, 4 the button panel and 5 the date, so both methods must keep this order.
 */
public String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblctitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblctext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcgoto = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcdate = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcb = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_itemview.GetView((int) (0)).getObject()));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_pnl.GetView((int) (0)).getObject()));
_lblctitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblctitle.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lblctext = new anywheresoftware.b4a.objects.LabelWrapper();
_lblctext.setObject((android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_pnlc = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlc.setObject((android.view.ViewGroup)(_pnl.GetView((int) (4)).getObject()));
_lblcgoto = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcgoto.setObject((android.widget.TextView)(_pnlc.GetView((int) (0)).getObject()));
_lblcdate = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcdate.setObject((android.widget.TextView)(_pnl.GetView((int) (5)).getObject()));
_pnlcd = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcd.setObject((android.view.ViewGroup)(_itemview.GetView((int) (1)).getObject()));
_lblcb = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcb.setObject((android.widget.TextView)(_pnlcd.GetView((int) (0)).getObject()));
// The button label is set on every bind, whether or not this row shows the button.
_lblcb.setText(BA.ObjectToCharSequence("مشاهده تمامی مقالات"));
// the last row shows the "all articles" button instead of an article card
if (_position==_listall.getSize()) { 
_pnlcd.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The button panel is 48dip tall and placed 8dip down, so adding 32dip leaves 24dip below it and
// gives an 80dip row.
_itemview.setHeight((int) (_pnlcd.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
// Card labels are blanked so a recycled holder keeps no text from an earlier article.
_lblctitle.setText(BA.ObjectToCharSequence(""));
_lblctext.setText(BA.ObjectToCharSequence(""));
_lblcgoto.setText(BA.ObjectToCharSequence(""));
_lblcdate.setText(BA.ObjectToCharSequence(""));
 }else {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_listall.Get(_position)));
_pnlcd.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The image is loaded from imgLink, with the starter's pathimg as the thumbnail request, and is
// centre-cropped with 12dip rounded corners under the TOP option.
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
_glide.Load(_m.Get((Object)("imgLink"))).ThumbnailRequest(_glide.LoadWith().URI(_starter._pathimg)).Apply(_glide.getRO().Transform(_glide.getRO().TR.CenterCrop().RoundedCorners2(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (0),"TOP"))).Into(_img.getObject());
// Title, text and date all pass through mycodes convertenglish before display, and the text is
// trimmed first.
_lblctitle.setText(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,BA.ObjectToString(_m.Get((Object)("title"))))));
// limittext receives the title label with 1, and the text label below with 2.
_j.RunMethod("limittext",new Object[]{(Object)(_lblctitle.getObject()),(Object)(1)});
_s = BA.ObjectToString(_m.Get((Object)("text")));
_lblctext.setText(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,_s.trim())));
_j.RunMethod("limittext",new Object[]{(Object)(_lblctext.getObject()),(Object)(2)});
_lblcgoto.setText(BA.ObjectToCharSequence("مشاهده مقاله"));
_lblcdate.setText(BA.ObjectToCharSequence(_mycodes._convertenglish(ba,BA.ObjectToString(_m.Get((Object)("date"))))));
// The card height shrinks to the bottom of the date label. The row then takes 16dip more than the
// card height.
_pnl.setHeight((int) (_lblcdate.getTop()+_lblcdate.getHeight()));
// The date bottom is the image height plus 161dip (title 40, text 64, gap 4, separator 1, date
// 52); for a 392dip row the image is about 257dip, so the card is about 418dip and the row about
// 434dip.
_itemview.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
 }
;
return "";
}
/**
 * Runs once per holder and builds both the card and the button panel; onbindviewholder then shows
 * one and hides the other, and all sizes come from the row width at creation time.
 */
public String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblctitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblctext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlsep = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcgoto = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcdate = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblb = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_mycodes._setpanelradii(ba,_pnl,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))});
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The card sits 16dip in from each side; its height is the image height, width/1.4, plus 160dip
// for the text area.
_itemview.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_itemview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) ((_itemview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)1.4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
// The image fills the card width at a 1.4 to 1 ratio, so a 360dip-wide card gets an image about
// 257dip tall.
_pnl.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),(int) (_itemview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) ((_itemview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)1.4));
_lblctitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lblctitle,"",_starter._fontb,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_pnl.AddView((android.view.View)(_lblctitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_img.getTop()+_img.getHeight()),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblctext = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lblctext,"",_starter._fontr,(int) (13),(int) (0xff666666),anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnl.AddView((android.view.View)(_lblctext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_lblctitle.getTop()+_lblctitle.getHeight()),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
_pnlsep = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsep.Initialize(ba,"");
_pnlsep.setColor((int) (0xfff5f5f5));
// The separator is a 1dip line, 4dip below the text label.
_pnl.AddView((android.view.View)(_pnlsep.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_lblctext.getTop()+_lblctext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pnlc = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlc.Initialize(ba,"");
_mycodes._setpanelradii(ba,_pnlc,_starter._primarycolor,_starter._primarycolor,new float[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))});
// The 120dip-wide button panel sits 8dip below the separator at the card's left inset.
_pnl.AddView((android.view.View)(_pnlc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_pnlsep.getTop()+_pnlsep.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_lblcgoto = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lblcgoto,"",_starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnlc.AddView((android.view.View)(_lblcgoto.getObject()),(int) (0),(int) (0),_pnlc.getWidth(),_pnlc.getHeight());
_lblcdate = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lblcdate,"",_starter._fontr,(int) (12),(int) (0xff999999),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The date starts at 144dip, past the 16dip plus 120dip button and an 8dip gap; its width of card
// width minus 160dip ends it 16dip from the right edge.
_pnl.AddView((android.view.View)(_lblcdate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (144)),(int) (_pnlsep.getTop()+_pnlsep.getHeight()),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)));
_pnlcd = new anywheresoftware.b4a.objects.PanelWrapper();
// Unlike the other views, this panel gets the event name GoToArticlesInSite rather than an empty
// name.
_pnlcd.Initialize(ba,"GoToArticlesInSite");
_mycodes._setpanelradii(ba,_pnlcd,_starter._primarycolor,_starter._primarycolor,new float[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))});
// The button panel is added to the row, not the card, so it stays visible when the card is hidden.
_itemview.AddView((android.view.View)(_pnlcd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_itemview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_lblb = new anywheresoftware.b4a.objects.LabelWrapper();
_mycodes._lblcreate(ba,_lblb,"",_starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnlcd.AddView((android.view.View)(_lblb.getObject()),(int) (0),(int) (0),_pnlcd.getWidth(),_pnlcd.getHeight());
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Stores the sender in BA.senderHolder and answers SubNotFound for every method name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
