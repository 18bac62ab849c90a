/*
 * Draws a horizontal progress bar: a filled rectangle whose width follows the current fraction, an
 * outlined rectangle for the full track, and a small filled tab at the right end. setProgress
 * stores the fraction and requests a redraw, and onDraw rebuilds the rectangles from the view's
 * current size each time. All three paints share one colour, chosen on each draw.
 */
package com.daltalix.postpartum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class DrawView2 extends View {
	private float percent=0.0f;
	Paint paint=new Paint();
                Paint paint1=new Paint();
                   Paint paint2=new Paint();

	public DrawView2(Context context,AttributeSet attr) {
		super(context,attr);
		paint.setAntiAlias(true);

		paint.setStyle(Paint.Style.FILL);
		paint1.setAntiAlias(true);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(dip2px(1.5f));
	         paint2.setAntiAlias(true);
		paint2.setStyle(Paint.Style.FILL);
		// 按 720x1080 基准屏幕缩放字号
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// For example, a 1080x1920 screen gives min(1.5, 1.78) * 20 = 30 px.
		int fontSize = Math.round(Math.min(dm.widthPixels / 720.f, dm.heightPixels / 1080.f) * 20.f);
		paint2.setTextSize(fontSize);
	}

	/**
	 * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 1.5 dp at density
	 * 2 gives 3.
	 */
	private int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int color=Color.parseColor("#FF406F");//当进度小于等于零时，显示橙色
		if(percent<=0){
			color=Color.parseColor("#F8B146");
		}
		paint.setColor(color);
		paint1.setColor(color);
		paint2.setColor(color);
		int strokeWidth = dip2px(2);// 距离边距，总和
		int width=getWidth()-strokeWidth;
		int height=getHeight()-dip2px(1.5f);
		// With a 300 px view at density 2, width is 296, so 50% progress ends the fill at 148 - 5
		// = 143 px.
		RectF oval0=new RectF(dip2px(0.5f),dip2px(0.5f),width*percent-dip2px(2.5f),height+dip2px(1.5f));
		RectF oval1=new RectF(0,0,width-dip2px(2.5f),height+dip2px(1.5f));
		// The tab is inset by a fifth of the height at the top and bottom.
		RectF oval2=new RectF(width-dip2px(2.5f),height/5,width,height+dip2px(1.5f)-height/5);
		canvas.drawRect(oval0, paint);//实现当前运动量画图
		canvas.drawRect(oval1, paint1);//实现总的运动目标
		canvas.drawRect(oval2, paint2);//最右边的小块
	}

	public synchronized void setProgress(int progress) {
		// Maps 0–100 to 0.0–1.0; postInvalidate lets this be called off the UI thread.
		this.percent = (float) (progress/100.00);
		postInvalidate();
	}
}
