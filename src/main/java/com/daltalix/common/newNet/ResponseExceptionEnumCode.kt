/*
 * Defines a response status as a non-null code and a nullable message.
 */
package com.daltalix.common.newNet

interface ResponseExceptionEnumCode {
    val code : String
    val message : String?
}
