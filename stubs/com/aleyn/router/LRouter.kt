// Stand-in for LRouter (com.aleyn.router.LRouter): keeps the routes that the generated registries
// (com.module.router.*__ModuleRouter__Registered) register, opens the activity a path names and
// runs the registries' field injectors.
package com.aleyn.router

import android.app.Application
import android.util.Log
import com.aleyn.annotation.IRouterModule
import com.aleyn.router.core.Navigator
import com.aleyn.router.core.RouteMeta
import java.util.concurrent.ConcurrentHashMap

object LRouter {

    internal const val TAG = "LRouter"

    /**
     * The registries of the app's modules. LRouter's build plugin names them for the router; here
     * they are listed by name and loaded when the router starts. A module whose class is not in
     * the app is skipped.
     */
    private val MODULE_REGISTRIES = listOf(
        "com.module.router.app__ModuleRouter__Registered",
        "com.module.router.featureAccount__ModuleRouter__Registered",
        "com.module.router.featureIM__ModuleRouter__Registered",
        "com.module.router.featurePostpartum__ModuleRouter__Registered",
    )

    internal var application: Application? = null
        private set

    private val routes = ConcurrentHashMap<String, RouteMeta>()
    private val modules = mutableListOf<IRouterModule>()

    /** Loads the module registries once and registers their routes. */
    @JvmStatic
    fun init(application: Application) {
        this.application = application
        synchronized(modules) {
            if (modules.isNotEmpty()) return
            MODULE_REGISTRIES.forEach { name ->
                val module = try {
                    Class.forName(name).getMethod("getINSTANCE").invoke(null) as IRouterModule
                } catch (e: ReflectiveOperationException) {
                    Log.w(TAG, "module registry $name not loaded: $e")
                    return@forEach
                }
                module.initDefinition()
                module.registerInitializer()
                module.registerRouter()
                module.addInterceptor()
                modules.add(module)
            }
        }
    }

    @JvmStatic
    fun registerRoute(meta: RouteMeta) {
        routes[meta.path] = meta
    }

    internal fun findRoute(path: String): RouteMeta? = routes[path]

    @JvmStatic
    fun build(path: String): Navigator = Navigator(path)

    /** Fills the target's routed fields from its intent (activity) or arguments (fragment). */
    @JvmStatic
    fun inject(target: Any?) {
        if (target == null) return
        synchronized(modules) { modules.toList() }.forEach { it.injectAutowired(target) }
    }
}
