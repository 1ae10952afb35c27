// Stand-in for the ARUCrop library's crop screen, written from this project's call sites: the crop screen is a device part, so start reports success at once with the source image copied to the destination.
package ir.aminrezaei.arucrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class ARUCrop {
    private String source;
    private String dest;

    public void Initialize2(String sourcePath, String destPath) {
        source = sourcePath;
        dest = destPath;
    }

    /**
     * Ignored in this stub, as is withOptions; uCrop, which ARUCrop wraps, applies both to its
     * crop screen.
     */
    public void withAspectRatio(float x, float y) {
    }

    public void withOptions(Object options) {
    }

    /** Raises <ev>_ucropresult(RESULT_OK, requestCode, intent with the destination as data) on the main thread. */
    public void start(BA ba, int requestCode, String eventName) throws IOException {
        if (!new File(source).getCanonicalPath().equals(new File(dest).getCanonicalPath()))
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1)
                    out.write(buf, 0, n);
            }
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(new Intent().setData(Uri.fromFile(new File(dest))));
        ba.raiseEventFromDifferentThread(this, null, 0, eventName.toLowerCase(BA.cul) + "_ucropresult", false,
                new Object[] {Activity.RESULT_OK, requestCode, iw});
    }

    public Uri getOutput(Intent intent) {
        return intent.getData();
    }
}
