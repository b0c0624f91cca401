/*
 * Carries a list of ExtensionProjectBean records in value, beside the inherited HttpResponse
 * fields.
 */
package com.xm.epumping.module.reponse;

import com.selvenor.domain.response.HttpResponse;
import com.xm.epumping.module.bean.ExtensionProjectBean;

import java.util.List;

public class ExtensionProjectListResponse extends HttpResponse {
    public List<ExtensionProjectBean> value;
}
