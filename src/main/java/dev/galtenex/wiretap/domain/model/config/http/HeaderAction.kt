package dev.galtenex.wiretap.domain.model.config.http

/**
 * What Wiretap should do with a request/response header.
 */
public sealed interface HeaderAction {

    /** Record the header as-is, with its original name and value. */
    public object Keep : HeaderAction

    /**
     * Record the header, but replace its value.
     *
     * @property mask value to record in place of the original.
     */
    public data class Mask(val mask: String = "***") : HeaderAction

    /**
     * Don't record the header at all.
     *
     * No placeholder is inserted, so the header is indistinguishable from one that was never sent.
     * Prefer [Mask] when you want the record to show the header was present.
     */
    public object Skip : HeaderAction
}
