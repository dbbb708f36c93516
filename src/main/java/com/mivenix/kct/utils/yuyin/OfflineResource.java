/*
 * Makes the two offline speech-synthesis model files available as plain file paths. The
 * constructor copies the shared text model, and the speech model named after the voice type, from
 * the assets root into the app's files directory. It then keeps both absolute paths for the
 * getters. A file that already exists is reused, not copied again, and a name that is not in the
 * assets still yields its path, even though nothing is written there.
 */
package com.mivenix.kct.utils.yuyin;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 离线合成资源：把 assets 里的文本模型与声学模型拷贝到应用目录，给出文件路径
 */
public class OfflineResource {

    private static final String TEXT_MODEL = "tts_text.dat";

    private final String textFilename;
    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        Context app = context.getApplicationContext();
        File dir = app.getFilesDir();
        textFilename = copyFromAssets(app.getAssets(), TEXT_MODEL, dir);
        // The voice type is lowercased into the file name, e.g. "F" becomes tts_speech_f.dat; a
        // null voiceType throws NullPointerException here.
        modelFilename = copyFromAssets(app.getAssets(), "tts_speech_" + voiceType.toLowerCase() + ".dat", dir);
    }

    /** 拷贝一个 assets 文件（assets 里有时），返回目标路径 */
    private static String copyFromAssets(AssetManager assets, String name, File dir) throws IOException {
        File dest = new File(dir, name);
        String[] list = assets.list("");
        // Listing the assets root checks that the name exists there, and dest.exists() keeps an
        // earlier copy, so a changed asset is not copied over it.
        if (list != null && Arrays.asList(list).contains(name) && !dest.exists()) {
            InputStream in = assets.open(name);
            FileOutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        }
        return dest.getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
