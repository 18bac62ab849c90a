package dev.galtenex.wiretap.domain.model.config.ws

/**
 * Configuration for WebSocket capture.
 *
 * @property enabled Whether WebSocket sessions and their frames are captured and logged. Defaults to `true`.
 * @property binaryDecoding How binary frames are rendered in the detail timeline. Defaults to [BinaryFrameDecoding.Auto].
 */
public class WiretapWsConfig {

    public var enabled: Boolean = true

    /**
     * Auto inspects each frame's bytes. Placeholder skips decoding altogether.
     */
    public var binaryDecoding: BinaryFrameDecoding = BinaryFrameDecoding.Auto
}
