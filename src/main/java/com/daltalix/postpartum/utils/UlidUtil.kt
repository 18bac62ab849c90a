/*
 * Creates a UUID that carries all 128 bits of a newly generated ULID.
 */
package com.daltalix.postpartum.utils

import ulid.ULID
import java.util.UUID

object UlidUtil {
    fun new():UUID {
        val tRandomUlid = ULID.nextULID()
        return UUID(tRandomUlid.mostSignificantBits, tRandomUlid.leastSignificantBits)
    }
}
