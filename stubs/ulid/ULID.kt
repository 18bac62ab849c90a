// Stand-in for ulid-kotlin (ulid.ULID), whose JVM build is not served: the 128-bit ULID comes from
// ulidj (io.azam.ulidj), which is.
package ulid

import io.azam.ulidj.ULID as Ulidj

/**
 * A ULID as its two 64-bit halves: the 48-bit millisecond time stamp leads [mostSignificantBits],
 * the 80 random bits follow.
 */
class ULID private constructor(
    val mostSignificantBits: Long,
    val leastSignificantBits: Long,
) : Comparable<ULID> {

    override fun compareTo(other: ULID): Int {
        val high = java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        return if (high != 0) high else java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
    }

    override fun equals(other: Any?): Boolean =
        other is ULID && other.mostSignificantBits == mostSignificantBits &&
            other.leastSignificantBits == leastSignificantBits

    override fun hashCode(): Int = (mostSignificantBits xor leastSignificantBits).hashCode()

    override fun toString(): String = Ulidj.fromBinary(toBytes())

    private fun toBytes(): ByteArray = ByteArray(16) { i ->
        val word = if (i < 8) mostSignificantBits else leastSignificantBits
        (word ushr (56 - 8 * (i % 8))).toByte()
    }

    companion object {
        /** A new ULID for the current time. */
        fun nextULID(): ULID {
            val bytes = Ulidj.randomBinary()
            var high = 0L
            var low = 0L
            for (i in 0 until 8) high = (high shl 8) or (bytes[i].toLong() and 0xFF)
            for (i in 8 until 16) low = (low shl 8) or (bytes[i].toLong() and 0xFF)
            return ULID(high, low)
        }
    }
}
