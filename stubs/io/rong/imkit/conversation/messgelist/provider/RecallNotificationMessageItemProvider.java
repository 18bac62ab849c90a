// Part of the IM SDK kit stand-in (io.rong.imkit.*): the item that takes a recalled message's place,
// a centred line saying that you, or the sender by name, recalled a message.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

public class RecallNotificationMessageItemProvider extends BaseMessageItemProvider<RecallNotificationMessage> {

    public RecallNotificationMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_notification_message_item, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder,
            RecallNotificationMessage message, UiMessage uiMessage, int position, List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {
        parentHolder.setVisible(R.id.rc_title, false);
        ((LinearLayout) parentHolder.getView(R.id.rc_layout)).setGravity(Gravity.CENTER_HORIZONTAL);
        holder.setText(R.id.rc_msg, getSummarySpannable(holder.getContext(), message));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, RecallNotificationMessage message, UiMessage uiMessage,
            int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof RecallNotificationMessage;
    }

    @Override
    public boolean showSummaryWithName(MessageContent content) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, RecallNotificationMessage message) {
        // Only the plain line is built here. The kit's own provider also offers a re-edit link
        // when you recalled a text message, and that link puts the text back into the input bar
        // through an InputBarEvent of type ReEdit.
        String operator = message.getOperatorId();
        if (operator != null && operator.equals(RongIMClient.getInstance().getCurrentUserId())) {
            return new SpannableString(context.getString(R.string.rc_you_recalled_a_message));
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(operator);
        String name = user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : operator;
        return new SpannableString((name == null ? "" : name) + context.getString(R.string.rc_recalled_a_message));
    }
}
