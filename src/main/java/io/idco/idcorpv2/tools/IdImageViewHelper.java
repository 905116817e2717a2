/*
 * Loads images into ImageViews through Glide. Every load overload builds a request with
 * createRequest and starts it with into. The shorter overloads fill in ratio 0, width 0, transform
 * true and a null listener. A PlaceHolder supplies the drawable shown while the image loads, and
 * every request caches on disk with DiskCacheStrategy.ALL.
 */
package io.idco.idcorpv2.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import io.idco.idcorpv2.R;

import java.io.File;

public class IdImageViewHelper {

    /**
     * Pairs an id with a drawable resource; createRequest reads only the resource.
     */
    public static class PlaceHolder {

        private int id;

        private int resource;

        public PlaceHolder(int id, int resource){
            setId(id);
            setResource(resource);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResource() {
            return resource;
        }

        public void setResource(int resource) {
            this.resource = resource;
        }
    }

    // Default List
    public static final PlaceHolder HOLDER_PRODUCT = new PlaceHolder(1, R.drawable.idcorp_default_about);


    /**
     * placeHolder must be non-null, because createRequest reads its resource without a check.
     */
    public static void load(ImageView iv, String data, PlaceHolder placeHolder){
        RequestBuilder request = createRequest(iv, data, 0, 0, placeHolder, true, null);
        into(request, iv);
    }

    public static void load(ImageView iv, String data, PlaceHolder placeHolder, RequestListener listener){
        RequestBuilder request = createRequest(iv, data, 0, 0, placeHolder, true, listener);
        into(request, iv);
    }

    public static void load(ImageView iv, String data, double ratio, PlaceHolder placeHolder){
        RequestBuilder request = createRequest(iv, data, ratio, 0, placeHolder, true, null);
        into(request, iv);
    }

    public static void load(ImageView iv, String data, double ratio, PlaceHolder placeHolder, RequestListener listener){
        RequestBuilder request = createRequest(iv, data, ratio, 0, placeHolder, true, listener);
        into(request, iv);
    }

    public static void load(ImageView iv, String data, double ratio, boolean transform, PlaceHolder placeHolder){
        RequestBuilder request = createRequest(iv, data, ratio,0, placeHolder, transform, null);
        into(request, iv);
    }

    public static void load(ImageView iv, String data, double ratio, double width, boolean transform, PlaceHolder placeHolder){
        RequestBuilder request = createRequest(iv, data, ratio, width, placeHolder, transform, null);
        into(request, iv);
    }

    public static void load(ImageView iv, String data, double ratio, double width, boolean transform, PlaceHolder placeHolder, RequestListener listener){
        RequestBuilder request = createRequest(iv, data, ratio, width, placeHolder, transform, listener);
        into(request, iv);
    }

    private static RequestBuilder<Drawable> createRequest(ImageView iv, String data, double ratio, double width, PlaceHolder placeHolder, boolean transform, RequestListener listener) {
        Context context = iv.getContext();
        RequestBuilder<Drawable> requestBuilder;
        // A non-empty string that is not a valid URL is treated as a local path and loaded as a
        // File. URLs and empty strings go to Glide as a string.
        if(!IdStringHelper.isValidUrl(data) && !IdStringHelper.isEmpty(data)) {
            File f = new File(data);
            requestBuilder = Glide.with(context).load(f);
        }else {
            requestBuilder = Glide.with(context).load(data);
        }
        RequestOptions options = new RequestOptions();
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.placeholder(placeHolder.getResource());
        // ratio is height over width; a width of 0 takes the view's own width.
        if (ratio > 0) {
            // With ratio 0.5, a width of 0 and a view 400 px wide, the override is 400 by 200.
            // Passing a width of 300 instead yields 300 by 150.
            int w = width > 0 ? (int) width : iv.getWidth();
            options = options.override(w, (int) (w * ratio));
        }
        if (listener != null)
            requestBuilder = requestBuilder.listener(listener);
        if(!transform){
            // With transform false, dontTransform stops Glide from applying the scale-type
            // transformation it would otherwise derive from the ImageView.
            options = options.dontTransform();
        }
        requestBuilder.apply(options);
        return requestBuilder;
    }

    /**
     * into binds the request to the view and starts the load, replacing any earlier Glide request
     * on that view.
     */
    private static void into(RequestBuilder requestBuilder, ImageView iv) {
        if(requestBuilder == null)
            return;
        requestBuilder.into(iv);
    }
}
