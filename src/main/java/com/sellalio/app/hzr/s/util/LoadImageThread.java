/*
 * Loads a bitmap for an ImageView off the UI thread: the constructor fixes a target size,
 * doInBackground decodes a cached file downsampled to that size or fetches the remote image, and
 * onPostExecute sets the result on the view.
 */
package com.sellalio.app.hzr.s.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.sellalio.app.hzr.s.app.Cst;

/**
 * 外部加载图片类
 * 
 */
public class LoadImageThread extends AsyncTask<Void, Void, Bitmap> {

    private int width;

    private int height;

    private ImageView imageView;

    private String url;

    public LoadImageThread(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
        // getWidth and getHeight return 0 before layout, so the Cache values are used as the bound
        // instead.
        if (imageView.getWidth() == 0) {
            width = Cache.getInstance().getScreenWidth();
        } else {
            width = imageView.getWidth();
        }

        if (imageView.getHeight() == 0) {
            height = Cache.getInstance().getScreenHeight();
        } else {
            height = imageView.getHeight();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        String imageName = FunctionUtils.getMediaName(url);
        try {
            if (FileUtils.isSdCardExit() && FunctionUtils.isCacheImage(imageName)) {
                // sd卡可用且文件已经存在,从缓存表中读取
                String filePath = Cst.IMAGE_PATH + imageName;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;// 只读取图片的尺寸不读取像素
                // With inJustDecodeBounds set, this call returns null and only fills outWidth and
                // outHeight.
                bitmap = BitmapFactory.decodeFile(filePath, opts);
                int scale = 1;
                int w = opts.outWidth;
                int h = opts.outHeight;
                // Doubles scale until both sides fit: a 2000x1500 file for a 720x1280 target goes
                // through 1, 2 and 4, ending at 500x375.
                while (true) {
                    if (w / scale > width || h / scale > height) {
                        scale *= 2;
                    } else {
                        break;
                    }
                }
                opts.inSampleSize = scale;
                opts.inJustDecodeBounds = false;
                opts.inPurgeable = true;
                bitmap = BitmapFactory.decodeFile(filePath, opts);
            } else {
                bitmap = FunctionUtils.getRemoteImage(url, width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // A null result from a failed load leaves the view's current image unchanged.
        if (result != null) {
            imageView.setImageBitmap(result);
        }
    }
}
