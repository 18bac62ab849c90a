package com.daltalix.fetalTwins;

public final class R {

    private R() {
    }

    /**
     * mipmap文件夹下的图片.
     *
     */
    public static final class mipmap {

        public static int device_default = 0x7f1000cc;

        private mipmap() {
        }
    }

}
