/*
 * Extends HttpResponse with value as a plain list of strings, no bean type.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class GalleryListResponse extends HttpResponse {
   public List<String> value;
}
