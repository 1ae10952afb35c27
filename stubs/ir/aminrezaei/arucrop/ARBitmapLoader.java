// Stand-in for the ARUCrop library's bitmap loader, written from this project's call sites: decodes an image URI off the UI thread and raises onbitmaploaded or onfailure.
package ir.aminrezaei.arucrop;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ARBitmapLoader {

    /** <ev>_onbitmaploaded(sender, bitmap, exif, "") or <ev>_onfailure(exception), on the main thread. value is passed through unused. */
    public void LoadUriBitmap(final BA ba, String eventName, final Uri uri, int value) {
        final String ev = eventName.toLowerCase(BA.cul);
        new Thread(() -> {
            try (InputStream in = BA.applicationContext.getContentResolver().openInputStream(uri)) {
                Bitmap bmp = BitmapFactory.decodeStream(in);
                if (bmp == null)
                    throw new IOException("cannot decode " + uri);
                CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
                bw.setObject(bmp);
                ba.raiseEventFromDifferentThread(this, null, 0, ev + "_onbitmaploaded", false,
                        new Object[] {this, bw, new ARExifInfo(), ""});
            } catch (Exception e) {
                B4AException ex = new B4AException();
                ex.setObject(e);
                ba.raiseEventFromDifferentThread(this, null, 0, ev + "_onfailure", false, new Object[] {ex});
            }
        }).start();
    }
}
