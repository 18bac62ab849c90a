/*
 * Shows one answer source in a bottom sheet fixed at 80% of the screen height, fully expanded and
 * not draggable. newInstance stores the source as JSON in the fragment arguments, and the lazy
 * source property parses it back when onViewCreated first uses it. renderContent picks one of
 * three layouts from sourceType: text with an optional open button, text only, or an embedded
 * WebView. The open button sends the URL to WebViewActivity, wrapping PDF and PPTX links in
 * preview pages first. onDestroyView shuts down the WebView before it releases the binding.
 */
package com.daltalix.ai.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.daltalix.ai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.daltalix.ai.databinding.DialogBottomSheetSourceDetailBinding
import com.daltalix.ai.network.bean.AnswerSource
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.model.NavigateBean
import java.net.URLEncoder

class SourceDetailBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: DialogBottomSheetSourceDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Parsed once on first access; null when arguments or the key are missing, and renderContent
     * then dismisses the sheet.
     */
    private val source: AnswerSource? by lazy {
        arguments?.getString(KEY_SOURCE_JSON)?.let {
            Gson().fromJson(it, AnswerSource::class.java)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The sheet container can only be looked up once the dialog is shown, so sizing happens
        // here; if it is not found, the defaults stay.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheet = bottomSheetDialog
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(sheet)
            // For example, a 2400 px tall screen gives a 1920 px sheet.
            val targetHeight = (resources.displayMetrics.heightPixels * 0.8f).toInt()

            sheet.layoutParams = sheet.layoutParams.apply {
                height = targetHeight
            }

            sheet.setBackgroundResource(R.drawable.bg_source_detail_bottom_sheet)

            // Peek height equal to the full height, with collapsing skipped, makes the sheet open
            // straight to expanded and keeps it there without dragging.
            behavior.isDraggable = false
            behavior.skipCollapsed = true
            behavior.peekHeight = targetHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheet.requestLayout()
        }

        // Clears the window's own background so that only the sheet background set in the show
        // listener is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogBottomSheetSourceDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            // Allowing state loss avoids an exception if the close icon is tapped after the state
            // was already saved.
            dismissAllowingStateLoss()
        }
        renderContent(source)
    }

    private fun renderContent(source: AnswerSource?) {
        if (source == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.tvTitle.text = source.title.orEmpty()

        // A null or unrecognised sourceType falls back to the text-only knowledge layout.
        when (source.sourceType) {
            "DOCUMENT" -> showDocument(source)
            "KNOWLEDGE" -> showKnowledge(source)
            "WEB" -> showWeb(source)
            else -> showKnowledge(source)
        }
    }

    private fun showDocument(source: AnswerSource) {
        binding.tvType.text = "医学指南"
        binding.scrollTextContent.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE

        // A null or blank URL hides the button, so openUrl is reached only with a usable link.
        val hasUrl = !source.url.isNullOrBlank()
        binding.btnOpenOriginal.visibility = if (hasUrl) View.VISIBLE else View.GONE

        binding.tvContent.text = source.content.orEmpty()
        binding.btnOpenOriginal.text = "查看原文"

        binding.btnOpenOriginal.setOnClickListener {
            TimLog.i("source panel click: ${source.url}")
            openUrl(source.url, source.title)
        }
    }

    private fun showKnowledge(source: AnswerSource) {
        binding.tvType.text = "医学问答"
        binding.scrollTextContent.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE

        binding.btnOpenOriginal.visibility = View.GONE
        binding.tvContent.text = source.content.orEmpty()
    }

    private fun showWeb(source: AnswerSource) {
        TimLog.i("show web url: ${source.url}")
        binding.tvType.text = "医学百科"
        binding.scrollTextContent.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.btnOpenOriginal.visibility = View.GONE

        initWebView(binding.webView)
        // A null URL is loaded as an empty string.
        binding.webView.loadUrl(source.url.orEmpty())
    }

    private fun initWebView(webView: WebView) {
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = false
            displayZoomControls = false
        }
    }

    private fun openUrl(url: String?, title: String?) {
        // Guards calls whose URL is empty, since the when below assumes a non-null string.
        if (url.isNullOrBlank()) return

        // PDF and PPTX files are shown through an online previewer page
        val finalUrl = when {
            // The match is case-insensitive and checks anywhere in the URL, and PDF is checked
            // first. For example, "a.PDF" becomes the preview page path plus "a.PDF", appended
            // unencoded, while a PPTX URL is URL-encoded into the src parameter.
            url.contains(".pdf", true) -> Constant.getFullPath("pdfPreview.html?") + url
            url.contains(".pptx", true) -> {
                "https://view.officeapps.live.com/op/view.aspx?src=" + URLEncoder.encode(url, "UTF-8")
            }
            else -> url
        }

        // The title goes under the "title" key, and a null title becomes an empty string.
        WebViewActivity.start(
            requireContext(),
            NavigateBean(
                path = finalUrl,
                params = mapOf("title" to title.orEmpty())
            )
        )
    }

    override fun onDestroyView() {
        // Loading is stopped and the page cleared, then the view is detached from its parent
        // before destroy, all while the binding is still set.
        binding.webView.apply {
            stopLoading()
            loadUrl("about:blank")
            clearHistory()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_SOURCE_JSON = "key_source_json"

        /**
         * This is the only path in this class that sets the source argument; an instance built any
         * other way dismisses itself on view creation.
         */
        fun newInstance(source: AnswerSource): SourceDetailBottomSheetDialog {
            return SourceDetailBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_SOURCE_JSON, Gson().toJson(source))
                }
            }
        }
    }
}
