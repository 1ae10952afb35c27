/*
 * Builds one reply card inside a host panel from a map with the keys adminName, answer and date.
 * _initialize first clears the host panel and creates a rounded inner panel that fills its width
 * less margins. It then adds an icon, an admin-name label, an answer label and a date label,
 * stacking them top to bottom. Finally it sizes the inner panel and then the host panel to end
 * just below the date label. The inner panel and the text measurer are the only instance state;
 * class_globals recreates both on every _initialize call.
 */
package com.calvevio.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A class with a single entry point: callers create an instance and call _initialize with the host
 * panel and the reply map.
 */
public class clscreatereplies extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it, and later instances hand it to their
     * BA instead of loading the table again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs at the start of each _initialize call. The BA context is created only once per
     * instance, but class_globals runs every time, so pnlcoment and su are replaced with fresh
     * wrappers before each build.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // ba is still null only on an instance's first call, so each instance gets exactly one BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.calvevio.app.clscreatereplies");
            // The method table is loaded by reflection only when no earlier instance has already
            // cached it.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is looked up and invoked by reflection; otherwise it is
        // raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.calvevio.app.clscreatereplies.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The inner card. _initialize initializes it and attaches it before reading its width, and every
 * child view's size and position is taken from that width.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcoment = null;
/**
 * Measures how tall the answer text will be, so the answer label can grow to fit long replies.
 */
public anywheresoftware.b4a.objects.StringUtils _su = null;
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
	// Records the sender and reports every sub name as not found, so no sub of this class runs
	// through this path.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 4;BA.debugLine="Private pnlComent As Panel";
_pnlcoment = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 5;BA.debugLine="Private su As StringUtils";
_su = new anywheresoftware.b4a.objects.StringUtils();
 //BA.debugLineNum = 6;BA.debugLine="End Sub";
