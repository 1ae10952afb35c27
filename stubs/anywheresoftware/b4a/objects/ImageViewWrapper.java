// Stand-in for the runtime's ImageViewWrapper, written from this project's call sites: an ImageView showing a bitmap, gravity mapped to a scale type.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView newView(Context context) {
        return new ImageView(context);
    }

    public void setBitmap(Bitmap b) {
        getObject().setImageBitmap(b);
    }

    /** FILL stretches the image over the view; CENTER shows it unscaled in the middle; otherwise it is fitted. */
    public void setGravity(int gravity) {
        ImageView.ScaleType t;
        if (gravity == Gravity.FILL)
            t = ImageView.ScaleType.FIT_XY;
        else if (gravity == Gravity.CENTER)
            t = ImageView.ScaleType.CENTER;
        else
            t = ImageView.ScaleType.FIT_CENTER;
        getObject().setScaleType(t);
    }
}
