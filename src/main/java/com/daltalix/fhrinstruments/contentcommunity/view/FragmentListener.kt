/*
 * Callback a host uses to make a fragment run a search.
 */
package com.daltalix.fhrinstruments.contentcommunity.view

interface FragmentListener {

    fun search()

}
