// Stand-in for the IM SDK kit's message item provider contract
// (io.rong.imkit.conversation.messgelist.provider.IMessageProvider): which list items a provider
// draws, how, and the one-line summary of the contents it knows.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T> {

    boolean isItemViewType(T item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, T item, int position, List<T> list, IViewProviderListener<T> listener);

    boolean isSummaryType(MessageContent content);

    Spannable getSummary(Context context, MessageContent content);

    boolean showSummaryWithName(MessageContent content);
}
