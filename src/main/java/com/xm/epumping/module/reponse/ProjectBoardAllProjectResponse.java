/*
 * Carries a single ProjectBoardAllProjectBean in value, beside the inherited HttpResponse fields.
 */
package com.xm.epumping.module.reponse;

import com.selvenor.domain.response.HttpResponse;
import com.xm.epumping.module.bean.ProjectBoardAllProjectBean;

public class ProjectBoardAllProjectResponse extends HttpResponse{
    public ProjectBoardAllProjectBean value;
}
