// Stand-in for html-textview (org.sufficientlysecure:html-textview, not served): the listener an
// HtmlTextView hands the clicks on its <a> links.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /** @return true when the click is handled, false to let the link open as usual (href may be null) */
    boolean onClick(View widget, String spannedText, String href);
}
