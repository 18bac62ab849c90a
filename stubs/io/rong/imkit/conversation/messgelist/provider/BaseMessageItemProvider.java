// Stand-in for the IM SDK kit's message item base
// (io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider): draws the frame of a
// message item (time, portraits, sender name, sending spinner or failure mark, bubble) from
// rc_message_item, puts the subclass's content view in rc_content, and reports taps on the content
// to the subclass and then to the page.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<UiMessage> {

    /** Seconds between two messages after which the second shows its time. */
    private static final int TIME_INTERVAL = 180;

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t,
            UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** true when the tap was handled; otherwise the page hears of it. */
    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position,
            List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** true when the long press was handled; otherwise the page hears of it. */
    protected boolean onItemLongClick(ViewHolder holder, T t, UiMessage uiMessage, int position,
            List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getContent());
    }

    @Override
    public boolean isSummaryType(MessageContent content) {
        return isMessageViewType(content);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Spannable getSummary(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }

    @Override
    public boolean showSummaryWithName(MessageContent content) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_message_item, parent, false);
        FrameLayout contentFrame = item.findViewById(R.id.rc_content);
        ViewHolder contentHolder = onCreateMessageContentViewHolder(contentFrame, viewType);
        contentFrame.addView(contentHolder.itemView);
        item.setTag(R.id.rc_content, contentHolder);
        return new ViewHolder(parent.getContext(), item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        Message message = uiMessage.getMessage();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        Context context = holder.getContext();

        boolean showTime = position == 0 || list == null || position > list.size() - 1
                || RongDateUtils.isShowChatTime(context, uiMessage.getSentTime(),
                list.get(position - 1).getSentTime(), TIME_INTERVAL);
        holder.setVisible(R.id.rc_time, showTime);
        if (showTime) {
            holder.setText(R.id.rc_time, RongDateUtils.getConversationFormatDate(uiMessage.getSentTime(), context));
        }

        LinearLayout row = holder.getView(R.id.rc_layout);
        row.setGravity(sent ? Gravity.END : Gravity.START);
        ImageView portrait = holder.getView(sent ? R.id.rc_right_portrait : R.id.rc_left_portrait);
        holder.setVisible(R.id.rc_left_portrait, mConfig.showPortrait && !sent);
        holder.setVisible(R.id.rc_right_portrait, mConfig.showPortrait && sent);
        Uri portraitUri = uiMessage.getUserInfo() == null ? null : uiMessage.getUserInfo().getPortraitUri();
        if (mConfig.showPortrait && portraitUri != null) {
            RongConfigCenter.featureConfig().kitImageEngine.loadConversationPortrait(context,
                    portraitUri.toString(), portrait, message);
        }

        boolean showTitle = !sent && RongConfigCenter.conversationConfig()
                .isShowReceiverUserTitle(message.getConversationType());
        holder.setVisible(R.id.rc_title, showTitle);
        if (showTitle) {
            holder.setText(R.id.rc_title, uiMessage.getDisplayName());
        }
        holder.setVisible(R.id.rc_subtitle, false);

        holder.setVisible(R.id.rc_progress, mConfig.showProgress && uiMessage.getState() == UiMessage.STATE_PROGRESS);
        holder.setVisible(R.id.rc_warning, uiMessage.getState() == UiMessage.STATE_ERROR);
        holder.setOnClickListener(R.id.rc_warning, v -> {
            if (listener != null) {
                listener.onViewClick(MessageClickType.WARNING_CLICK, uiMessage);
            }
        });

        View contentFrame = holder.getView(R.id.rc_content);
        if (mConfig.showContentBubble) {
            contentFrame.setBackgroundResource(sent ? R.drawable.rc_bubble_send : R.drawable.rc_bubble_receive);
        } else {
            contentFrame.setBackground(null);
        }

        ViewHolder contentHolder = (ViewHolder) holder.itemView.getTag(R.id.rc_content);
        T content = (T) uiMessage.getContent();
        contentHolder.itemView.setOnClickListener(v -> {
            if (!onItemClick(contentHolder, content, uiMessage, position, list, listener) && listener != null) {
                listener.onViewClick(MessageClickType.CONTENT_CLICK, uiMessage);
            }
        });
        contentHolder.itemView.setOnLongClickListener(v ->
                onItemLongClick(contentHolder, content, uiMessage, position, list, listener)
                        || listener != null && listener.onViewLongClick(MessageClickType.CONTENT_LONG_CLICK, uiMessage));
        bindMessageContentViewHolder(contentHolder, holder, content, uiMessage, position, list, listener);
    }
}
