// Replacement of XDroidMvp's ILFactory (library not served by any registry), written from the
// app's callers: hands out the image loader, which loads through Glide 3.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class ILFactory {
    private static ILoader loader;

    public static ILoader getLoader() {
        if (loader == null) {
            loader = new ILoader() {
                @Override
                public void loadNet(ImageView target, String url, Options options) {
                    DrawableRequestBuilder<String> request = Glide.with(target.getContext()).load(url);
                    if (options != null && options.loadingResId != 0) {
                        request = request.placeholder(options.loadingResId);
                    }
                    if (options != null && options.loadErrorResId != 0) {
                        request = request.error(options.loadErrorResId);
                    }
                    request.into(target);
                }
            };
        }
        return loader;
    }
}
