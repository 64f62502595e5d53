/*
 * Converts between epoch milliseconds and formatted strings, and renders elapsed time as a Chinese
 * hours-ago or days-ago label. getStrTime chains through getTimeStamp.
 */
package com.jalmetec.dongfeng.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 有关时间的一些操作
 */

public class TimeUtils {
    public static String getDate2String (long timeStamp, String pattern){
        Date date=new Date(timeStamp);
        SimpleDateFormat sdf=new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Parses a full date-time string and reformats only its day part.
     */
    public static String getStrTime( String timeString){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        long timeStamp= getTimeStamp(timeString);
        // Zero marks empty or unparseable input from getTimeStamp, so it yields an empty string.
        if (timeStamp==0){
            return "";
        }
        return sdf.format(new Date(timeStamp));
    }

    /**
     * Returns 0 for empty text or text not matching the pattern.
     */
    public static long getTimeStamp(String timeString){
        if (StringUtils.isEmpty(timeString)){
            return 0;
        }
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(timeString).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Example: 5,400,000 ms elapsed gives 1; 90,000,000 ms gives 1 day. Any distance under an
     * hour, negative included, shows 1 hour.
     */
    public static String getTimeString(long startTime){
        long endTime=new Date().getTime();
        long distance=endTime-startTime;
        long hours=3600*1000;
        long days=hours*24;
        if (distance<hours){
            return "1"+ "小时前";
        }else if (distance<hours*24){
            long hoursF=distance/hours;
            return hoursF+"小时前";
        }else{
            long daysF=distance/days;
            return daysF+"天前";
        }

    }
}
