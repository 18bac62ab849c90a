// Stand-in for the IM SDK kit's voice message item
// (io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider): a bubble as wide as
// the clip is long, with its length in seconds and a play/stop label; a tap plays the clip (the file
// on this device when it is there, else its uploaded address) or stops it.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;

public class HQVoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {

    private static final int MIN_WIDTH_DP = 70;
    private static final int EXTRA_WIDTH_DP = 140;

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_hq_voice_message_item, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, HQVoiceMessage message,
            UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        float density = holder.getContext().getResources().getDisplayMetrics().density;
        int seconds = Math.max(0, Math.min(message.getDuration(), AudioRecordManager.getInstance().getMaxVoiceDuration()));
        View bubble = holder.getView(R.id.rc_voice_bg);
        bubble.getLayoutParams().width = (int) ((MIN_WIDTH_DP
                + EXTRA_WIDTH_DP * seconds / (float) AudioRecordManager.getInstance().getMaxVoiceDuration()) * density);
        bubble.requestLayout();
        holder.setText(R.id.rc_duration, message.getDuration() + "''");
        Uri uri = playUri(message);
        boolean playing = uri != null && uri.equals(AudioPlayManager.getInstance().getPlayingUri());
        holder.setText(R.id.rc_voice_state, holder.getContext().getString(
                playing ? R.string.rc_picture_stop_audio : R.string.rc_picture_play_audio));
    }

    private static Uri playUri(HQVoiceMessage message) {
        Uri local = message.getLocalPath();
        if (local != null && local.getPath() != null && new File(local.getPath()).exists()) {
            return local;
        }
        return message.getFileUrl();
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, HQVoiceMessage message, UiMessage uiMessage, int position,
            List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // A tap here only starts or stops playback; unlike the kit's own provider, it does not
        // download a clip that is missing from the device first, and it does not mark a received
        // clip as listened.
        Uri uri = playUri(message);
        if (uri == null) {
            return true;
        }
        AudioPlayManager player = AudioPlayManager.getInstance();
        if (uri.equals(player.getPlayingUri())) {
            player.stopPlay();
            return true;
        }
        player.startPlay(holder.getContext(), uri, new AudioPlayManager.IAudioPlayListener() {
            @Override
            public void onStart(Uri started) {
                holder.setText(R.id.rc_voice_state, holder.getContext().getString(R.string.rc_picture_stop_audio));
            }

            @Override
            public void onStop(Uri stopped) {
                holder.setText(R.id.rc_voice_state, holder.getContext().getString(R.string.rc_picture_play_audio));
            }

            @Override
            public void onComplete(Uri completed) {
                onStop(completed);
            }
        });
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HQVoiceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage message) {
        return new SpannableString(context.getString(R.string.rc_conversation_summary_content_voice));
    }
}
