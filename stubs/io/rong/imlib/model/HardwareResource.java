// Stand-in for the IM SDK's device resources (io.rong.imlib.model.HardwareResource): the kinds of
// hardware (camera, microphone) that another IM module may be holding.
package io.rong.imlib.model;

public class HardwareResource {

    public enum ResourceType {
        VIDEO, AUDIO
    }
}
