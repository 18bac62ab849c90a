// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.InputBarEvent): put text
// back into the input bar (ReEdit).
package io.rong.imkit.event.uievent;

public class InputBarEvent implements PageEvent {

    public enum Type {
        ReEdit
    }

    public Type mType;
    public String mExtra;

    public InputBarEvent(Type type, String extra) {
        mType = type;
        mExtra = extra;
    }
}
