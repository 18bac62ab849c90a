/*
 * Declares a marker interface with no members.
 */
package com.daltalix.common.base

interface AccountHelperInterface
