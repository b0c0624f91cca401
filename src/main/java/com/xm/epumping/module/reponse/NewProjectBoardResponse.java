/*
 * Carries a single NewProjectBoardBean in value, beside the inherited HttpResponse fields.
 */
package com.xm.epumping.module.reponse;

import com.selvenor.domain.response.HttpResponse;
import com.xm.epumping.module.bean.NewProjectBoardBean;

public class NewProjectBoardResponse extends HttpResponse {
    public NewProjectBoardBean value;
}
