package dev.galtenex.wiretap.domain.model.config.ws

/**
 * How binary WebSocket frames are rendered in the viewer's message timeline.
 */
public sealed interface BinaryFrameDecoding {

    /**
     * No rendering — show only the byte length.
     *
     * The right choice for protobuf / MessagePack / encrypted protocols where decoding wastes CPU and yields
     * garbage.
     */
    public object Placeholder : BinaryFrameDecoding

    /**
     * Always decode as UTF-8. Useful if your payloads are text but sent over a binary frame.
     */
    public object Utf8 : BinaryFrameDecoding

    /**
     * Detect the encoding automatically based on the bytes.
     */
    public object Auto : BinaryFrameDecoding

    /** Render the bytes with your own logic. */
    public fun interface Custom : BinaryFrameDecoding {

        /**
         * A fun interface, so a lambda can be supplied, e.g. `BinaryFrameDecoding.Custom { bytes
         * -> bytes.size.toString() }`.
         */
        public fun decode(bytes: ByteArray): String?
    }
}
