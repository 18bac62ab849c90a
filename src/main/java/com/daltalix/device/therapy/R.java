package com.daltalix.device.therapy;

public final class R {
    public static final class string {
        public static int device_error_none = 2132017569;
        public static int device_error_charging_abnormal = 2132017554;
        public static int device_error_charging_shutdown = 2132017555;
        public static int device_error_ble_lock_error = 2132017553;
        public static int device_error_device_shutdown = 2132017558;
        public static int device_error_stimulator_abnormal = 2132017573;
        public static int device_error_expiration_treatment_limit = 2132017560;
        public static int device_error_expiration_date_limit = 2132017559;
        public static int device_error_locked_error = 2132017564;
        public static int device_error_low_battery = 2132017565;
        public static int device_error_no_battery = 2132017566;
        public static int device_error_leakage = 2132017562;
        public static int device_error_no_load = 2132017568;
        public static int device_error_load_short = 2132017563;
        public static int device_error_deflation_fail = 2132017557;
        public static int device_error_pressure_exceeds_limit = 2132017571;
        public static int device_error_unknown = 2132017575;
        public static int device_error_parameter_error = 2132017570;
        public static int device_error_invalid_command = 2132017561;
        public static int device_error_no_connection = 2132017567;
        public static int device_error_connection_abnormal = 2132017556;
        public static int device_error_read_error = 2132017572;
        public static int device_error_storage_error = 2132017574;

        private string() {
        }
    }

    private R() {
    }
}
