/*
 * A search box built on ConstraintLayout that inflates its own layout and reads two SearchView
 * styleable attributes: background and enabled state. It then wires an edit field, a clear
 * container, a search button and a separate hint label. Typing toggles the clear container. Focus
 * changes swap the field's left icon and, in centered mode, move the hint between the label and
 * the field's own hint. The search button and the keyboard search action both pass the current
 * text and the edit field to the listener. Because setHint reads isHintCenter and the label's
 * visibility, calling setIsHintCenter before setHint changes where the hint lands.
 */
package com.daltalix.common.widget.searchview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.R
import com.daltalix.common.utils.TextWatcherBridge

class NewSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init from the inflated layout, so they are ready once construction returns.
     */
    lateinit var mEtSearch: EditText
    lateinit var mTvSearchHit: TextView
    lateinit var mIvClear: ImageView
    lateinit var mLlClear: LinearLayout
    lateinit var mTvSearchBt: TextView

    /**
     * Receives the field text and, from both the search button and the keyboard action, the edit
     * field itself.
     */
    private var searchListener: ((String?, View) -> Unit)? = null

    private var isEnable = true;

    /**
     * Kept so the focus handler can put the hint back on the field each time it gains focus in
     * centered mode.
     */
    private var mHint = "";
    /**
     * Starts true, so centered mode is on until setIsHintCenter(false) is called.
     */
    private var isHintCenter: Boolean = true

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView, defStyleAttr, 0)
        init(typedArray)

    }

    private fun init(typedArray: TypedArray?) {
        val background = typedArray?.getDrawable(R.styleable.SearchView_sv_background)
        // Falls back to true when the attribute is absent or the typed array is null.
        isEnable = typedArray?.getBoolean(R.styleable.SearchView_sv_enable, true) ?: true
        // attachToRoot is true, so the returned view is this layout and the lookups search its new
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.search_view_layout_new, this, true)
        mEtSearch = view.findViewById(R.id.et_search)
        mTvSearchHit = view.findViewById(R.id.tv_search_hint)
        mIvClear = view.findViewById(R.id.iv_clear)

        mLlClear = view.findViewById(R.id.llClear)
        mLlClear = view.findViewById<LinearLayout>(R.id.llClear)
        mTvSearchBt = view.findViewById<TextView>(R.id.tvSearch)

        // A background from XML wins; otherwise the rounded default drawable is applied.
        if (background != null) {
            this.background = background
        } else {
            setBackgroundResource(R.drawable.bg_white_round)
        }
        val bridge = TextWatcherBridge()
        // Shows the clear container only for non-empty text: typing "a" shows it, and clearing the
        // text hides it again.
        bridge.afterTextChanged {
            mLlClear.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        mEtSearch.addTextChangedListener(bridge)

        mEtSearch.isEnabled = isEnable;
        // A disabled view hides the field entirely rather than only greying it out.
        mEtSearch.visibility = if (isEnable) View.VISIBLE else View.GONE;
        // With a centered hint, the search icon and centered hint text only show while unfocused and empty
        mEtSearch.onFocusChangeListener = OnFocusChangeListener { v, hasFocus: Boolean ->

            val drawableId: Int = if (!hasFocus) {
                // Example: focus leaves an empty field in centered mode, so the result is 0 and
                // the left icon is removed; any text or focus keeps the search icon.
                if (mEtSearch.getText() == null || mEtSearch.getText().isEmpty()) {
                    if (isHintCenter) 0 else R.mipmap.ic_common_search
                } else R.mipmap.ic_common_search
            } else {
                R.mipmap.ic_common_search
            }
            (mEtSearch as EditText).setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)

            if (isHintCenter) {
                // The label shows only when the field is unfocused and empty, and the field hint
                // is cleared at the same time, so the two hints never show together.
                mTvSearchHit.visibility = if (!hasFocus) {
                    if (mEtSearch.getText() == null || mEtSearch.getText().isEmpty()) View.VISIBLE else View.GONE

                } else GONE

                if (hasFocus) {
                    (mEtSearch as EditText).hint = mHint
                } else {
                    mEtSearch.hint = ""
                }
            } else {
                mTvSearchHit.visibility = View.GONE

            }


        }

        mTvSearchBt.setOnClickListener {
            val key: String? = mEtSearch.text?.toString()
            searchListener?.invoke(key, this.mEtSearch)
        }
        mIvClear.setOnClickListener {
            // Clearing through setText runs the watcher, which hides the clear container.
            mEtSearch.setText("")
        }
        // Only IME_ACTION_SEARCH is consumed by returning true; other actions return false and
        // keep their default handling.
        mEtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key: String? = mEtSearch.text?.toString()
                searchListener?.invoke(key, v)
                true
            } else false
        }

    }

    /**
     * 设置 提示文字是否中间
     * @param isCenter true:中间 false 只有输入框
     */
    @JvmName("setIsHintCenter")
    fun setIsHintCenter(isCenter: Boolean) {
        this.isHintCenter = isCenter
        // Turning centered mode back on changes nothing here; the label and icon only update on
        // the next focus change.
        if (!isCenter) {
            mTvSearchHit.visibility = View.GONE
            (mEtSearch as EditText).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_common_search, 0, 0, 0)
        }
    }


    fun setHint(hint: String) {
        mHint = hint;
        mTvSearchHit.text = hint
        // In centered mode the field hint is set only while the centered hint is hidden.
        if (!isHintCenter || mTvSearchHit.visibility != View.VISIBLE) setSearchViewHint(hint)
    }

    /**
     * Going through setText also runs the watcher, so the clear container follows the new key.
     */
    fun setSearchKey(key: String?) {
        mEtSearch.setText(key)
    }

    fun setSearchViewHint(hint: String) {
        mEtSearch.hint = hint
    }

    fun setSearchListener(listener: ((String?, View) -> Unit)?) {
        searchListener = listener


    }

    fun getSearchKey(): String? {
        return mEtSearch.text?.toString()
    }

    /**
     * Same effect as the sv_enable attribute: the field is enabled and shown, or disabled and
     * hidden.
     */
    fun setEnable(enable: Boolean) {
        this.isEnable = enable
        mEtSearch.isEnabled = enable;
        mEtSearch.visibility = if (isEnable) View.VISIBLE else View.GONE;

    }
}
