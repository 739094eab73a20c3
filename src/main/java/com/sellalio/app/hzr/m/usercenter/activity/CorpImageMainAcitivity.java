/*
 * Picks a photo from the gallery, hands it to an external crop activity, and shows the cropped
 * result while encoding it as JPEG for a size check. getLocalImage starts the pick.
 * onActivityResult sends a REQ_CODE_LOCALE_BG result to startPhotoCrop and a REQ_CODE_PHOTO_CROP
 * result to readCropImage. The newest instance and the screen size are kept in static fields. A
 * second group of helpers builds a duplicate file Uri beside a source image and rewrites its EXIF
 * orientation.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sellalio.app.hzr.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CorpImageMainAcitivity extends Activity implements View.OnClickListener {
	
	private ImageView imageView;
	private Button button;
	public static CorpImageMainAcitivity instances;
	/**
	 * The picked Uri is sent under IMAGE_URI and the cropped one is read back under
	 * CROP_IMAGE_URI, so these keys have to agree with the activity that handles this action.
	 */
	public static final String ACTION_CROP_IMAGE="android.intent.action.CROP";
	public static final String CROP_IMAGE_URI="crop_image_uri";
	public static final String IMAGE_URI="iamge_uri";
	//相册选择返回标识
	public static final int REQ_CODE_LOCALE_BG = 202;
	//图片裁剪返回标识
	public static final int REQ_CODE_PHOTO_CROP = 102;
	public static int width,height;
	private ImageView view;
	/**
	 * MAX_AVATAR_SIZE works out to 2 * 1024 * 1024 = 2097152 bytes, the largest JPEG that is
	 * accepted.
	 */
	private final int ONE_K = 1024;
	private final int ONE_M = ONE_K*1024;
	private final int MAX_AVATAR_SIZE = 2*ONE_M;


	
	// We can be in one of these 3 states
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	// Remember some things for zooming
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_corp_image_main);
		// Overwritten on every onCreate, so it refers to the most recently created instance.
		instances = this;

		getScreenSize();
		

	}
	
	private void getScreenSize(){
		Display dis= getWindowManager().getDefaultDisplay();
		width = dis.getWidth();
		height = dis.getHeight();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}


	/**
	 * 获取sd卡上的相册
	 * @param requestCode 请求code
	 */
	public void getLocalImage(int requestCode){
		Intent intent;
		try{
			// If no app answers ACTION_PICK on external images, startActivityForResult throws and
			// a generic image chooser is tried instead. If that fails too, the error is swallowed
			// and nothing opens.
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  "image/*");
			startActivityForResult(intent, requestCode);
		}catch (Exception e) {
			try {
				intent = new Intent();
				intent.setType("image/*");
				/** ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT"; */
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, requestCode);
			} catch (Exception e2) {
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, and unknown request codes fall through the switch.
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case REQ_CODE_LOCALE_BG:
				readLocalImage(data);
				break;
			case REQ_CODE_PHOTO_CROP:
				readCropImage(data);
				break;
			}
		}
	}

	/**
	 * 读取本地相册中图片
	 * @param data
	 */
	private void readLocalImage(Intent data) {
		Uri uri;
		if(data!=null){
			uri = data.getData();
			if(uri!=null){
				startPhotoCrop(uri, REQ_CODE_PHOTO_CROP);
			}
		}
	}

	/**
	 * 读取裁剪后返回的图片
	 * @param data
	 */
	private void readCropImage(Intent data) {
		Uri uri;
		if(data!=null){
			uri = data.getParcelableExtra(CROP_IMAGE_URI);
			Log.d("lzc", "uri=========================>"+uri.toString());
			Bitmap bitmap = getBitmap(uri);
			Drawable drawable = new BitmapDrawable(bitmap);
			imageView.setBackgroundDrawable(drawable);
			if(bitmap != null){

				//把得到的图片转化为字节数组
				ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
				// Quality 100 is the least JPEG compression, and the byte count it produces is
				// what datasException checks.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				byte[] datas = null;
				
				try {
					datas = baos.toByteArray();
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Only data from 1 byte up to MAX_AVATAR_SIZE inclusive reaches saveAvatar.
				if(!datasException(datas))
					saveAvatar(datas);
			}
		}		
	}
	
	/**
	 * 剪裁返回的图片转化为Bitmap
	 * 
	 * @param uri
	 * @return
	 */
	private Bitmap getBitmap(Uri uri) {
		Bitmap bitmap = null;

		InputStream is = null;
		try {
			is = getInputStream(uri);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing happens in finally, so the stream is released even when decoding fails; a
			// null stream from getInputStream is skipped.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * 根据Uri获取输入流,从FILE或Content中
	 * 
	 * @param uri
	 * @return
	 * @throws IOException
	 */
	private InputStream getInputStream(Uri mUri) throws IOException {
		// Uris with the "file" scheme are opened straight from their path, others through the
		// ContentResolver. A FileNotFoundException is swallowed and null is returned.
		InputStream is = null;
		try {
			is = mUri.getScheme().equals("file") ? new FileInputStream(mUri.getPath()) : getContentResolver().openInputStream(mUri);
		} catch (FileNotFoundException e) {
		}
		return is;
	}
	
	/**
	 * 对图片大小进行限制
	 * @param datas
	 * @return
	 */
	private boolean datasException(byte[] datas){
		// Returns true to reject null, empty or oversized data. For example, 2097152 bytes passes
		// and 2097153 is rejected.
		if(datas == null || datas.length <= 0 || datas.length > MAX_AVATAR_SIZE){
			return true;
		}
		return false;
	}
	
	
	
	private void saveAvatar(byte[] datas){
	}
	
	@Override
	public void onClick(View v) {

	}

	/**
	 * 图片裁剪
	 * @param uri
	 * @param requestCode
	 */
	public void startPhotoCrop(Uri uri,int requestCode){
		// This call has no try, so it throws if no activity handles the crop action.
		Intent intent = new Intent(ACTION_CROP_IMAGE);
        intent.putExtra(IMAGE_URI, uri);
		startActivityForResult(intent, requestCode);
	}

	private Uri preCrop(Uri uri,String duplicatePath){
		Uri duplicateUri;
		// A null duplicatePath means the source path is resolved from the Uri itself. A non-null
		// one goes to the two-argument overload, which treats it as the source path.
		if(duplicatePath == null){
			duplicateUri = getDuplicateUri(uri);
		}else{
			duplicateUri = getDuplicateUri(uri,duplicatePath);
		}
		return duplicateUri;
	}
	
	private Uri getDuplicateUri(Uri uri){
		String uriString = getUriString(uri);
		return getDuplicateUri(uri,uriString);		
	}
	
	private Uri getDuplicateUri(Uri uri,String uriString){
		// Every dot gets the suffix, e.g. /sdcard/a.jpg becomes /sdcard/a_duplicate.jpg. The
		// source's orientation is rewritten before the duplicate Uri is returned.
		String duplicatePath = uriString.replace(".", "_duplicate.");
		rotateImage(uriString);
		return Uri.fromFile(new File(duplicatePath));
	}
	
	private void rotateImage(String uriString){
		try {
		   // A missing tag reads as ORIENTATION_NORMAL and is left alone. Only the EXIF rotation
		   // codes 3, 6 and 8 are written back and saved to the file.
		   ExifInterface e = new ExifInterface(uriString);   
		   int	o = e.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);   
		   
		   if((o==6) || (o==3) || (o==8)){
			   String angle = String.valueOf(o);
			   e.setAttribute(ExifInterface.TAG_ORIENTATION, angle);
			   e.saveAttributes();
		   }
		  } catch (IOException e1) {  
		   e1.printStackTrace();  
		  }         
	}
	
	
	
	private String getUriString(Uri uri){
		String imgPath = null;
		if(uri!=null){
			String curUri = uri.toString();
			if(curUri.startsWith("file")){
				imgPath = curUri.substring(7, curUri.length());
			}else{
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				cursor.moveToFirst();
				imgPath = cursor.getString(1); // 图片文件路径
			}
		}
		return imgPath;
	}
	
}
