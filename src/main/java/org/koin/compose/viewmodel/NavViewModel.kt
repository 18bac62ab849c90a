package org.koin.compose.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/**
 * **Deprecated:** `koinNavViewModel` is deprecated — use [koinViewModel] instead.
 *
 * @param qualifier Optional [Qualifier] to distinguish ViewModel instances.
 * @param viewModelStoreOwner The [ViewModelStoreOwner] providing the scope. Defaults to [LocalViewModelStoreOwner].
 * @param key Optional key to store the ViewModel instance.
 * @param extras Optional [CreationExtras] for ViewModel creation.
 * @param scope Koin scope containing the ViewModel definition. Defaults to current Koin scope.
 * @param parameters Optional lambda providing parameters for ViewModel creation.
 */
@Deprecated(
    message = "koinNavViewModel is deprecated. Use koinViewModel instead.",
    replaceWith = ReplaceWith(
        expression = "koinViewModel()",
        imports = ["org.koin.compose.viewmodel.koinViewModel"]
    )
)
/**
 * A missing LocalViewModelStoreOwner fails fast with IllegalStateException, and the default extras
 * come from whichever owner is finally passed in.
 */
@Composable
inline fun <reified T : ViewModel> koinNavViewModel(
    qualifier: Qualifier? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    extras: CreationExtras = defaultExtras(viewModelStoreOwner),
    scope: Scope = currentKoinScope(),
    noinline parameters: (() -> ParametersHolder)? = null,
): T = resolveViewModel(
    T::class, viewModelStoreOwner.viewModelStore, key, extras, qualifier, scope, parameters
)

/**
 * Lets sibling destinations in one nav graph share one instance by storing the ViewModel in the
 * parent graph's back stack entry.
 */
@Composable
inline fun <reified VM : ViewModel> NavBackStackEntry.sharedKoinViewModel(
    navController: NavController,
    navGraphRoute: Any? = destination.parent?.route
): VM {
    // A destination with no parent graph has a null route, so the ViewModel falls back to the
    // current LocalViewModelStoreOwner.
    return if (navGraphRoute != null) {
        // Keyed on this entry so the lookup runs once per entry, not on every recomposition. It
        // throws if the route is not on the back stack.
        val parentEntry = remember(this) { navController.getBackStackEntry(navGraphRoute) }
        koinViewModel(viewModelStoreOwner = parentEntry)
    } else {
        koinViewModel()
    }
}
