// Stand-in for the IM SDK kit's link listener (io.rong.imkit.widget.ILinkClickListener): true when
// the tap on a link was handled.
package io.rong.imkit.widget;

public interface ILinkClickListener {

    boolean onLinkClick(String link);
}
