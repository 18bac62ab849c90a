package com.daltalix.fhrinstruments.fetalheart.utils;

/**
 * Builds request parameter strings for heart-rate record uploads by passing alternating key and
 * value arguments to UrlUtils.GetParamsNoEncoder. Each method has its own fixed key list and
 * order, and the overloads differ only by a trailing test_time pair. Any exception while building
 * is printed and turned into an empty string, so callers get "" rather than an exception.
 */
public class HosUrlAdr {

    /**
     * Sends the bounded_hospital_id argument under the key "hospital_id" and always sends
     * "monitor_version" as "-1".
     */
    public static String record_heartrate_addfetalrate(String user_id, String title, int average, int type,
                                                       int move_times, String add_time, int monitor_id, boolean isList, String record_num,
                                                       String device_mac, String question_id, int bounded_hospital_id) {
        try {
            // Keys and values must stay paired in order, each name followed by its value with ints
            // passed as they are, so adding or removing one argument without its partner shifts
            // every later pair.
            return UrlUtils.GetParamsNoEncoder("user_id", user_id,
                    "title", title, "average", average, "type",
                    type, "move_times", move_times, "add_time", add_time,
                    "monitor_id", monitor_id, "monitor_version", "-1", "record_num", record_num,
                    "device_mac", device_mac, "question_id", question_id, "hospital_id", bounded_hospital_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the call above throws, after the stack trace is printed.
        return "";
    }

    /**
     * Same pairs as the overload above, with "test_time" added as the last pair.
     */
    public static String record_heartrate_addfetalrate(String user_id, String title, int average, int type,
                                                       int move_times, String add_time, int monitor_id, boolean isList, String record_num,
                                                       String device_mac, String question_id, int bounded_hospital_id, String test_time) {
        try {
            return UrlUtils.GetParamsNoEncoder("user_id", user_id,
                    "title", title, "average", average, "type",
                    type, "move_times", move_times, "add_time", add_time,
                    "monitor_id", monitor_id, "monitor_version", "-1", "record_num", record_num,
                    "device_mac", device_mac, "question_id", question_id, "hospital_id", bounded_hospital_id, "test_time", test_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike the addfetalrate methods, this sends the hospitalId string as "hospital_id" and the
     * bounded hospital id separately as "bounded_hospital_id", adds "size", and has no
     * "monitor_version" pair; test_time goes last.
     */
    public static String record_heartrate_remoteUpload(String user_id, String title,
                                                       int average,
                                                       int type, int move_times, String add_time,
                                                       int monitor_id, int size, String hospitalId, String deviceMac,
                                                       String question_id, int bounded_hospital_id, String comment_info, String admin_id, String test_time) {
        try {
            return UrlUtils.GetParamsNoEncoder("user_id", user_id,
                    "title", title,
                    "average", average,
                    "type", type,
                    "move_times", move_times,
                    "add_time", add_time,
                    "monitor_id", monitor_id,
                    "size", size,
                    "hospital_id", hospitalId,
                    "device_mac", deviceMac,
                    "question_id", question_id,
                    "bounded_hospital_id", bounded_hospital_id,
                    "comment_info", comment_info,
                    "admin_id", admin_id,
                    "test_time", test_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same pairs and order as the overload above, minus the final test_time pair.
     */
    public static String record_heartrate_remoteUpload(String user_id, String title,
                                                       int average,
                                                       int type, int move_times, String add_time,
                                                       int monitor_id, int size, String hospitalId, String deviceMac,
                                                       String question_id, int bounded_hospital_id, String comment_info, String admin_id) {
        try {
            return UrlUtils.GetParamsNoEncoder("user_id", user_id,
                    "title", title,
                    "average", average,
                    "type", type,
                    "move_times", move_times,
                    "add_time", add_time,
                    "monitor_id", monitor_id,
                    "size", size,
                    "hospital_id", hospitalId,
                    "device_mac", deviceMac,
                    "question_id", question_id,
                    "bounded_hospital_id", bounded_hospital_id,
                    "comment_info", comment_info,
                    "admin_id", admin_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Takes the same parameters and passes the same keys in the same order as the
     * record_heartrate_remoteUpload overload without test_time, so a change to one key list should
     * be checked against the other.
     */
    public static String yjk_heartrate_remoteUpload(String user_id, String title,
                                                       int average,
                                                       int type, int move_times, String add_time,
                                                       int monitor_id, int size, String hospitalId, String deviceMac,
                                                       String question_id, int bounded_hospital_id, String comment_info, String admin_id) {
        try {
            return UrlUtils.GetParamsNoEncoder("user_id", user_id,
                    "title", title,
                    "average", average,
                    "type", type,
                    "move_times", move_times,
                    "add_time", add_time,
                    "monitor_id", monitor_id,
                    "size", size,
                    "hospital_id", hospitalId,
                    "device_mac", deviceMac,
                    "question_id", question_id,
                    "bounded_hospital_id", bounded_hospital_id,
                    "comment_info", comment_info,
                    "admin_id", admin_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
