/*
 * Draws a progress outline over a TextView: two strokes start at the middle of the right edge, one
 * running down and along the bottom, the other up and along the top, and both reach the middle of
 * the left edge at full progress. onMeasure builds the corner points, guide paths and PathMeasures
 * from the measured size, then clears the coloured strokes. setCurrentPercent finds each stroke's
 * end on its guide path, adds any corners passed and requests a redraw; onDraw strokes the result.
 * Progress may only be set after the first measure pass, which creates everything it reads.
 */
package com.sellalio.app.hzr.s.usercenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sellalio.app.hzr.R;

public class RectangleView extends TextView{
	
	private final static String TAG = RectangleView.class.getSimpleName();
	private int width; // 代表当前view的宽度

	private int hight; // 代表当前view的高度

	private int totalLength; // 总长度

	/**
	 * Distance from the previous setCurrentPercent call; a smaller new distance means progress
	 * went back.
	 */
	private int lastDistace;

	/**
	 * Index 0 and 3 are shared Point objects at right-middle and left-middle; pointsTop turns
	 * through the bottom corners and pointsButtom through the top corners.
	 */
	private Point[] pointsTop, pointsButtom;

	private Paint pathPaint, realPaint;

	/**
	 * pathTop and pathButtom are the full guide halves; cPathTop and cPathButtom are the visible
	 * strokes grown by setCurrentPercent.
	 */
	private Path pathTop, pathButtom, cPathTop, cPathButtom;

	private int lastLength = -1;

	private int[] lastPointTop = new int[2];

	private int[] lastPointButtom = new int[2];

	private PathMeasure pathMeasureTop = null;

	private PathMeasure pathMeasureButtom = null;

