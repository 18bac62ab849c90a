// Stand-in for HeyTap push (com.heytap.msp.push.mode.DataMessage): one pass-through message of
// the push service.
package com.heytap.msp.push.mode;

public class DataMessage {
}
