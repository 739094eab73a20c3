/*
 * File helpers: existence checks, directory creation, an external-storage mount check and reading
 * the raw citys resource into one string.
 */
package com.sellalio.app.hzr.s.util;

import android.os.Environment;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static boolean isFileExit(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static void createFile(String path) {
        if (!isFileExit(path)) {
            File file = new File(path);
            // mkdirs treats the whole path, including its last part, as a directory and creates
            // any missing parents.
            file.mkdirs();
        }
    }

    public static boolean isSdCardExit() {
        return android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 将城市列表转换成json字符串
     */
    public static String readCityJson() {
        StringBuilder sb = new StringBuilder();
        InputStream in;
        try {
            in = MyApplication.getInstance().getApplicationContext().getResources()
                    .openRawResource(R.raw.citys);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without newlines; on any error the text read so far, possibly
                // empty, is returned.
                sb.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
