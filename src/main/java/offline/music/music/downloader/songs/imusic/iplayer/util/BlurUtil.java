package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayOutputStream;

public class BlurUtil {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blurBitmap(Context context, Bitmap image, int blurRadius, float blurFactor) throws RSRuntimeException {

        Bitmap scaledBitmap;
        RenderScript renderScript = null;
        Allocation allocIn = null;
        Allocation allocOut = null;
        ScriptIntrinsicBlur theIntrinsic = null;
        try {

            scaledBitmap = Bitmap.createScaledBitmap(image,
                    Math.round(image.getWidth() * blurFactor), Math.round(image.getHeight() * blurFactor), false);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (blurFactor * 100), out);

            byte[] data = out.toByteArray();
            scaledBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());

            allocIn = Allocation.createFromBitmap(renderScript, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            allocOut = Allocation.createTyped(renderScript, allocIn.getType());

            theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            theIntrinsic.setInput(allocIn);
            theIntrinsic.setRadius(blurRadius);
            theIntrinsic.forEach(allocOut);

            allocOut.copyTo(scaledBitmap);
        } finally {
            if (renderScript != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    RenderScript.releaseAllContexts();
                else
                    renderScript.destroy();
            }

            if (allocIn != null)
                allocIn.destroy();
            if (allocOut != null)
                allocOut.destroy();
            if (theIntrinsic != null)
                theIntrinsic.destroy();
        }

        return scaledBitmap;
    }

}
