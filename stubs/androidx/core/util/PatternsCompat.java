// Stand-in for AndroidX Core (androidx.core:core): the URL and address patterns, taken from the framework's.
package androidx.core.util;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class PatternsCompat {
    public static final Pattern WEB_URL = Patterns.WEB_URL;
    public static final Pattern DOMAIN_NAME = Patterns.DOMAIN_NAME;
    public static final Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;

    private PatternsCompat() {}
}
