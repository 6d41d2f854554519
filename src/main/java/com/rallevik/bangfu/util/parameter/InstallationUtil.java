/*
 * Returns an id made once per install. The first call in a process creates a file in the app's
 * files directory holding a random UUID if the file is absent, reads the file back and caches the
 * text in sID. Later calls in the process return the cached value without touching the disk.
 * synchronized keeps two threads from both creating the file, and any I/O failure is rethrown
 * unchecked.
 */
package com.rallevik.bangfu.util.parameter;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 每次安装唯一的id, 第一次使用时生成并保存在文件中
 */
public class InstallationUtil {

    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**获取本次安装的id*/
    public static synchronized String id(Context ctx) {
        if (sID == null) {
            File installation = new File(ctx.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes("utf-8"));
                    out.close();
                }
                // The file is read back even just after it was written, so the id always comes
                // from the file, whether new or old.
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes, "utf-8");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
