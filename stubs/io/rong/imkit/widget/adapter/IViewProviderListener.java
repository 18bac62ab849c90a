// Stand-in for the IM SDK kit's item listener (io.rong.imkit.widget.adapter.IViewProviderListener):
// what a list item reports to its page; clickType says which part (the app uses its own codes).
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {

    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
