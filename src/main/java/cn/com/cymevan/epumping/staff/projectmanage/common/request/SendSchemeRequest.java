/*
 * Declares no fields or methods; it only marks itself as Serializable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.request;

import java.io.Serializable;

public class SendSchemeRequest implements Serializable {
}
