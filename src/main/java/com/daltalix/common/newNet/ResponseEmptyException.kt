/*
 * Declares an exception type that carries no message or extra fields.
 */
package com.daltalix.common.newNet

class ResponseEmptyException : Exception() {
}
