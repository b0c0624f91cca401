package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply whose value is a list of strings, for example "true"/"false" per construction-step photo.
 */
public class commonResponse extends HttpResponse {

    /**
     * Flags arrive as text, so a check compares with "true".
     */
    public List<String> value;
}
