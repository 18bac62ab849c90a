package com.brirolor.blelib;

public final class R {
    private R(){
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f10024c;
        public static int ic_launcher_round = 0x7f10024d;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f1400ba;
    }

}
