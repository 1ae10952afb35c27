// Stand-in for the ARUCrop library's crop options, written from this project's call sites: holds the output compression format.
package ir.aminrezaei.arucrop;

import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ARCropOptions extends AbsObjectWrapper<Bundle> {
    public final Bitmap.CompressFormat JPG = Bitmap.CompressFormat.JPEG;

    public void Initialize() {
        setObject(new Bundle());
    }

    public void setCompressionFormat(Bitmap.CompressFormat format) {
        getObject().putString("compressionFormat", format.name());
    }
}
