// Stand-in for the IM SDK kit's page event (io.rong.imkit.event.uievent.ShowWarningDialogEvent): Show a warning with this text.
package io.rong.imkit.event.uievent;

public class ShowWarningDialogEvent implements PageEvent {
    public String message;

    public ShowWarningDialogEvent(String message) {
        this.message = message;
    }
}
