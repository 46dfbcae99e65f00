// Stand-in for AndroidX Core (androidx.core:core): resource look-ups and font loading on the framework.
package androidx.core.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Passes each look-up to the framework Resources; font callbacks are posted to a handler.
 */
public final class ResourcesCompat {
    public static final int ID_NULL = 0;

    private ResourcesCompat() {}

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }

    public static float getFloat(Resources res, int id) {
        return res.getFloat(id);
    }

    /**
     * Unlike the library, a restricted Context still gets the font here, not null or a
     * security-violation failure.
     */
    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }

    /** Loads the font and reports it to the callback on the handler's thread (the main thread when null). */
    public static void getFont(Context context, int id, FontCallback callback, Handler handler) {
        Typeface typeface;
        try {
            typeface = context.getResources().getFont(id);
        } catch (Resources.NotFoundException e) {
            typeface = null;
        }
        if (typeface != null) callback.callbackSuccessAsync(typeface, handler);
        else callback.callbackFailAsync(FontCallback.FAIL_REASON_FONT_NOT_FOUND, handler);
    }

    public abstract static class FontCallback {
        public static final int FAIL_REASON_FONT_NOT_FOUND = -1;
        public static final int FAIL_REASON_FONT_LOAD_ERROR = -3;

        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);

        public final void callbackSuccessAsync(Typeface typeface, Handler handler) {
            handler(handler).post(() -> onFontRetrieved(typeface));
        }

        public final void callbackFailAsync(int reason, Handler handler) {
            handler(handler).post(() -> onFontRetrievalFailed(reason));
        }

        private static Handler handler(Handler handler) {
            return handler == null ? new Handler(Looper.getMainLooper()) : handler;
        }
    }
}
