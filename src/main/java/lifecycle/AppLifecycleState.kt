/*
 * Two states an app can be in: in the foreground and resumed, or paused.
 */
package lifecycle

enum class AppLifecycleState {
    RESUMED,
    PAUSED,
}
