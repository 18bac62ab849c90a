/*
 * Turns taps on the chart into a position callback. On press it records the time and clears the
 * movement totals, and on each move it adds the absolute x and y travel. On release it drops
 * gestures that were both held over 200 ms and moved more than 20 px. Otherwise it converts the
 * release x into a column-based position and passes it to the chart's doctorTouchListener.
 */
package com.daltalix.chart;

import android.view.MotionEvent;
import android.view.View;

/**
 * 图表点击位置的监听器
 *
 */
class ChartTouchListener2 implements View.OnTouchListener{

    /**
     * The moveDistance fields sum travel rather than net displacement, so a back-and-forth drag
     * still counts as movement.
     */
    float lastX , lastY , moveDistanceX,moveDistanceY;
    long downTime; 
    final DoctorFHRAndTocoPlayChartView chartView;

    ChartTouchListener2(DoctorFHRAndTocoPlayChartView view){
        lastX = 0;
        lastY = 0;
        moveDistanceX = 0;
        moveDistanceY = 0;
        downTime = 0;
        this.chartView = view;
    }

    @Override
    public boolean onTouch(View view , MotionEvent event){
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                lastX = event.getX();
                lastY = event.getY();
                moveDistanceX = 0;
                moveDistanceY = 0;
                downTime = System.currentTimeMillis();
            }
            break;
            case MotionEvent.ACTION_MOVE:{
                float moveX = event.getX();
                float x2 = Math.abs(moveX - lastX);
                moveDistanceX = moveDistanceX + x2;
                float moveY = event.getY();
                float y2 = Math.abs(moveY - lastY);
                moveDistanceY = moveDistanceY +y2;
                lastX = event.getX();
                lastY = event.getY();
            }
            break;
            case MotionEvent.ACTION_UP:{
                long end = System.currentTimeMillis();
                
                // 长按并拖动时不算点击
                if ((end - downTime) > 200 && (moveDistanceX > 20 || moveDistanceY > 20)) {
                    return false;
                }
                
            	int columnWidth = chartView.columnWidth;
            	int remainderWidth = chartView.remainderWidth;
                // Position counts double-column widths from an origin two columns right of the
                // leftover margin. E.g. columnWidth 50, remainderWidth 4 and x 254 give
                // (254-4-100)/100 = 1.5. Taps left of the origin give negative values.
                float position = (event.getX() -  remainderWidth - columnWidth *2) / (columnWidth *2);

                if ((chartView.doctorTouchListener != null)) {
                	chartView.doctorTouchListener.onPositionChanged(position);
                }
                return true;
            }
        }
        return false;
    }
}
