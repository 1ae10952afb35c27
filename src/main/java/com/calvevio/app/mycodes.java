/*
 * A static helper module for the app's screens. It formats numbers, converting between ASCII and
 * Persian digits and grouping digits with commas, and it builds and styles views, labels, styled
 * text, toasts and the status bar. It also checks network state and prepares the shared HTTP
 * builder held by the starter service. Every method takes the caller's BA and reads the starter
 * and login modules through the static mostCurrent instance. _setheader must run before requests
 * use the builder, and _actionfortoken runs it after deleting the stored token.
 */
package com.calvevio.app;

import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Map;

public class mycodes {
/**
 * A single static instance whose module fields, such as _starter and _actlogin, the static methods
 * read.
 */
private static mycodes mostCurrent = new mycodes();
/**
 * A code module has no object instance, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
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
public com.calvevio.app.srdownload _srdownload = null;
public com.calvevio.app.srtimequiz _srtimequiz = null;
/**
 * Logs the user out: removes the stored token, rebuilds the HTTP builder without it, closes the
 * activity stack and opens the login screen.
 */
public static String _actionfortoken(anywheresoftware.b4a.BA _ba) throws Exception{
JavaObject _b = null;
// The token file must go first, because _setheader adds the Authorization header only while this
// file exists.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"access");
_setheader(_ba);
_b = new JavaObject();
// Falls back to the caller's own BA when it has no processBA; the same pattern appears throughout
// this module.
_b.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_b.RunMethod("finishAffinity",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(mostCurrent._actlogin.getObject()));
return "";
}
/**
 * Walks a reflection chain from context to connectivity service to active network info. The result
 * is true only when a network is connected or connecting.
 */
public static boolean  _checkconnection(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rf.Target = (Object)(_rf.GetContext(_ba.processBA == null ? _ba : _ba.processBA));
_rf.Target = _rf.RunMethod2("getSystemService","connectivity","java.lang.String");
_rf.Target = _rf.RunMethod("getActiveNetworkInfo");
// A null active network means there is no network at all, so the method returns false.
if (_rf.Target!= null) { 
if (true) return BA.ObjectToBoolean(_rf.RunMethod("isConnectedOrConnecting"));
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Inserts thousands separators by scanning from the last character to the first and counting
 * digits. Example with "1234567": 7 and 6 bring the count to 2, so at 5 a comma goes before it,
 * giving "1234,567", and the count resets. Then 4 and 3 count, and at 2 another comma is inserted,
 * giving "1,234,567". Non-digit characters are passed over without changing the count. Empty input
 * returns unchanged.
 */
public static String  _commanumbersplit(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
int _dig = 0;
int _i = 0;
_dig = (int) (0);
{
final int step3 = -1;
final int limit3 = (int) (0);
_i = (int) (_input.length()-1) ;
for (;_i >= limit3 ;_i = _i + step3 ) {
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_input.charAt(_i)))) { 
// The digit that starts a new group is not counted; the count restarts at 0 after the comma is
// inserted.
if (_dig<=1) { 
_dig = (int) (_dig+1);
 }else if(_dig==2){
// At index 0 there is nothing to the left, so "123" stays without a comma.
if (_i==0) { 
 }else {
_dig = (int) (0);
_input = _input.substring((int) (0),_i)+","+_input.substring(_i,_input.length());
 };
 };
 }
};
if (true) return _input;
return "";
}
}
/**
 * Replaces each ASCII digit with its Persian (Extended Arabic-Indic) counterpart; _getenglishdigit
 * does the reverse.
 */
public static String  _convertenglish(anywheresoftware.b4a.BA _ba,String _x) throws Exception{
_x = _x.replace("0","۰");
_x = _x.replace("1","۱");
_x = _x.replace("2","۲");
_x = _x.replace("3","۳");
_x = _x.replace("4","۴");
_x = _x.replace("5","۵");
_x = _x.replace("6","۶");
_x = _x.replace("7","۷");
_x = _x.replace("8","۸");
_x = _x.replace("9","۹");
if (true) return _x;
return "";
}
/**
 * Hides the vertical scroll bar through reflection.
 */
