package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * Blurs what a view of the screen shows, for the lock screens' backgrounds. One instance and its
 * RenderScript context are kept in {@link #instance}.
 */
public final class ScreenBlur {
    private static final float DOWNSCALE_FACTOR = 0.3f;
    private static final float BLUR_RADIUS = 25f;

    public static ScreenBlur instance;

    public RenderScript renderScript;

    /** A blurred, downscaled copy of the view; throws IllegalArgumentException for no view or one not laid out. */
    public Bitmap blur(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalArgumentException("Nothing to blur");
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (view.getWidth() * DOWNSCALE_FACTOR)),
                Math.max(1, (int) (view.getHeight() * DOWNSCALE_FACTOR)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(DOWNSCALE_FACTOR, DOWNSCALE_FACTOR);
        view.draw(canvas);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        script.setRadius(BLUR_RADIUS);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);
        input.destroy();
        output.destroy();
        script.destroy();
        return bitmap;
    }
}
