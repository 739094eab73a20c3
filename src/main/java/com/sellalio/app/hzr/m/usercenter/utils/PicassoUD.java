/*
 * Displays images from URLs in ImageViews through the Universal Image Loader singleton, always
 * with rounded corners. Every public loadImage and loadRoundCornerImage overload funnels into one
 * of the two loadByImageLoader overloads. One overload uses a fixed radius of 20 and the other
 * uses a radius supplied by the caller. A replacement resource id of 0 means no placeholder; any
 * other value is shown while loading and for an empty URI. The ImageLoader singleton has to be
 * initialized before any of these are called.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class PicassoUD {
	
	public static void loadByImageLoader(Context ctx,String url,ImageView imageView,int repalaceId){
		// A null url returns without doing anything, so the view keeps its current content and no
		// placeholder is shown.
		if(url!=null){
			BitmapFactory.Options options=new BitmapFactory.Options();
				options.inPreferredConfig=Bitmap.Config.ALPHA_8;
				options.inSampleSize=20;
				options.inJustDecodeBounds=false;
				options.inDither=false;
				options.outHeight=imageView.getMinimumHeight();
				options.outWidth=imageView.getMinimumWidth();
			DisplayImageOptions dio;
			// The corner radius is fixed at 20 in this overload. Callers that pass -1 to
			// loadRoundCornerImage end up here.
			BitmapDisplayer bd = new RoundedBitmapDisplayer(20);
			// With 0, neither showImageOnLoading nor showImageForEmptyUri is set, since 0 is not a
			// usable resource id. Any other id is used for both.
			if(repalaceId==0){
				dio = new DisplayImageOptions.Builder()
				       .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的编码
				       .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
				       .decodingOptions(options)
				       .displayer(bd).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				       .build();
			}else{
				dio = new DisplayImageOptions.Builder()
			       .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的编码
			       .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
			       .showImageOnLoading(repalaceId)
			       .showImageForEmptyUri(repalaceId)
			       .decodingOptions(options).displayer(bd)
			       .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				   .build();
			}
			// The display runs asynchronously, so this returns before the image is loaded or
			// shown.
			ImageLoader.getInstance().displayImage(url, imageView,dio);	
		}
		
	}
	/**
	 * Identical to the overload above except that the radius comes from the caller and is passed
	 * to RoundedBitmapDisplayer unchecked.
	 */
	public static void loadByImageLoader(Context ctx,String url,ImageView imageView,int repalaceId,int round){
		if(url!=null){
			BitmapFactory.Options options=new BitmapFactory.Options();
				options.inPreferredConfig=Bitmap.Config.ALPHA_8;
				options.inSampleSize=20;
				options.inJustDecodeBounds=false;
				options.inDither=false;
				options.outHeight=imageView.getMinimumHeight();
				options.outWidth=imageView.getMinimumWidth();
			DisplayImageOptions dio;
			BitmapDisplayer bd = new RoundedBitmapDisplayer(round);
			if(repalaceId==0){
				dio = new DisplayImageOptions.Builder()
				       .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的编码
				       .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
				       .decodingOptions(options)
				       .displayer(bd).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				       .build();
			}else{
				dio = new DisplayImageOptions.Builder()
			       .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的编码
			       .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
			       .showImageOnLoading(repalaceId)
			       .showImageForEmptyUri(repalaceId)
			       .decodingOptions(options).displayer(bd)
			       .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				   .build();
			}
			ImageLoader.getInstance().displayImage(url, imageView,dio);	
		}
		
	}
	/**
	 * 普通图片加载
	 * 
	 * @param ctx
	 * @param url
	 * @param replaceID
	 * @param v
	 *            ImageView
	 */
	public static void loadImage(Context ctx, String url, int replaceID,
			ImageView v) {
		
		// Uses the default radius of 20 and passes the caller's placeholder through.
		loadByImageLoader(ctx,url,v,replaceID);
	}

	/**
	 * <pre>
	 * 图片加载（cornerRadius 不使用，按默认圆角处理）
	 * </pre>
	 * 
	 * @param ctx
	 * @param url
	 * @param replaceID
	 * @param cornerRadius
	 * @param v
	 */
	public static void loadImage(Context ctx, String url, int replaceID,int cornerRadius, ImageView v) {
		// Behaves exactly like loadImage(ctx, url, replaceID, v).
		loadByImageLoader(ctx,url,v,replaceID);
	}

	public static void loadImage(Context ctx, String url, ImageView v) {
		// Passes 0, so no placeholder is shown, with the default radius of 20.
		loadByImageLoader(ctx,url,v,0);
	}

	/**
	 * 圆角图片，cornerRadius 为 -1 时使用默认圆角
	 * 
	 * @param context
	 * @param url
	 * @param imageview
	 * @param cornerRadius
	 * @param replaceID
	 */
	public static void loadRoundCornerImage(Context context, String url,ImageView imageview, int cornerRadius, int replaceID) {
		// Only -1 selects the default. For example, 8 gives radius 8, -1 gives 20, and 0 gives
		// square corners through the caller-radius overload.
		if (cornerRadius != -1) {
			loadByImageLoader(context,url,imageview,replaceID,cornerRadius);
		} else {
			loadByImageLoader(context,url,imageview,replaceID);
		}

	}

	/**
	 * <pre>
	 * 圆角图片（cornerRadius 不使用，按默认圆角处理）
	 * </pre>
	 * 
	 * @param context
	 * @param url
	 * @param imageview
	 * @param cornerRadius
	 */
	public static void loadRoundCornerImage(Context context, String url,ImageView imageview, int cornerRadius) {

		// The placeholder is fixed at 0, so nothing is shown while loading, and the radius is 20.
		loadByImageLoader(context,url,imageview,0);
	}

}
