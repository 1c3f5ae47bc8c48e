// Replacement of XDroidMvp's ILoader (library not served by any registry), written from the app's
// callers: loads a network image into an ImageView, with optional loading and error images.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

public interface ILoader {
    void loadNet(ImageView target, String url, Options options);

    class Options {
        public int loadingResId;
        public int loadErrorResId;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }
}
