/*
 * An empty class with no fields or methods; its type is its only content.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.event;

public class InsertConstructionRecordImgEvent {
}
