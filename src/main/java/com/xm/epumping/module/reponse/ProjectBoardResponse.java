/*
 * Carries a single ProjectBoardBean in value, beside the inherited HttpResponse fields.
 */
package com.xm.epumping.module.reponse;

import com.selvenor.domain.response.HttpResponse;
import com.xm.epumping.module.bean.ProjectBoardBean;

public class ProjectBoardResponse  extends HttpResponse{
    public ProjectBoardBean value;
}