public static String  _disablescroolbar(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ScrollViewWrapper _scr) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_scr.getObject());
// RunMethod2 takes the argument as a string together with a type name, so false is passed as text.
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
return "";
}
/**
 * Affects only the window returned by getWindow on the current context.
 */
public static String  _dontscreen(anywheresoftware.b4a.BA _ba) throws Exception{
JavaObject _javao = null;
_javao = new JavaObject();
_javao.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
// 0x2000 is FLAG_SECURE: blocks screenshots and screen recording
_javao.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setFlags",new Object[]{(Object)(0x00002000),(Object)(0x00002000)});
return "";
}
/**
 * Initializes the EditText with its event prefix and then applies colour, gravity, text colour,
 * typeface, size and hint colour in one call.
 */
public static String  _edittextcreate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _txt,String _sub,int _color,int _gravity,int _txtcolor,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp,int _size,int _hintcolor) throws Exception{
_txt.Initialize(_ba,_sub);
_txt.setColor(_color);
_txt.setGravity(_gravity);
_txt.setTextColor(_txtcolor);
_txt.setTypeface(_tp.getObject());
_txt.setTextSize(_size);
_txt.setHintColor(_hintcolor);
return "";
}
/**
 * Wraps the text in a CSBuilder with the starter's _fontr typeface at size 15. The alignment comes
 * from "Right", "Center" or "Left", matched case-sensitively.
 */
public static anywheresoftware.b4a.objects.CSBuilder  _farsifont(anywheresoftware.b4a.BA _ba,String _txt,String _align) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _farsifont = null;
_farsifont = new anywheresoftware.b4a.objects.CSBuilder();
if ((_align).equals("Right")) { 
return _farsifont.Initialize().Typeface(mostCurrent._starter._fontr.getObject()).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_RIGHT")).Size((int) (15)).Append(BA.ObjectToCharSequence(_txt)).PopAll();
 }else if((_align).equals("Center")) { 
return _farsifont.Initialize().Typeface(mostCurrent._starter._fontr.getObject()).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Size((int) (15)).Append(BA.ObjectToCharSequence(_txt)).PopAll();
 }else if((_align).equals("Left")) { 
return _farsifont.Initialize().Typeface(mostCurrent._starter._fontr.getObject()).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_LEFT")).Size((int) (15)).Append(BA.ObjectToCharSequence(_txt)).PopAll();
 };
// Any other alignment string yields null, so callers must pass one of the three values.
return null;
}
/**
 * Converts Persian digits back to ASCII so the text can be parsed as a number.
 */
public static String  _getenglishdigit(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
_text = _text.replace("۰","0");
_text = _text.replace("۱","1");
_text = _text.replace("۲","2");
_text = _text.replace("۳","3");
_text = _text.replace("۴","4");
_text = _text.replace("۵","5");
_text = _text.replace("۶","6");
_text = _text.replace("۷","7");
_text = _text.replace("۸","8");
_text = _text.replace("۹","9");
if (true) return _text;
return "";
}
/**
 * Measures the label's current text in its own typeface and size, so the text must be set before
 * the call.
 */
public static float  _gettextwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A 1x1 bitmap exists only to give the canvas a surface to measure against; nothing is drawn.
_b.InitializeMutable((int) (1),(int) (1));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2(_b.getObject());
if (true) return _cvs.MeasureStringWidth(_lbl.getText(),_lbl.getTypeface(),_lbl.getTextSize());
return 0f;
}
/**
 * Sets up an image view that stretches its image to fill its bounds and starts with a null tag.
 */
