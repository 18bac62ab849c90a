// Stand-in for the IM SDK's shared constants (io.rong.imlib.RongCommonDefine): the direction in
// which to page from a message.
package io.rong.imlib;

public class RongCommonDefine {

    public enum GetMessageDirection {
        FRONT, BEHIND
    }
}
