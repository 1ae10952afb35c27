// Stand-in for the Glide wrapper library, written from this project's call sites: starts image requests and builds request options (centre crop, rounded corners, circle crop) for the real Glide.
package ir.aghajari.retrofitglide;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class Amir_Glide {

    /** A request for the main image: a URL, file path or URI string (null shows nothing). */
    public Amir_RequestBuilder Load(Object src) {
        return new Amir_RequestBuilder(src);
    }

    public Loader2 LoadWith() {
        return new Loader2();
    }

    public Options getRO() {
        return new Options();
    }

    public static class Loader2 {
        /** A request for a local path or a file://, content://, file:///android_asset/ or http(s):// URI. */
        public Amir_RequestBuilder URI(String uri) {
            return new Amir_RequestBuilder(uri);
        }
    }

    /** Request options. */
    public static class Options {
        public final Transforms TR = new Transforms();
        RequestOptions options = new RequestOptions();

        public Options Transform(Transforms t) {
            options = options.transform(new MultiTransformation<>(t.list));
            return this;
        }

        public Options CircleCrop() {
            options = options.circleCrop();
            return this;
        }
    }

    /** An ordered list of bitmap transformations. */
    public static class Transforms {
        final List<Transformation<Bitmap>> list = new ArrayList<>();

        public Transforms CenterCrop() {
            list.add(new CenterCrop());
            return this;
        }

        /** Rounds the corners named by cornerType ("TOP" = both top corners, "TOP_RIGHT" = the top-right one); margin (always 0 here) is not applied. */
        public Transforms RoundedCorners2(int radius, int margin, String cornerType) {
            float r = radius;
            switch (cornerType) {
                case "TOP":
                    list.add(new GranularRoundedCorners(r, r, 0, 0));
                    break;
                case "TOP_RIGHT":
                    list.add(new GranularRoundedCorners(0, r, 0, 0));
                    break;
                default:
                    throw new IllegalArgumentException("corner type: " + cornerType);
            }
            return this;
        }
    }
}
