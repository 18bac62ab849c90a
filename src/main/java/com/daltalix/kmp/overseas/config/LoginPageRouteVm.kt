/*
 * Registers one UserProviderImpl singleton built from the KVStore and exposes that same instance
 * as UserProvider, so both lookups share its state.
 */
package com.daltalix.kmp.overseas.config

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.UserProviderImpl
import com.daltalix.kmp.overseas.provider.UserProvider
import org.koin.dsl.module

val loginVM = module {
    single { UserProviderImpl(get<KVStore>()) }
    single<UserProvider> { get<UserProviderImpl>() }
}