return "";
}
/**
 * Layout trace at a density of 1 on a 360-pixel-wide screen: the card is 360-64 = 296 wide at
 * x=16. The icon sits at x=240, y=16 and is 40 by 40. The admin label is at x=16, y=16 and 216
 * wide. The answer label is at y=64 and 264 wide.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panelcoment,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
// Placed at the card's right edge: its left is width-56dip and it is 40dip wide, so it stops 16dip
// short of that edge. Its bitmap is icon.png from the assets.
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
// Starts at 16dip, and its width of card width minus 80dip puts its right edge 8dip left of the
// icon. It uses right gravity and shows adminName passed through mycodes._convertenglish.
anywheresoftware.b4a.objects.LabelWrapper _lbladmin = null;
// Starts at y=64dip and is 32dip narrower than the card. Its height is replaced by the measured
// height of the trimmed answer text, so the labels below move down with it.
anywheresoftware.b4a.objects.LabelWrapper _lblanswer = null;
// The answer is trimmed once for the label text and trimmed again for the height measurement.
String _answer = "";
// Positioned from the answer label's top plus its measured height plus 8dip. Example: a measured
// height of 60 gives a date top of 64+60+8 = 132, and a card height of 132+40+8 = 180, which the
// host panel then copies.
anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
// Must run before any view is initialized, because the Initialize and AddView calls below need ba,
// and it resets pnlcoment to a fresh panel.
innerInitialize(_ba);
 //BA.debugLineNum = 9;BA.debugLine="Public Sub initialize(panelComent As Panel, m As M";
 //BA.debugLineNum = 10;BA.debugLine="panelComent.RemoveAllViews";
_panelcoment.RemoveAllViews();
 //BA.debugLineNum = 11;BA.debugLine="pnlComent.Initialize(\"\")";
_pnlcoment.Initialize(ba,"");
 //BA.debugLineNum = 12;BA.debugLine="setPanelRadii(pnlComent,0xFFF5F5F5,0xFFF5F5F5";
mycodes._setpanelradii(ba,_pnlcoment,-657931,-657931,new float[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))});
 //BA.DebugLineNum = 13;BA.debugLine="panelComent.AddView(pnlComent,16dip,0,100%x-64dip";
_panelcoment.AddView((android.view.View)(_pnlcoment.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 15;BA.debugLine="Dim imgIcon As ImageView";
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 16;BA.debugLine="imgIcon.Initialize(\"\")";
_imgicon.Initialize(ba,"");
 //BA.debugLineNum = 17;BA.debugLine="imgIcon.Gravity=Gravity.FILL";
_imgicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 18;BA.debugLine="imgIcon.Bitmap=LoadBitmap(File.DirAssets,\"icon.pn";
_imgicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png").getObject()));
 //BA.debugLineNum = 19;BA.debugLine="pnlComent.AddView(imgIcon,pnlComent.Width-56dip,1";
_pnlcoment.AddView((android.view.View)(_imgicon.getObject()),(int) (_pnlcoment.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.DebugLineNum = 20;BA.debugLine="Dim lblAdmin As Label";
_lbladmin = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.DebugLineNum = 21;BA.debugLine="lblCreate(lblAdmin,\"\",fontM,14,Colors.DarkGray,G";
mycodes._lblcreate(ba,_lbladmin,"",starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.DebugLineNum = 22;BA.debugLine="pnlcoment.AddView(lblAdmin,16dip,16dip,pnlComent.";
_pnlcoment.AddView((android.view.View)(_lbladmin.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_pnlcoment.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.DebugLineNum = 23;BA.debugLine="lblAdmin.Text=convertEnglish(m.Get(\"adminName\"))";
_lbladmin.setText(BA.ObjectToCharSequence(mycodes._convertenglish(ba,BA.ObjectToString(_m.Get((Object)("adminName"))))));
 //BA.debugLineNum = 24;BA.debugLine="Dim lblAnswer As Label";
_lblanswer = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 25;BA.debugLine="lblCreate(lblAnswer,\"\",fontR,13,Colors.DarkGray,";
mycodes._lblcreate(ba,_lblanswer,"",starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.DebugLineNum = 26;BA.debugLine="pnlComent.AddView(lblAnswer,16dip,64dip,";
_pnlcoment.AddView((android.view.View)(_lblanswer.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),(int) (_pnlcoment.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 27;BA.debugLine="Dim answer As String";
_answer = "";
 //BA.debugLineNum = 28;BA.debugLine="answer=m.Get(\"answer\")";
_answer = BA.ObjectToString(_m.Get((Object)("answer")));
 //BA.debugLineNum = 29;BA.debugLine="lblAnswer.Text=convertEnglish(answer.Trim)";
_lblanswer.setText(BA.ObjectToCharSequence(mycodes._convertenglish(ba,_answer.trim())));
 //BA.debugLineNum = 30;BA.debugLine="lblAnswer.Height=su.MeasureMultilineTextHeight(lb";
_lblanswer.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblanswer.getObject()),BA.ObjectToCharSequence(_answer.trim())));
 //BA.debugLineNum = 31;BA.debugLine="Dim lblDate As Label";
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 32;BA.debugLine="lblCreate(lblDate,\"\",fontR,11,Colors.gray,Gravit";
mycodes._lblcreate(ba,_lbldate,"",starter._fontr,(int) (11),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.DebugLineNum = 33;BA.debugLine="pnlComent.AddView(lblDate,16dip,lblAnswer.Top+lb";
_pnlcoment.AddView((android.view.View)(_lbldate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_lblanswer.getTop()+_lblanswer.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_pnlcoment.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.DebugLineNum = 34;BA.debugLine="lblDate.Text=convertEnglish(m.Get(\"date\"))";
_lbldate.setText(BA.ObjectToCharSequence(mycodes._convertenglish(ba,BA.ObjectToString(_m.Get((Object)("date"))))));
 //BA.debugLineNum = 35;BA.debugLine="pnlComent.Height=lblDate.Top+lblDate.Height+8dip";
_pnlcoment.setHeight((int) (_lbldate.getTop()+_lbldate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
 //BA.DebugLineNum = 37;BA.debugLine="panelComent.Height=pnlComent.Height";
_panelcoment.setHeight(_pnlcoment.getHeight());
 //BA.debugLineNum = 38;BA.debugLine="End Sub";
return "";
}
}
