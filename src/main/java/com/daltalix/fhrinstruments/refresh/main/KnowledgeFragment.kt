/*
 * A fragment that shows the shared Compose App at the knowledge home route.
 */
package com.daltalix.fhrinstruments.refresh.main

import androidx.compose.runtime.Composable
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.kmp.overseas.App

class KnowledgeFragment : BaseComposeFragment() {
    @Composable
    override fun ComposeApp() {
        App(route = "route.KnowledgeHome")
    }
}
