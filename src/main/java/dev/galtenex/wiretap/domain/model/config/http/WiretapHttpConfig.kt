package dev.galtenex.wiretap.domain.model.config.http

/**
 * Configuration for HTTP interception.
 *
 * @property enabled Whether HTTP request/response logging is active. Defaults to `true`.
 * @property headerAction Per-header logging decision (keep / mask / skip). Defaults to keep-all.
 * @property shouldLog Decides, per request URL and HTTP method, whether the request/response is logged. Defaults to
 * `true` (log everything).
 * @property maxContentLength Maximum content size in bytes, clamped to `0..MAX_CONTENT_LENGTH`. Defaults to
 * `512000` bytes (500 KB).
 * @property logRetention How long captured log entries are kept. Defaults to [LogRetention.Forever] (no purge).
 */
public class WiretapHttpConfig {

    public var enabled: Boolean = true

    public var shouldLog: (url: String, method: String) -> Boolean = { _, _ -> true }

    public var headerAction: (headerName: String) -> HeaderAction = { HeaderAction.Keep }

    /**
     * How long captured HTTP logs are kept.
     */
    public var logRetention: LogRetention = LogRetention.Forever

    /**
     * The initializer writes the field directly, so the default skips the setter and starts at the
     * upper bound.
     */
    public var maxContentLength: Int = MAX_CONTENT_LENGTH
        set(value) {
            // Out-of-range values are clamped, never rejected: 1_000_000 is stored as 512000, and
            // -1 is stored as 0.
            field = value.coerceIn(0, MAX_CONTENT_LENGTH)
        }

    public companion object {

        /**
         * 500 * 1024 = 512000 bytes. This is both the default and the clamp ceiling.
         */
        public const val MAX_CONTENT_LENGTH: Int = 500 * 1024
    }
}
