package dev.galtenex.wiretap.domain.model.config.sse

/**
 * Configuration for Server-Sent Events capture.
 *
 * @property enabled Whether SSE streams are captured and logged. Defaults to `true`.
 */
public class WiretapSseConfig {

    /**
     * The only SSE option on this class.
     */
    public var enabled: Boolean = true
}
