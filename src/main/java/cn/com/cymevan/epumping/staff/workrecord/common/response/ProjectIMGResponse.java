/*
 * Response type holding a list of ProjectIMGBean in value, with a getter and setter for it, and a
 * toString that prints value alongside the state, errMsg and errCode fields inherited from
 * HttpResponse.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.response;

import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProjectIMGBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProjectIMGResponse extends HttpResponse {

    public List<ProjectIMGBean> value;

    @Override
    public String toString() {
        // state, errMsg and errCode are inherited from HttpResponse, and how each list element
        // prints depends on ProjectIMGBean's own toString.
        return "ProjectIMGResponse{" +
                "value=" + value +
                ", state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", errCode='" + errCode + '\'' +
                '}';
    }

    public List<ProjectIMGBean> getValue() {
        return value;
    }

    public void setValue(List<ProjectIMGBean> value) {
        this.value = value;
    }


}
