// Stand-in for the runtime's CanvasWrapper, written from this project's call sites: a canvas over a bitmap used to measure text, and the BitmapWrapper type.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws onto the given mutable bitmap. */
    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
    }

    /** Width in px of the text in the typeface at textSize (sp, the unit of label text sizes). */
    public float MeasureStringWidth(String text, Typeface tf, float textSize) {
        paint.setTypeface(tf);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                BA.applicationContext.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }

    /** A Bitmap, loaded from a file or the assets, or created empty. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

        /** Loads dir/fileName; dir may be File.getDirAssets(). */
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = open(dir, fileName)) {
                setObject(decode(in, null, dir, fileName));
            }
        }

        /** Loads dir/fileName downsampled (by powers of 2) while it stays at least maxWidth x maxHeight. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = open(dir, fileName)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
                sample *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sample;
            try (InputStream in = open(dir, fileName)) {
                setObject(decode(in, o2, dir, fileName));
            }
        }

        /** A new mutable ARGB bitmap. */
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }

        private static InputStream open(String dir, String fileName) throws IOException {
            if (dir.equals(File.getDirAssets()))
                return BA.applicationContext.getAssets().open(fileName);
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        private static Bitmap decode(InputStream in, BitmapFactory.Options o, String dir, String fileName) throws IOException {
            Bitmap b = BitmapFactory.decodeStream(in, null, o);
            if (b == null)
                throw new IOException("Cannot decode bitmap: " + dir + "/" + fileName);
            return b;
        }
    }
}
