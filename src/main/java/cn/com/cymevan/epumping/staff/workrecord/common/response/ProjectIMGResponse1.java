/*
 * Response type holding a list of ProjectIMGBean1 in value, with a getter and setter for it, and a
 * toString that prints value with the state, errMsg and errCode fields that HttpResponse provides.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.response;

import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProjectIMGBean1;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProjectIMGResponse1 extends HttpResponse {

    public List<ProjectIMGBean1> value;

    @Override
    public String toString() {
        // Each element's text comes from ProjectIMGBean1's toString, and a null list prints as
        // "null".
        return "ProjectIMGResponse1{" +
                "value=" + value +
                ", state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", errCode='" + errCode + '\'' +
                '}';
    }

    public List<ProjectIMGBean1> getValue() {
        return value;
    }

    public void setValue(List<ProjectIMGBean1> value) {
        this.value = value;
    }


}
