package com.daltalix.devicelib;

@SuppressWarnings("ALL")
public final class R {
    public static final class layout {
        public static int device_item_bluetooth_device = 2131558845;
        public static int device_dialog_select_bluetooth_device = 2131558844;
        public static int device_search_device = 2131558846;
        public static int device_search_device_dialog = 2131558847;
        public static int activity_device_details_new = 2131558504;

        private layout() {
        }
    }

    public static final class id {
        public static int blue_cancel = 2131362072;
        public static int blue_submit = 2131362073;
        public static int device_operation_guide = 2131362587;
        public static int device_title = 2131362589;
        public static int imageClose = 2131363161;
        public static int content = 2131362480;
        public static int imageCons = 2131363162;
        public static int binding_fail = 2131362051;
        public static int views = 2131366047;
        public static int tv_record = 2131365745;
        public static int rebind = 2131364530;
        public static int name = 2131364057;
        public static int topConlayout = 2131365052;
        public static int bluetooth_name = 2131362076;
        public static int bluetooth_is_select = 2131362075;
        public static int device_tip = 2131362588;
        public static int message = 2131363885;
        public static int title = 2131365013;
        public static int recycler_view = 2131364556;
        public static int statusbar = 2131364870;
        public static int dialog_top = 2131362600;
        public static int centerImage = 2131362317;
        public static int radarView = 2131364327;

        private id() {
        }
    }

    public static final class mipmap {
        public static int device_fhr_blue_select = 2131755213;
        public static int device_fhr_blue_unselect = 2131755214;
        public static int device_bind_fail = 2131755210;

        private mipmap() {
        }
    }

    private R() {
    }
}
