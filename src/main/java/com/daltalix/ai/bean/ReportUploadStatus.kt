/*
 * Maps each report upload or reading stage to an integer code.
 */
package com.daltalix.ai.bean

enum class ReportUploadStatus(val type: Int) {
    UPLOADING(0),
    UPLOADED(1),
    READING(2),
    READED(3),
    /**
     * UNREADED carries 6 although declared before codes 4 and 5, so the ordinal and the type code
     * differ.
     */
    UNREADED(6),
    UPLOADEDERROR(4),
    READEDERROR(5),
    }
