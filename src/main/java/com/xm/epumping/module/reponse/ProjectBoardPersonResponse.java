/*
 * Carries a single ProjectBoardPersonBean in value, beside the inherited HttpResponse fields.
 */
package com.xm.epumping.module.reponse;

import com.selvenor.domain.response.HttpResponse;
import com.xm.epumping.module.bean.ProjectBoardPersonBean;

public class ProjectBoardPersonResponse extends HttpResponse {
    public ProjectBoardPersonBean value;
}
