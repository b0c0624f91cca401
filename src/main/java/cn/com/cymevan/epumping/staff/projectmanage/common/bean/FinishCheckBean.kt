/*
 * Holds one line of a completion-acceptance checklist; only INSP_RESULT is a var, so the
 * inspection result can be changed after the object is built while every other field stays fixed.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

/**
 * @Description:竣工验收检查单的信息
 */
data class FinishCheckBean(
        val RCDLINE_ID: Int,
        val RCD_ID: Int,
        val ITEM_TYPECODE: String,
        val ITEM_TYPENAME: String,
        val ITEM_CODE: String,
        val ITEM_NANE: String,
        val ITEM_STD: String,
        val ITEM_DATESIGN: String,
        var INSP_RESULT: String,
        val INSP_BY: String,
        val INSP_DATE: String,
        val PHOTO_PATH: String?
) : Serializable{
    /**
     * String fields are wrapped in single quotes; a null PHOTO_PATH prints as 'null'.
     */
    override fun toString(): String {
        return "FinishCheckBean(RCDLINE_ID=$RCDLINE_ID, RCD_ID=$RCD_ID, ITEM_TYPECODE='$ITEM_TYPECODE', ITEM_TYPENAME='$ITEM_TYPENAME', ITEM_CODE='$ITEM_CODE', ITEM_NANE='$ITEM_NANE', ITEM_STD='$ITEM_STD', ITEM_DATESIGN='$ITEM_DATESIGN', INSP_RESULT='$INSP_RESULT', INSP_BY='$INSP_BY', INSP_DATE='$INSP_DATE', PHOTO_PATH='$PHOTO_PATH')"
    }
}
