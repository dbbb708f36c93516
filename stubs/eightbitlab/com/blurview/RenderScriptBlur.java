// Stand-in for BlurView (not served): eightbitlab.com.blurview.RenderScriptBlur, on Android's RenderScript.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/** Blurs with RenderScript's intrinsic blur (radius up to 25), made on first use. */
@SuppressWarnings("deprecation")
public class RenderScriptBlur implements BlurAlgorithm {
    private final Context context;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur script;

    public RenderScriptBlur(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        if (renderScript == null) {
            renderScript = RenderScript.create(context);
            script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
        Allocation in = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation out = Allocation.createTyped(renderScript, in.getType());
        // ScriptIntrinsicBlur.setRadius throws for a radius outside (0, 25], so the radius is
        // clamped to 0.1–25 first; a radius of 40 blurs as 25 here.
        script.setRadius(Math.min(25f, Math.max(0.1f, blurRadius)));
        script.setInput(in);
        script.forEach(out);
        out.copyTo(bitmap);
        in.destroy();
        out.destroy();
        return bitmap;
    }

    @Override
    public void destroy() {
        if (script != null) script.destroy();
        if (renderScript != null) renderScript.destroy();
        script = null;
        renderScript = null;
    }
}
