package com.sellalio.app.hzr.s.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sellalio.app.hzr.s.app.Cst;

public class ImageUtils {

    /**
     * The file the camera writes to for this photo name (see FunctionUtils.takePhoto).
     */
    public static String getCameraFilePath(String imageName) {
        return Cst.IMAGE_PATH + imageName;
    }

    /**
     * Path of a picked photo: the album's "path" extra, else the file behind the returned uri.
     */
    public static String getSelectedPhotoPath(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        String path = data.getStringExtra("path");
        Uri uri = data.getData();
        if (path != null || uri == null) {
            return path;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
