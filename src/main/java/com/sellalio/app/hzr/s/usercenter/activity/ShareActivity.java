/*
 * Shows the user's name, the user's avatar and a QR code built from the QR code string of
 * getUser_2(). The code is generated once in onCreate, and if generation fails the image is left
 * empty.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.usercenter.utils.BitmapUtils;
import com.sellalio.app.hzr.s.usercenter.view.CustomShapeImageView;
import com.google.zxing.WriterException;

/**
 * 分享界面
 * 
 */
public class ShareActivity extends MBaseActivity {
    ImageView erweima;
    TextView name;
    CustomShapeImageView userHeader;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.s_activity_share);
        erweima = (ImageView) findViewById(R.id.tv_share_ewm);
        name = (TextView) findViewById(R.id.tv_user_name);
        userHeader = (CustomShapeImageView) findViewById(R.id.iv_user_icon);
        name.setText(user.getUserName());
        // 创建二维码
        Bitmap bitmap;
        try {
            // getDimension returns pixels as a float; it is truncated here to an int and passed to
            // the generator as the size.
            bitmap = BitmapUtils.createQRCode(getUser_2().getQrCode(), (int) getResources()
                    .getDimension(R.dimen.dimen_1000dp));
            erweima.setImageBitmap(bitmap);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        PicassoUD.loadImage(this, user.getHeadPic(), userHeader);
    }
}
