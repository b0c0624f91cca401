/*
 * Response type for an HTTP call that carries a single OneQuestionBean in its public value field.
 */
package cn.com.cymevan.epumping.staff.examactivity.common.response;

import cn.com.cymevan.epumping.staff.examactivity.common.bean.OneQuestionBean;

import com.selvenor.domain.response.HttpResponse;

public class OneQuestionResponse extends HttpResponse {
    public OneQuestionBean value;
}
