/*
 * Builds a search box from an inflated layout holding an editable field, a hint label and a clear
 * icon; XML attributes set the background and enabled state. In centred-hint mode the separate
 * label shows the hint while the field is unfocused and empty. On focus the label hides, the hint
 * moves into the field and a search icon appears at its left. Typing toggles the clear icon, and
 * the keyboard's search action passes the current text to the registered listener.
 */
package com.daltalix.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltalix.common.R
import com.daltalix.common.utils.TextWatcherBridge

class SearchView : ConstraintLayout {

    lateinit var mEtSearch: EditText
    lateinit var mTvSearchHit: TextView
    lateinit var mIvClear: ImageView

    private var searchListener: ((String?, View) -> Unit)? = null
    private var isEnable: Boolean = true

    //搜索框提示文字
    private var mHint: String = ""

    //提示文字是否居中
    private var isHintCenter = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context.obtainStyledAttributes(attrs, R.styleable.SearchView, defStyleAttr, 0))
    }

    private fun init(ta: TypedArray?) {
        val background = ta?.getDrawable(R.styleable.SearchView_sv_background)
        // A missing attribute or array falls back to enabled.
        isEnable = ta?.getBoolean(R.styleable.SearchView_sv_enable, true) ?: true
        val view = LayoutInflater.from(context).inflate(R.layout.search_view_layout, this, true)
        mEtSearch = view.findViewById(R.id.et_search)
        mTvSearchHit = view.findViewById(R.id.tv_search_hint)
        mIvClear = view.findViewById(R.id.iv_clear)
        // The sv_background drawable is used when set; otherwise the default round background.
        background?.let {
            setBackground(it)
        } ?: setBackgroundResource(R.drawable.bg_white_round)

        with(mEtSearch) {
            addTextChangedListener(
                TextWatcherBridge().apply {
                    afterTextChanged {
                        mIvClear.visibility = if (it.isNullOrEmpty()) GONE else VISIBLE
                    }
                }
            )
            // A disabled box hides the field entirely, not just greys it out.
            isEnabled = isEnable
            visibility = if (isEnable) VISIBLE else GONE
            //焦点监听
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                setCompoundDrawablesWithIntrinsicBounds(
                    if (hasFocus) R.mipmap.im_icon_search_gray
                    else if (mEtSearch.text.isNullOrEmpty() && isHintCenter) 0
                    else R.mipmap.im_icon_search_gray, 0, 0, 0
                )
                // The left icon set just above is removed only when the field is unfocused, empty
                // and centred. In centred mode the field's own hint is cleared while unfocused, so
                // it does not duplicate the label.
                if (isHintCenter) {
                    mTvSearchHit.visibility = if (hasFocus || !mEtSearch.text.isNullOrEmpty()) GONE else VISIBLE
                    if (hasFocus) {
                        mEtSearch.hint = mHint
                    } else {
                        mEtSearch.setHint("")
                    }
                } else {
                    mTvSearchHit.visibility = GONE
                }
            }
        }
        mIvClear.setOnClickListener {
            mEtSearch.setText("")
        }
        mEtSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes only the search action; other actions fall through to
                // default handling.
                searchListener?.invoke(mEtSearch.text?.toString(), v)
                true
            } else false
        }
    }

    /**
     * Turning centring off hides the label and pins the search icon; turning it on changes no view
     * until the next focus change.
     */
    fun setIsHintCenter(isCenter: Boolean) {
        isHintCenter = isCenter
        if (!isCenter) {
            mTvSearchHit.visibility = GONE
            mEtSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.im_icon_search_gray, 0, 0, 0)
        }
    }

    /**
     * The hint is stored for the focus listener; it goes straight into the field only when the
     * label is not showing it.
     */
    fun setHint(hint: String) {
        this.mHint = hint
        mTvSearchHit.text = hint
        if (!isHintCenter || mTvSearchHit.visibility != VISIBLE) setSearchViewHint(hint)
    }
    fun setSearchViewHint(hint: String) {
        mEtSearch.hint = hint
    }

    fun setSearchListener(listener: ((String?, View) -> Unit)?) {
        this.searchListener = listener
    }

    fun getSearchKey(): String? {
        return mEtSearch.text?.toString()
    }

    //是否可编辑
    fun setEnable(isEnable: Boolean) {
        // Same rule as the XML attribute: disabling also hides the field.
        this.isEnable = isEnable
        mEtSearch.isEnabled = isEnable
        mEtSearch.visibility = if (isEnable) VISIBLE else GONE
    }

}
