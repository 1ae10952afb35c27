/*
 * Opens a PDF, named without its extension, from Download/ExampleAcademy under the external
 * storage root. _initialize only stores the name, so it must run before _start. _start creates the
 * folder if needed. If the PDF is not already there, _start copies the extensionless file from the
 * .sfm folder under the default external directory and names the copy name + ".pdf". _openpdffile
 * then tries a VIEW intent wrapped in a chooser. If that throws, it tries a plain VIEW intent
 * built with Uri.fromFile. If that also throws, it logs the error and shows a toast.
 */
package com.calvevio.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clspdfreader extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled on the first instance's initialization.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance, then reruns class_globals on every call, which
     * resets filenamehere to empty before _initialize assigns it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.calvevio.app.clspdfreader");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.calvevio.app.clspdfreader.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public anywheresoftware.b4a.objects.IntentWrapper _openpdf = null;
/**
 * A base name with no extension: the source in .sfm is read under exactly this name, and ".pdf" is
 * appended only for the copy in the Download folder.
 */
public String _filenamehere = "";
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
	// Stores the sender and answers SubNotFound for every name.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 1;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 2;BA.debugLine="Private rp As RuntimePermissions";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
 //BA.debugLineNum = 3;BA.debugLine="Private mtr As MaterialDialogBuilder";
_mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
 //BA.debugLineNum = 4;BA.debugLine="Private openpdf As Intent";
_openpdf = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 5;BA.debugLine="Private filenamehere As String";
_filenamehere = "";
 //BA.debugLineNum = 6;BA.debugLine="End Sub";
return "";
}
/**
 * Does no file work; it only records the name that _start and _openpdffile use.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 9;BA.debugLine="Sub Initialize(filename As String) 'ignore";
 //BA.debugLineNum = 10;BA.debugLine="filenamehere = filename";
_filenamehere = _filename;
 //BA.debugLineNum = 11;BA.debugLine="End Sub";
return "";
}
/**
 * Makes two attempts, each in its own try, so a failure in either is logged and never leaves this
 * method. It returns "" whatever happens.
 */
public String  _openpdffile() throws Exception{
// Used only by the fallback attempt.
anywheresoftware.b4j.object.JavaObject _fileobj = null;
anywheresoftware.b4j.object.JavaObject _intent = null;
 //BA.debugLineNum = 15;BA.debugLine="Private Sub OpenPdfFile";
 //BA.debugLineNum = 17;BA.debugLine="Try";
try { //BA.debugLineNum = 18;BA.debugLine="openpdf.Initialize(\"android.intent.action.VIEW\",";
_openpdf.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download/ExampleAcademy/"+_filenamehere+".pdf"));
 //BA.debugLineNum = 19;BA.debugLine="openpdf.SetType(\"application/pdf\")";
_openpdf.SetType("application/pdf");
 //BA.debugLineNum = 20;BA.debugLine="openpdf.WrapAsIntentChooser(\"انتخاب کنید\")";
_openpdf.WrapAsIntentChooser("انتخاب کنید");
 //BA.debugLineNum = 21;BA.debugLine="StartActivity(openpdf)";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_openpdf.getObject()));
 } 
       catch (Exception e9) {
			// Any exception from building the intent, wrapping it in the chooser or starting the
			// activity leads here and on to the fallback.
			ba.setLastException(e9); //BA.debugLineNum = 23;BA.debugLine="Log(LastException)";
// The error is logged before the second attempt overwrites the last exception.
anywheresoftware.b4a.keywords.Common.LogImpl("027000839",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 //BA.debugLineNum = 24;BA.debugLine="Try";
try { 
 //fall back to a plain VIEW intent carrying a file Uri, without a chooser
_fileobj = new anywheresoftware.b4j.object.JavaObject();
// Points at the same file path as the first attempt.
_fileobj.InitializeNewInstance("java.io.File",new Object[]{anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download/ExampleAcademy/"+_filenamehere+".pdf")});
_intent = new anywheresoftware.b4j.object.JavaObject();
new anywheresoftware.b4a.objects.IntentWrapper();
// A bare android.content.Intent is created with the VIEW action through reflection, without a
// chooser.
_intent.InitializeNewInstance("android.content.Intent",new Object[]{(Object)("android.intent.action.VIEW")});
// Data and MIME type are set in one call because setting either one alone clears the other on an
// Android Intent.
_intent.RunMethod("setDataAndType",new Object[]{new anywheresoftware.b4j.object.JavaObject().InitializeStatic("android.net.Uri").RunMethod("fromFile",new Object[]{_fileobj.getObject()}),(Object)("application/pdf")});
// The plain intent is started directly, so no chooser appears.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_intent.getObject());
 } 
       catch (Exception e27) {
			// Reached only after both attempts fail: it logs the second error and shows a short
			// toast styled by mycodes._farsifont with center alignment.
			ba.setLastException(e27); //BA.debugLineNum = 36;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("027000852",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 //BA.debugLineNum = 37;BA.debugLine="ToastMessageShow(mycodes.farsifont(\"لطفاً برنامه";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mycodes._farsifont(ba,"لطفاً برنامه PDF Reader را نصب کنید!","Center").getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Call only after _initialize. The File.Copy below is not wrapped in a try, so a missing source
 * file throws out of _start and the viewer is never opened. An existing target is opened as is,
 * without copying again.
 */
public String  _start() throws Exception{
 //BA.debugLineNum = 7;BA.debugLine="Sub Start 'ignore";
 //BA.debugLineNum = 8;BA.debugLine="If File.Exists(File.DirRootExternal,\"Download/";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download/ExampleAcademy")==anywheresoftware.b4a.keywords.Common.False) { 
// The folder is created only when File.Exists returns False, so the later copy always has a target
// directory.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download/ExampleAcademy");};
 //BA.debugLineNum = 10;BA.debugLine="If File.Exists(File.DirRootExternal,\"Download/";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download/ExampleAcademy/"+_filenamehere+".pdf")==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 11;BA.debugLine="OpenPdfFile";
_openpdffile();
 }else {
 //BA.debugLineNum = 13;BA.debugLine="File.Copy(File.DirDefaultExternal &\"/.sfm/\",file";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",_filenamehere,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Download/ExampleAcademy/"+_filenamehere+".pdf");
 //BA.debugLineNum = 14;BA.debugLine="OpenPdfFile";
_openpdffile();
 };
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
}
