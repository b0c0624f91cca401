/*
 * Extends HttpResponse and also declares Serializable itself, holding a list of CompletedProBean
 * entries in the public value field.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CompletedProBean;

import com.selvenor.domain.response.HttpResponse;

import java.io.Serializable;
import java.util.List;

public class CompletedProResponse extends HttpResponse implements Serializable{

    public List<CompletedProBean> value;
}
