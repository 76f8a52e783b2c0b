package common;

import o.MainApplication;

/** The app's branding: the name the server knows it by, and its link scheme. */
public final class BrandingConfig {

    /** The branding the app runs with. */
    public static final BrandingConfig DEFAULT = new BrandingConfig();

    public String getBrandingName() {
        return MainApplication.instance.getBrandingName();
    }

    /** Routes by its keys, as the application's dispatch does. */
    public static Object resolveScheme(Object[] args, int code, int offset, int seed) {
        return MainApplication.dispatch(args, code, offset, seed);
    }
}
