// Stand-in for skin-support 3.x (skin.support:skin-support), which no registry serves.
// Only the default skin exists here: views keep the app's own resources, so setup is kept and
// nothing is swapped.
package skin.support;

import android.app.Application;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {
    private static volatile SkinCompatManager sInstance;

    private SkinCompatManager() {
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager();
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /**
     * Name of the skin in use; "" is the default skin, the only one here.
     */
    public String getCurSkinName() {
        return "";
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        // No skin package can be loaded, so the inflaters never need to replace a view.
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        // The default skin's status bar color is the theme's own.
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /**
     * Loads the skin saved last time; only the default (built-in) skin is available.
     */
    public void loadSkin() {
    }
}
