/*
 * The two signal kinds an assessment can record, chosen from its type.
 */
package com.daltalix.postpartum.home.bean

enum class DataType {
    EMG, PRESSURE
}
