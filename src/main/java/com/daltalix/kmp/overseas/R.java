package com.daltalix.kmp.overseas;

public final class R {
    private R() {
    }

    public static final class anim {
        /**
         * Dialog 底部退出动画
         */
        public static int dialog_bottom_exit = 0x7f040030;

        private anim() {
        }
    }

    public static final class xml {
        public static int file_paths = 0x7f170001;

        private xml() {
        }
    }
}