	public RectangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTools();
	}

	private void initTools() {

		pathPaint = new Paint();
		// Transparent, so the guide paths drawn in onDraw never show; only realPaint strokes are
		// visible.
		pathPaint.setColor(Color.TRANSPARENT);
		pathPaint.setAntiAlias(true);
		pathPaint.setStyle(Style.STROKE);
		pathPaint.setStrokeWidth(3f);

		realPaint = new Paint();
		realPaint.setColor(getContext().getResources().getColor(R.color.dodger_blue));
		realPaint.setAntiAlias(true);
		realPaint.setStyle(Style.STROKE);
		realPaint.setStrokeWidth(6f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(pathTop, pathPaint);
		canvas.drawPath(pathButtom, pathPaint);
		drawLine(canvas);
	}

	private void drawLine(Canvas canvas) {
		if (cPathTop == null || cPathButtom == null)
			return;
		canvas.drawPath(cPathTop, realPaint);
		canvas.drawPath(cPathButtom, realPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		width = getMeasuredWidth();
		hight = getMeasuredHeight();

		// Each half is hight/2 + width + hight/2 = width + hight long, so both halves together
		// cover this perimeter.
		totalLength = (width * 2) + (hight * 2);

		pointsTop = new Point[4];
		pointsButtom = new Point[4];

		pointsTop[0] = pointsButtom[0] = new Point(width, hight / 2);// 右边中间				
		pointsTop[1] = new Point(width, hight);// 右下角	
		pointsTop[2] = new Point(0, hight);// 左下角				
		pointsButtom[1] = new Point(width, 0);// 右上角				
		pointsButtom[2] = new Point(0, 0);// 左上角				
		pointsButtom[3] = pointsTop[3] = new Point(0, hight / 2);// 左边中间

		pathTop = new Path();
		pathButtom = new Path();
		pathTop.moveTo(pointsTop[0].x, pointsTop[0].y);
		pathTop.lineTo(pointsTop[1].x, pointsTop[1].y);
		pathTop.lineTo(pointsTop[2].x, pointsTop[2].y);
		pathTop.lineTo(pointsTop[3].x, pointsTop[3].y);
		pathButtom.moveTo(pointsButtom[0].x, pointsButtom[0].y);
		pathButtom.lineTo(pointsButtom[1].x, pointsButtom[1].y);
		pathButtom.lineTo(pointsButtom[2].x, pointsButtom[2].y);
		pathButtom.lineTo(pointsButtom[3].x, pointsButtom[3].y);

		pathMeasureTop = new PathMeasure(pathTop, false);
		pathMeasureButtom = new PathMeasure(pathButtom, false);

		// Each measure pass discards progress already drawn and restarts both strokes at
		// right-middle.
		initRealPath();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public void setCurrentPercent(float percent) {
		// 根据传进来的百分比，算出当前长度，然后绘制
		int currentDistance = (int) (totalLength * percent);
		 float[] cTopPoint = new float[2]; // 当前点的实际位置
	    float[] cBottomPoint = new float[2];
	    pathMeasureTop.getPosTan(currentDistance/2, cTopPoint, null);// 获取当前位置 
	    pathMeasureButtom.getPosTan(currentDistance/2, cBottomPoint, null);// 获取当前位置 
	    // On a decrease both strokes are rebuilt from the start, with corners re-added, rather
	    // than trimmed.
	    if(lastDistace > currentDistance){
	    	reset();
			limitRollBackTop(cTopPoint, cPathTop);
			limitRollBackBottom(cBottomPoint, cPathButtom);
	    }else{
	    	limitIncreaseTop(cTopPoint, cPathTop);
			limitIncreaseButtom(cBottomPoint, cPathButtom);
	    }
	    lastDistace = currentDistance;
		cPathTop.lineTo((int) cTopPoint[0], (int) cTopPoint[1]);
		cPathButtom.lineTo((int) cBottomPoint[0], (int) cBottomPoint[1]);
		lastPointTop[0] = (int) cTopPoint[0];
		lastPointTop[1] = (int) cTopPoint[1];
		lastPointButtom[0] = (int) cBottomPoint[0];
		lastPointButtom[1] = (int) cBottomPoint[1];
		// Clearing the stored distance makes a following call with non-negative percent take the
		// increase branch.
		if (percent == 1) {
			lastDistace = 0;
		}
		postInvalidate();
	}
	

	
	/**
	 * Appends a corner passed since the last point so the stroke turns instead of cutting across.
	 * Example with width 200, hight 100: last point (200,80), new (150,100); both coordinates
	 * changed and 0 < 150 < 200, so (200,100) is appended first.
	 */
	private void limitIncreaseTop(float[] cPoint,Path path){
		if(cPoint[0] != lastPointTop[0] && cPoint[1] != lastPointTop[1]//说明有变化，不等于上一点
				&& cPoint[0] < pointsTop[1].x && cPoint[0] > pointsTop[2].x)
			path.lineTo(pointsTop[1].x, pointsTop[1].y);
		if(cPoint[1] < pointsTop[2].y && cPoint[0] == pointsTop[2].x)
			path.lineTo(pointsTop[2].x, pointsTop[2].y);
	}
	
	/**
	 * As limitIncreaseTop, but both corner checks require both coordinates to differ from the last
	 * point.
	 */
	private void limitIncreaseButtom(float[] cPoint,Path path){
		if(cPoint[0] != lastPointButtom[0] && cPoint[1] != lastPointButtom[1]){//说明有变化，不等于上一点
			if(cPoint[0] < pointsButtom[1].x && cPoint[0] > pointsButtom[2].x)
				path.lineTo(pointsButtom[1].x, pointsButtom[1].y);
			if(cPoint[1] > pointsButtom[2].y && cPoint[0] == pointsButtom[2].x)
				path.lineTo(pointsButtom[2].x, pointsButtom[2].y);
		}
	}
	
	/**
	 * Runs right after reset, so any point left of the right edge needs the right corner, and a
	 * point on the left edge needs both corners.
	 */
	private void limitRollBackTop(float[] cPoint,Path path){
			if(cPoint[0] < pointsTop[1].x)
				path.lineTo(pointsTop[1].x, pointsTop[1].y);
			if(cPoint[0] == pointsTop[2].x && cPoint[1] < pointsTop[2].y)
				path.lineTo(pointsTop[2].x, pointsTop[2].y);
	}
	
	private void limitRollBackBottom(float[] cPoint,Path path){
			if(cPoint[0] < pointsButtom[1].x)
				path.lineTo(pointsButtom[1].x, pointsButtom[1].y);
			if(cPoint[0] == pointsButtom[2].x && cPoint[1] > pointsButtom[2].y)
				path.lineTo(pointsButtom[2].x, pointsButtom[2].y);
	}
	

	private void initRealPath() {

		cPathTop = new Path();
		cPathButtom = new Path();
		reset();
	}

	/**
	 * Does nothing before the first measure pass, when the strokes do not exist yet.
	 */
	public void reset() {
		if(cPathTop == null || cPathButtom == null)
			return;
		cPathTop.reset();
		cPathButtom.reset();
		lastPointTop[0] = pointsTop[0].x;
		lastPointTop[1] = pointsTop[0].y;
		lastPointButtom[0] = pointsButtom[0].x;
		lastPointButtom[1] = pointsButtom[0].y;
		cPathTop.moveTo(pointsTop[0].x, pointsTop[0].y);
		cPathButtom.moveTo(pointsButtom[0].x, pointsButtom[0].y);
	}
}
