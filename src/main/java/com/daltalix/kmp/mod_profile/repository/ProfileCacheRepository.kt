/*
 * Process-wide singleton holding at most one pending entry of each kind, so one screen can hand
 * data to another. Each consume call returns the stored value and clears it, so a value is read
 * only once.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.AddBabyEntryBean
import com.daltalix.kmp.mod_profile.bean.HealthHistoryEntryBean

object ProfileCacheRepository {
    var addBabyEntry: AddBabyEntryBean? = null
        private set

    var healthHistoryEntry: HealthHistoryEntryBean? = null
        private set

    fun updateAddBabyEntry(entry: AddBabyEntryBean) {
        addBabyEntry = entry
    }

    /**
     * Returns null if nothing was stored or the entry was already consumed or cleared.
     */
    fun consumeAddBabyEntry(): AddBabyEntryBean? {
        return addBabyEntry.also { addBabyEntry = null }
    }

    fun updateHealthHistoryEntry(entry: HealthHistoryEntryBean) {
        healthHistoryEntry = entry
    }

    fun consumeHealthHistoryEntry(): HealthHistoryEntryBean? {
        return healthHistoryEntry.also { healthHistoryEntry = null }
    }

    fun clear() {
        addBabyEntry = null
        healthHistoryEntry = null
    }
}
