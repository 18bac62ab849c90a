package dev.galtenex.wiretap.domain.model.config.http

/**
 * How long captured HTTP logs are kept.
 *
 * Defaults to [Forever] (no purge).
 */
public sealed interface LogRetention {

    /** Keep every log. No purge. The default. */
    public object Forever : LogRetention

    /** Maximum age of a captured log, in days. */
    public data class Days(val days: Int) : LogRetention

    /**
     * Remove all logs from prior app launches, keeping only the current session.
     */
    public object AppSession : LogRetention
}
