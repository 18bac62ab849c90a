// Stand-in for the IM SDK kit's message list adapter (io.rong.imkit.conversation.MessageListAdapter):
// shows each UiMessage through the first message item provider that takes its content
// (RongConfigCenter.conversationConfig()) and reports the items' taps to the page's listener.
package io.rong.imkit.conversation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final IViewProviderListener<UiMessage> listener;
    private final List<UiMessage> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();

    /** View types at or below this one are header rows, counting down from it. */
    private static final int HEADER_TYPE = -10000;

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        this.listener = listener;
    }

    public void setDataCollection(List<UiMessage> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<UiMessage> getData() {
        return data;
    }

    public UiMessage getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Adds a row showing the view above the messages. */
    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    /** The header rows come first; message positions follow them. */
    public int getHeadersCount() {
        return headers.size();
    }

    /** The adapter shows no footer rows. */
    public int getFootersCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    /** The index of the item's provider. */
    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE - position;
        }
        position -= headers.size();
        List<IMessageProvider<UiMessage>> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(data.get(position))) {
                return i;
            }
        }
        return providers.size() - 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE) {
            return new ViewHolder(parent.getContext(), headers.get(HEADER_TYPE - viewType));
        }
        return RongConfigCenter.conversationConfig().getMessageListProvider().get(viewType)
                .onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        position -= headers.size();
        RongConfigCenter.conversationConfig().getMessageListProvider().get(holder.getItemViewType())
                .bindViewHolder(holder, data.get(position), position, data, listener);
    }
}
