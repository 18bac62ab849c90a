// Stand-in for the IM SDK kit's feature settings (io.rong.imkit.config.FeatureConfig): whether a
// message in the foreground plays a sound, and the image loader for portraits (Glide, round).
package io.rong.imkit.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imlib.model.Message;

public class FeatureConfig {

    /** Loads the images the kit shows. */
    public static class KitImageEngine {
        public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
            Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    public boolean soundInForeground = true;
    public KitImageEngine kitImageEngine = new KitImageEngine();
}
