/*
 * Carries a single ExecutingBean in value, beside the inherited HttpResponse fields.
 */
package com.xm.epumping.module.reponse;

import com.selvenor.domain.response.HttpResponse;
import com.xm.epumping.module.bean.ExecutingBean;

public class ExecutingResponse extends HttpResponse {
    public ExecutingBean value;
}
