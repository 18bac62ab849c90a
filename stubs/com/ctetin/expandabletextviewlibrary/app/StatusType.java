// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): whether the text is shown
// whole or cut to its first lines.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
