// Stand-in for the Glide wrapper library's request builder, written from this project's call sites: loads the image into an ImageView through the real Glide, with an optional thumbnail request and options.
package ir.aghajari.retrofitglide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class Amir_RequestBuilder {
    private final Object model;
    private Amir_RequestBuilder thumbnail;
    private Amir_Glide.Options options;

    Amir_RequestBuilder(Object model) {
        this.model = model;
    }

    /** Shown while the main image loads. */
    public Amir_RequestBuilder ThumbnailRequest(Amir_RequestBuilder thumb) {
        thumbnail = thumb;
        return this;
    }

    public Amir_RequestBuilder Apply(Amir_Glide.Options ro) {
        options = ro;
        return this;
    }

    public void Into(ImageView view) {
        build(Glide.with(view)).into(view);
    }

    private RequestBuilder<Drawable> build(RequestManager rm) {
        RequestBuilder<Drawable> rb = rm.load(model);
        if (thumbnail != null)
            rb = rb.thumbnail(thumbnail.build(rm));
        if (options != null)
            rb = rb.apply(options.options);
        return rb;
    }
}
