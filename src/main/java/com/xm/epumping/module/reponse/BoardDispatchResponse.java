/*
 * Carries a list of BoardDispatchBean records in value, beside the inherited HttpResponse fields.
 */
package com.xm.epumping.module.reponse;

import com.selvenor.domain.response.HttpResponse;
import com.xm.epumping.module.bean.BoardDispatchBean;

import java.util.List;

public class BoardDispatchResponse extends HttpResponse {
    public List<BoardDispatchBean> value;
}
