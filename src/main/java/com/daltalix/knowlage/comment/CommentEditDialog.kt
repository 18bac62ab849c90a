/*
 * A comment-entry dialog anchored to the bottom of the screen, with an optional grid of emoji
 * below the input. initData finds the views, applies the length filter, and wires the emoji toggle
 * and the submit button. It also fills the grid from a bundled JSON asset. Tapping an emoji
 * appends its text to the input. onResume toggles the soft keyboard after a short delay and
 * re-applies the hint. Submitted text goes to the SetSubmitComment listener.
 */
package com.daltalix.knowlage.comment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.CheckUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.dimen
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.EmojiInfo
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.comment.LengthFilterWithHint
import java.io.InputStreamReader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 评论输入EditTextDialog
 */
class CommentEditDialog(
    var hint: String = "来说两句吧...",
    val isShowEmoji: Boolean = false,
    val maxlength: Int = 300
) :
    BaseDialog(R.layout.dialog_comment_edit_video) {


    /**
     * These views are found in initData and stay null until it runs, so every access goes through
     * a safe call.
     */
    var commentEditext: EditText? = null
    var emojImg: ImageView? = null
    var tvSubmit: TextView? = null
    /**
     * Gets the input text on submit. It can be set directly or through setSubmitComments.
     */
    var setSubmitComment: SetSubmitComment? = null
    var emojiList: RecyclerView? = null

    override fun dialogType(): Int {
        return 1
    }

    override fun onResume() {
        super.onResume()
        // The keyboard toggle is posted 100 ms later on the main looper, while the hint below is
        // applied at once.
        Handler(Looper.getMainLooper()).postDelayed({
            val imm = commentEditext?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 100)
        // hint is a var, so a new value set by a caller takes effect on the next resume.
        commentEditext?.hint = hint
    }


    interface SetSubmitComment {
        fun submitComment(comment: String)
    }

    fun setSubmitComments(setSubmitComment: SetSubmitComment) {
        this.setSubmitComment = setSubmitComment
    }


    /**
     * Created lazily, so grid setup, data loading and the item click listener all use the same
     * adapter instance.
     */
    val mAdapter by lazy {
        EmojiAdapter()
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        commentEditext = view.findViewById(R.id.commentEditext)
        emojImg = view.findViewById(R.id.emojImg)
        tvSubmit = view.findViewById(R.id.tvSubmit)
        emojiList = view.findViewById(R.id.emojiList)

        // Must run after commentEditext is found; otherwise the safe call inside would skip
        // setting the filter.
        setMaxLength()

        // Swaps keyboard and grid. A hidden grid hides the keyboard and shows the grid; otherwise
        // the keyboard is shown and the grid hidden.
        emojImg?.setOnClickListener {
            if(emojiList?.visibility == View.GONE){
                commentEditext?.let { editText -> hideKeyboard(editText) }
                setEmojiShow(true)
            }else{
                commentEditext?.let { editText -> showKeyboard(editText) }
                setEmojiShow(false)
            }
        }

        tvSubmit?.setOnClickListener {
            dismiss()
            // The listener is only called when CheckUtils accepts the input, which is paired with
            // the prompt text.
            if (CheckUtils.checkTextViewNotNull(arrayOf(commentEditext!!), arrayOf("请输入内容"))) {
                setSubmitComment?.submitComment(commentEditext?.text.toString())
            }
        }


        emojiList?.let {
            // The grid takes the keyboard height recorded in BaseApplication, so it fills the
            // space the keyboard used.
            it.layoutParams.height = BaseApplication.keyboardHeight
            // Seven columns. The decoration gets the same count plus the two spacing dimensions.
            RvUtils.with(it.context).gridLayout(7)
                .itemDecoration(
                    BaseItemDecoration(
                        7, com.daltalix.common.R.dimen.dp10.dimen(it.context), com.daltalix.common.R.dimen.dp8.dimen(
                        it.context), true
                    )
                )
                .adapter(mAdapter).into(it)

            // Parses json.json from assets into a list of EmojiInfo with Gson, then replaces the
            // adapter data. MainScope runs this on the main thread.
            MainScope().launch {
                var stream = BaseApplication.instance.assets.open("json.json")
                val type = object : TypeToken<List<EmojiInfo>>() {}.type
                val fromJson: List<EmojiInfo> = Gson().fromJson(
                    InputStreamReader(stream),
                    type
                )

                mAdapter.setNewInstance(fromJson.toMutableList())


            }
            // The emoji is appended at the end of the text, not at the cursor. The append still
            // passes through the length filter.
            mAdapter.setOnItemClickListener { _, _, position ->
                val listbean = mAdapter.getItem(position)
                commentEditext?.text?.append(listbean.emoji)
            }


        }

        // Makes the field focusable so the requestFocus in setEmojiShow(false) can take effect.
        commentEditext?.isFocusable = true
        commentEditext?.isFocusableInTouchMode = true

        // The starting state comes from the constructor flag, so a false value also moves focus to
        // the input.
        setEmojiShow(isShowEmoji)


    }

    /**
     * Hiding the grid also requests focus on the input, so typing continues there.
     */
    fun setEmojiShow(isShow: Boolean) {
        if (isShow) {
            emojiList?.visibility = View.VISIBLE
        } else {
            emojiList?.visibility = View.GONE
            commentEditext?.requestFocus();
        }
    }



    /**
     * setFilters replaces any filters from the layout with this one, which is built with
     * maxlength.
     */
    fun setMaxLength() {
        val filter: InputFilter = LengthFilterWithHint(maxlength) {
            toast("评论不能超过300字哦")
        }
        commentEditext?.setFilters(arrayOf(filter))
    }


    /**
     * The safe cast means a missing service simply skips the request.
     */
    fun showKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hiding works through the view's window token, so the view must be attached for this to
        // have an effect.
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Binds each emoji string into tvEmoji. The list starts empty and is filled by setNewInstance.
     */
    class EmojiAdapter(val list: MutableList<EmojiInfo>? = null) :
        BaseQuickAdapter<EmojiInfo, BaseViewHolder>(R.layout.item_knowledge_emoji_layout, list) {
        override fun convert(holder: BaseViewHolder, item: EmojiInfo) {
            holder.setText(R.id.tvEmoji, item.emoji)
        }


    }
}