public static String  _imgcreate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _sub) throws Exception{
_img.Initialize(_ba,_sub);
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Initializes a label with the given typeface, colour and gravity.
 */
public static String  _lblcreate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _sub,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp,int _size,int _txtcolor,int _gravity) throws Exception{
_lbl.Initialize(_ba,_sub);
_lbl.setTypeface(_tp.getObject());
// The size is raised by 2, so a requested 13 becomes 15.
_lbl.setTextSize((float) (_size+2));
_lbl.setTextColor(_txtcolor);
_lbl.setGravity(_gravity);
return "";
}
/**
 * Uses Android's Color.parseColor, which accepts forms such as "#RRGGBB" and "#AARRGGBB" and
 * throws on strings it cannot parse.
 */
public static int  _parsecolor(anywheresoftware.b4a.BA _ba,String _colorstring) throws Exception{
JavaObject _javao = null;
_javao = new JavaObject();
_javao.InitializeStatic("android.graphics.Color");
if (true) return (int) (BA.ObjectToNumber(_javao.RunMethod("parseColor",new Object[]{(Object)(_colorstring)})));
return 0;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Re-initializes the shared builder in the starter on each call, then sets the base URL and turns
 * off cache and cookies.
 */
public static String  _setheader(anywheresoftware.b4a.BA _ba) throws Exception{
mostCurrent._starter._builder.Initialize(_ba.processBA == null ? _ba : _ba.processBA);
mostCurrent._starter._builder.baseUrl(mostCurrent._starter._apiurl);
mostCurrent._starter._builder.addCache(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._builder.addCookie(anywheresoftware.b4a.keywords.Common.False);
// The stored token is sent verbatim as the Authorization header; without the file, requests go out
// unauthenticated.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"access")) { 
mostCurrent._starter._builder.addHeader((Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Authorization"),(Object)(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"access"))}).getObject()));
 };
return "";
}
/**
 * Calls a method named setPanelRadii on the current context object by reflection, passing the
 * panel, two colours and the per-corner radius array.
 */
public static String  _setpanelradii(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pn,int _color1,int _color2,float[] _radius) throws Exception{
JavaObject _javao = null;
_javao = new JavaObject();
_javao.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_javao.RunMethod("setPanelRadii",new Object[]{(Object)(_pn.getObject()),(Object)(_color1),(Object)(_color2),(Object)(_radius)});
return "";
}
/**
 * Changes the status bar colour through the window.
 */
public static String  _setstatusbarcolor(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
JavaObject _dev = null;
JavaObject _window = null;
_p = new anywheresoftware.b4a.phone.Phone();
// setStatusBarColor exists only from API 21, so on older devices the call does nothing.
if (_p.getSdkVersion()>=21) { 
_dev = new JavaObject();
_dev.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_window = new JavaObject();
_window = _dev.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_window.RunMethod("addFlags",new Object[]{(Object)(-2147483648)});
_window.RunMethod("clearFlags",new Object[]{(Object)(0x04000000)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_color)});
 };
return "";
}
/**
 * Starts at size 72 and halves the step each pass, down to 0.5, moving the size up when the text
 * fits the height and down when it does not. The final size is then reduced to 80% of the result.
 */
public static String  _textsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt) throws Exception{
float _step = 0f;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _l = 0;
int _h = 0;
_step = 0f;
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl.setText(BA.ObjectToCharSequence(_txt));
_l = (int) (72);
_lbl.setTextSize((float) (_l));
// Reads the size back as the first search step, so the first pass moves by 36.
_step = _lbl.getTextSize();
_h = _su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
// binary search for the largest text size that fits the label height
while (_step>0.5f || _h>_lbl.getHeight()) {
// The step runs 36, 18, 9, 4.5, 2.25, 1.125, then 0.5625, after which it is held at 0.5. Once the
// step is 0.5 the loop ends only when the text no longer overflows, shrinking 0.5 per pass until
// then.
_step = (float) (Math.max(_step/(double)2,0.5));
_h = _su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
if (_h<_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()+_step));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()-_step));
 };
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()*0.8));
return "";
}
/**
 * Shows a custom toast as a panel near the bottom of the activity and hides it again after _dur
 * seconds. It returns at once while the resumable sub waits.
 */
