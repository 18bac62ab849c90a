// Stand-in for the IM SDK kit's emoji helper
// (io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji). The kit draws emoji from an
// image set of its own; the stand-in leaves emoji characters to Android's emoji font, so texts come
// back as they are, as spannables.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public final class AndroidEmoji {

    private AndroidEmoji() {
    }

    public static SpannableStringBuilder replaceEmojiWithText(CharSequence text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /** inInputBar: the text is for the input bar rather than for a message. */
    public static SpannableStringBuilder replaceEmojiWithText(CharSequence text, boolean inInputBar) {
        return replaceEmojiWithText(text);
    }

    public static Spannable ensure(Spannable text) {
        return text;
    }
}
