// Stand-in for the IM SDK's core error codes (io.rong.imlib.IRongCoreEnum).
package io.rong.imlib;

public interface IRongCoreEnum {

    /**
     * Only three of the SDK's core error codes; the SDK's enum has many more.
     */
    enum CoreErrorCode {
        SUCCESS(0, "success"),
        PARAMETER_ERROR(33003, "parameter error"),
        IPC_DISCONNECT(-2, "not connected");

        private final int code;
        private final String msg;

        CoreErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
