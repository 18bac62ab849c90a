// Stand-in for BannerViewPager (com.zhpan.bannerview): helpers for banner positions.
package com.zhpan.bannerview.utils;

public class BannerUtils {

    /** The index in the data of a pager position. */
    public static int getRealPosition(int position, int pageSize) {
        if (pageSize <= 0) return 0;
        return ((position % pageSize) + pageSize) % pageSize;
    }
}
