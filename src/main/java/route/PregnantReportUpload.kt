/*
 * Declares a serializable object with no properties, so it carries no data when serialized.
 */
package route

import kotlinx.serialization.Serializable

@Serializable object PregnantReportUpload
