// Stand-in for LRouter (com.aleyn.router.core.RouteMeta): one route, a path and the class name of
// the screen it opens.
package com.aleyn.router.core

class RouteMeta(
    val path: String,
    val description: String,
    val type: Int,
    val destination: String,
)