public static void  _toastcreate(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act,int _dur,String _txt) throws Exception{
// The parent is passed as null because this is a code module with no instance.
ResumableSub_ToastCreate rsub = new ResumableSub_ToastCreate(null,_ba,_act,_dur,_txt);
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
}
/**
 * A state machine that Sleep re-enters. Views and locals live in fields so they survive between
 * resumes.
 */
public static class ResumableSub_ToastCreate extends BA.ResumableSub {
public ResumableSub_ToastCreate(mycodes parent,anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act,int _dur,String _txt) {
this.parent = parent;
this._ba = _ba;
this._act = _act;
this._dur = _dur;
this._txt = _txt;
}
mycodes parent;
anywheresoftware.b4a.BA _ba;
anywheresoftware.b4a.objects.ActivityWrapper _act;
int _dur;
String _txt;
anywheresoftware.b4a.objects.PanelWrapper _pnlback = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbacktoast = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltxttoast = null;
anywheresoftware.b4a.objects.StringUtils _su = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        // State 0 builds the views, states 1 and 3 enforce a minimum height, state 6 shows the
        // toast and sleeps, and state 7 hides it.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pnlback = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlback.Initialize(_ba,"");
// The high elevation lifts the toast above the activity's other views.
_pnlback.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_pnlback.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Full width at 90% of the screen height while hidden; the top and height are recomputed in state
// 6 once the text is measured.
_act.AddView((android.view.View)(_pnlback.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),_ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A rounded background with 16dip corners.
_cd.Initialize((int) (0xf04d4d4d),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_pnlbacktoast = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbacktoast.Initialize(_ba,"");
_pnlbacktoast.setBackground(_cd.getObject());
_pnlbacktoast.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The inner panel is 80% wide and centered by a 10% left margin.
_pnlback.AddView((android.view.View)(_pnlbacktoast.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),_ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lbltxttoast = new anywheresoftware.b4a.objects.LabelWrapper();
// Size 13 becomes 15 in _lblcreate.
mycodes._lblcreate(_ba,_lbltxttoast,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltxttoast.setText(BA.ObjectToCharSequence(_txt));
_pnlbacktoast.AddView((android.view.View)(_lbltxttoast.getObject()),(int) (0),(int) (0),_pnlbacktoast.getWidth(),_pnlbacktoast.getHeight());
_su = new anywheresoftware.b4a.objects.StringUtils();
// The label height is the measured wrapped text height plus 8dip of padding.
_lbltxttoast.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltxttoast.getObject()),BA.ObjectToCharSequence(_lbltxttoast.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
if (true) break;

case 1:
this.state = 6;
// This loop only ever makes one pass, so it acts as an if: labels shorter than 36dip are raised to
// 36dip.
while (_lbltxttoast.getHeight()<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 6;
_lbltxttoast.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
if (true) break;

case 6:
this.state = -1;
// Both panels take the label's final height, so a multi-line message grows the toast.
_pnlbacktoast.setHeight(_lbltxttoast.getHeight());
_pnlback.setHeight(_pnlbacktoast.getHeight());
// Places the toast 64dip above the bottom edge. For example, on a 2000px screen with a 120px toast
// and 64dip equal to 168px, the top is 1712.
_pnlback.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-_pnlback.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))));
_pnlback.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
// _dur is in seconds; a value of 3 sleeps 3000 ms and then resumes at state 7.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,_dur*1000);
this.state = 7;
return;
case 7:
this.state = -1;
;
// Fades the toast out over 300 ms.
_pnlback.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

            }
        }
    }
}
/**
 * Limits the label to one line and cuts the overflow with an ellipsis at the end.
 */
public static String  _truncatelabelcontent(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
JavaObject _javao = null;
_javao = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lbl.getObject());
_javao.RunMethod("setSingleLine",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_javao.RunMethod("setEllipsize",new Object[]{(Object)("END")});
return "";
}
public static boolean  _verify_email(anywheresoftware.b4a.BA _ba,String _emailaddress) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _verify = null;
_verify = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\w+@\\w+\\.\\w+",_emailaddress);
if (_verify.Find()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
}
