// Stand-in for LRouter's annotation module (com.aleyn.annotation): the contract of a generated
// route registry (com.module.router.*__ModuleRouter__Registered).
package com.aleyn.annotation

interface IRouterModule {

    fun initDefinition()

    fun registerInitializer()

    /** Hands each route of the module to LRouter.registerRoute. */
    fun registerRouter()

    fun addInterceptor()

    /** Offers the target to every field injector of the module. */
    fun injectAutowired(target: Any?)
}
