/*
 * Holds a minute count (leftNum) and a second count (rightNum) and formats them as zero-padded
 * "MM:SS". Minutes are not capped, so 100 or more minutes produce three digits.
 */
package com.daltalix.help;

public class Mp3TimeCreater {
     protected int leftNum; 
     protected int rightNum;

    public String getTimeString(int time){
    	// The input counts half-second units: 250 becomes 125 seconds, giving leftNum 2, rightNum
    	// 5 and "02:05".
    	time = time/2;
    	leftNum = time / 60;
    	rightNum = time%60;
        return getTimeString();
    }
    
    public boolean isMoreThan2Miniter(){
        return leftNum >= 2 ? true:false;
    }
    
    public String getTimeString(){
               StringBuffer sb = new StringBuffer();
               sb.append(formatNumber(leftNum)).append(":");
               sb.append(formatNumber(rightNum));
               return sb.toString();
    }
    
    //some string formats

    public static String formatNumber(int num){
        return num>=10?(num+""):("0"+num);
    }

    public void clear(){
        leftNum = 0;
        rightNum = 0;
    }
    
}
