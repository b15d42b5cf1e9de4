/*
 * Formats byte counts and transfer rates as short text with b, KB, MB or GB units. A value moves
 * to the next unit only while it is strictly greater than 1024. The decimal text is cut to at most
 * five characters, and the int and long overloads behave the same way.
 */
package com.quavizo.lhhgame.util;

/**
 * @Description 单位换算
 */
public class SizeUtils {
    /**
     * For example, 1536 and 2097152 bytes give "1.5KB/2.0MB".
     */
    public static String getProgress(int so_far_,int total_){
        return formatSize(so_far_)+"/"+formatSize(total_);
    }

    public static String formatSize(int bytes){
        String size="";
        // The strict comparison keeps 1024 as "1024b" and makes 1025 into "1.000KB". Zero and
        // negative counts also stay in bytes.
        if (bytes>1024){
            double kb=bytes/1024d;
            if (kb>1024){
                double mb=kb/1024d;
                if (mb>1024){
                    double gb=mb/1024d;
                    size= String.valueOf(gb);
                    // This cuts the text instead of rounding it. For example, 1500 bytes is
                    // 1.46484375 KB and shows as "1.464KB", while short text such as "1.5" is kept
                    // whole.
                    if (size.length()>4){
                        size=size.substring(0,5);
                    }
                    size=size+"GB";
                }else {
                    size= String.valueOf(mb);
                    if (size.length()>4){
                        size=size.substring(0,5);
                    }
                    size=size+"MB";
                }
            }else {
                size= String.valueOf(kb);
                if (size.length()>4){
                    size=size.substring(0,5);
                }
                size=size+"KB";
            }
        }else{
            size=bytes+"b";
        }

        return size;
    }

    /**
     * Use this overload for counts beyond int range, for example 5368709120 bytes, which gives
     * "5.0GB".
     */
    public static String getProgress(long so_far_,long total_){
        return formatSize(so_far_)+"/"+formatSize(total_);
    }

    public static String formatSize(long bytes){
        String size="";
        if (bytes>1024){
            double kb=bytes/1024d;
            if (kb>1024){
                double mb=kb/1024d;
                if (mb>1024){
                    double gb=mb/1024d;
                    size= String.valueOf(gb);
                    if (size.length()>4){
                        size=size.substring(0,5);
                    }
                    size=size+"GB";
                }else {
                    size= String.valueOf(mb);
                    if (size.length()>4){
                        size=size.substring(0,5);
                    }
                    size=size+"MB";
                }
            }else {
                size= String.valueOf(kb);
                if (size.length()>4){
                    size=size.substring(0,5);
                }
                size=size+"KB";
            }
        }else{
            size=bytes+"b";
        }

        return size;
    }

    /**
     * The rate is the bytes gained since the last sample divided by the seconds since last_time,
     * which is in milliseconds. For example, 512000 bytes over 2000 ms is 256000 B/s, shown as
     * "250KB/s". A call in the same millisecond makes l zero, and the double division then gives
     * Infinity or NaN.
     */
    public static String getSpeed(long last_size, long now_size, long last_time){
        long this_time =System.currentTimeMillis();
        double l = (this_time - last_time) / 1000d;
        double speed = (now_size - last_size)/l;
        String return_value="";
        if (speed>1024){
            speed=speed/1024d;
            if (speed>1024){
                speed=speed/1024d;
                return_value= String.valueOf(speed);
                if (return_value.length()>4){
                    // MB/s keeps four characters of the decimal text, while KB/s and B/s drop the
                    // fraction through the int cast.
                    return_value=return_value.substring(0,4);
                }
                return_value=return_value+"MB/s";
            }else {
                return_value=((int)speed)+"KB/s";
            }
        }else {
            return_value=((int)speed)+"B/s";
        }
        return return_value;
    }


}
