/*
 * Names the direction of a line: flat, rising or dropping.
 */
package com.daltalix.fhrinstruments.productive.entity

enum class LineState(i: Int) {
    HORIZONTAL_LINE(0),
    UPWARD_LINE (1), //上升线
    DROP_LINE(2)     //掉落线
}
