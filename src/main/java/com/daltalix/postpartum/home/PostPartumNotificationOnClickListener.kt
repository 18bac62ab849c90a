/*
 * A callback contract with one method, fired on a resume-or-pause click.
 */
package com.daltalix.postpartum.home

interface PostPartumNotificationOnClickListener {
    fun clickResumeOrPause()
}
