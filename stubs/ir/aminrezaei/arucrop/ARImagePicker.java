// Stand-in for the ARUCrop library's image picker, written from this project's call sites: the system's ACTION_GET_CONTENT picker, reported as <ev>_pickresult(resultCode, requestCode, intent).
package ir.aminrezaei.arucrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class ARImagePicker {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Opens a chooser for one image; the answer arrives through the activity's result. */
    public void pick(String chooserTitle, final int requestCode) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        ba.startActivityForResult((resultCode, data) -> {
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(data);
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_pickresult", false,
                    new Object[] {resultCode, requestCode, iw});
        }, Intent.createChooser(i, chooserTitle));
    }

    /** A file path for the picked image: the path of a file:// URI, else a copy of the content in the cache folder. */
    public String parsePath(Intent data) throws IOException {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        File f = new File(BA.applicationContext.getCacheDir(), "picked-image");
        try (InputStream in = BA.applicationContext.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
        }
        return f.getAbsolutePath();
    }
}
