package app.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads pictures (URLs, content or file URIs, paths) into image views, through Glide.
 */
public class ImageLoader {

    /** Glide's request manager for the context: load(..).into(view). */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /** Loads source into view, showing placeholderRes while loading and when it fails. */
    public static void load(Context context, String source, ImageView view, int placeholderRes) {
        Glide.with(context)
                .load(source)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(view);
    }
}
