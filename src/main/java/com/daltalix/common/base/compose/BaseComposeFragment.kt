/*
 * Base for fragments whose whole UI is a Compose tree. onCreateView first runs the initViewModel,
 * observe and initData hooks in that order, then returns a full-size ComposeView that renders
 * ComposeApp. onResume and onPause report page start and end to TrackHelper under the runtime
 * class's simple name.
 */
package com.daltalix.common.base.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.daltalix.common.helper.track.TrackHelper

abstract class BaseComposeFragment : Fragment() {

    open fun initViewModel() {}

    open fun observe() {}

    open fun initData() {}


    /**
     * 创建视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViewModel()
        observe()
        initData()

        // With no context it falls back to Fragment's default, which builds no view here.
        context?.let {
            return ComposeView(it).apply {
                // Dispose of the Composition when the view's LifecycleOwner is destroyed
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setContent {
                    ComposeApp()
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    abstract fun ComposeApp()

    override fun onResume() {
        super.onResume()
        // Pages are keyed by simpleName, so two classes with the same simple name in different
        // packages report as the same page.
        TrackHelper.onPageStart(this.javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        TrackHelper.onPageEnd(this.javaClass.simpleName)
    }
}
