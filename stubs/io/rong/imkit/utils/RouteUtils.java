// Stand-in for the IM SDK kit's page routes (io.rong.imkit.utils.RouteUtils): opens the activity the
// app registered for a conversation, with the conversation's target id and type name
// ("targetId", "ConversationType") and any extras; opens links in the browser.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;

public final class RouteUtils {

    public enum RongActivityType {
        ConversationActivity, ConversationListActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    private RouteUtils() {
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static Class<? extends Activity> getActivity(RongActivityType type) {
        return ACTIVITIES.get(type);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   Bundle extras) {
        Class<? extends Activity> activity = getActivity(RongActivityType.ConversationActivity);
        if (context == null || type == null || activity == null) {
            RLog.e("RouteUtils", "no conversation activity registered, or no context or type");
            return;
        }
        Intent intent = new Intent(context, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("targetId", targetId);
        intent.putExtra("ConversationType", type.getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void routeToWebActivity(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            RLog.e("RouteUtils", "nothing opens " + url);
        }
    }
}
