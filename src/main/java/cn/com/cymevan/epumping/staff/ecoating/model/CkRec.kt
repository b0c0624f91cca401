/*
 * Holds a check ID with optional PDA data and implements Serializable.
 */
package cn.com.cymevan.epumping.staff.ecoating.model

import java.io.Serializable

data class CkRec(
        val checkId: String,
        val data: PDA?
): Serializable
