/*
 * Static builders that turn method arguments into JSON request bodies with org.json, most of them
 * adding the current user's token read from Constants.USER. Each method makes a fresh JSONObject,
 * puts its keys and returns toString(), so nothing is shared between calls and call order does not
 * matter. Every builder except getRequestRegisterFace catches JSONException, prints it and still
 * returns whatever keys were put before the failure. Paging numbers are sent as JSON numbers by
 * some builders and as strings by others, so a new method should copy whichever form its endpoint
 * expects.
 */
package cn.com.cymevan.epumping.staff.service;

import android.util.Log;

import cn.com.cymevan.epumping.staff.constants.Constants;

import com.selvenor.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParamString {

    /**
     * Both the current and the new password are sent as given, next to the token. No check is made
     * here, and if Constants.USER is null the NullPointerException is not caught, since only
     * JSONException is handled.
     */
    public static String sendAgainpwd(String pwd, String newpwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pwd", pwd);
            jsonObject.put("newpwd", newpwd);
            jsonObject.put("userToken", Constants.USER.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Unlike the other builders, this one declares JSONException, so a failed put reaches the
     * caller instead of yielding a partial body. deviceId and pushId come from Constants rather
     * than from the arguments. The third argument is written under versionNumber. Model, version
     * and brand are read from SystemUtil on every call.
     */
    public static String getRequestRegisterFace(String account, String password, String pushId)  throws JSONException{
        JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", account);
            jsonObject.put("pwd", password);
            jsonObject.put("deviceId", Constants.UUID);
            jsonObject.put("pushId",Constants.PUSHID);
            jsonObject.put("versionNumber", pushId);
            jsonObject.put("systemModel", SystemUtil.getSystemModel());
            jsonObject.put("systemVersion", SystemUtil.getSystemVersion());
            jsonObject.put("deviceBrand", SystemUtil.getDeviceBrand());
        Log.i("loginpost", "getRequestRegisterFace");
        return jsonObject.toString();
    }
    /**
     * Produces a one-key object; for example, a token abc gives {"userToken":"abc"}.
     */
    public static String getToken() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    /**
     * pageindex and pagesize go out as JSON numbers here; for example, page 2 of size 20 becomes
     * "pageindex":2,"pagesize":20, unlike getList, which sends them as strings.
     */
    public static String getCustomer(int pageIndex , int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("pageindex", pageIndex);
            jsonObject.put("pagesize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * repId is written as a JSON number next to the token.
     */
    public static String getRepPhotoFile(int repId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("repId", repId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The mon argument is written under the key type, and paging is numeric.
     */
    public static String getMyjob(String mon , int pageIndex ,int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("type", mon);
            jsonObject.put("pageindex", pageIndex);
            jsonObject.put("pagesize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * The body has a single key, token, not userToken as in the other builders.
     */
    public static String getMyHo(String mon , int pageIndex ,int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", Constants.USER.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * 答复工作提问
     *
     * @param repid   工作提问Id
     * @param content 回复内容
     */
    public static String getReplyQuestion(String repid, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("questionId", repid);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getCusRepApplyEvaluate(int repApplyId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("repApplyId", repApplyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * @param cuscode  企业code
     */
    public static String getCustomerCra(String cuscode, int pageIndex, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("cusCode", cuscode);
            jsonObject.put("pageindex", pageIndex);
            jsonObject.put("pagesize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * pcrid goes out under SerialCode with a capital S, while getDeviceWarning uses serialCode.
     * JSON keys are case-sensitive, so each builder must match its own endpoint.
     */
    public static String getCustomerCprInfo(String pcrid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("SerialCode", pcrid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getDeviceWarning(String serialCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("serialCode", serialCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The thresholds pass through as strings, so the body carries "maxVal":"10" rather than the
     * number 10.
     */
    public static String getSettingDeviceWarning(String serialCode, String monName, String maxVal, String minVal) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("SerialCode", serialCode);
            jsonObject.put("monName", monName);
            jsonObject.put("maxVal", maxVal);
            jsonObject.put("minVal", minVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * serialCode is sent as the free-text searchKey. Paging is turned into strings by
     * concatenation with an empty string, so 3 becomes "3".
     */
    public static String getCustomerCpr(String cuscode, String serialCode, int pageIndex, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("cusCode", cuscode);
            jsonObject.put("searchKey", serialCode);
            jsonObject.put("pageindex", "" + pageIndex);
            jsonObject.put("pagesize", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getDeviceAuthorizeString(String serialCode, String CusPersonId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("SerialCode", serialCode);
            jsonObject.put("CusPersonId", CusPersonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * id is written under the key thisId.
     */
    public static String getNotice(String type, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("type", type);
            jsonObject.put("thisId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /*
     * 获取办公人员列表
     * */
    public static String getProPersonList(String projcode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("proId", projcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * There is no Constants.USER lookup here or in the next two builders, so they work without a
     * logged-in user. The argument named userToken is sent as psnCode, and the device id comes
     * from Constants.UUID.
     */
    public static String getVerCode(String phoneNumber, String userToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", phoneNumber);
            jsonObject.put("psnCode", userToken);
            jsonObject.put("deviceId", Constants.UUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String checkCode(String phoneNumber, String userToken, String verCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", phoneNumber);
            jsonObject.put("psnCode", userToken);
            jsonObject.put("vCode", verCode);
            jsonObject.put("deviceId", Constants.UUID);
            jsonObject.put("newPassword", "111111");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Carries the same fields as checkCode, but newPassword is taken from handPws.
     */
    public static String forgetPassword(String phoneNumber, String userToken, String verCode, String handPws) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNumber", phoneNumber);
            jsonObject.put("psnCode", userToken);
            jsonObject.put("vCode", verCode);
            jsonObject.put("deviceId", Constants.UUID);
            jsonObject.put("newPassword", handPws);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * The what argument is written under type, and paging is numeric.
     */
    public static String getSaleProject(String search, String what, int page, int size) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search", search);
            jsonObject.put("type", what);
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("pageindex", page);
            jsonObject.put("pagesize", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The parameter order is pageSize first, then pageIndex, the reverse of the other paged
     * builders, so swapped arguments send wrong paging without any error.
     */
    public static String getList(int pageSize, int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageindex", "" + pageIndex);
            jsonObject.put("pagesize", "" + pageSize);
            jsonObject.put("userToken", Constants.USER.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * proId goes out under sourceId and state under type, with paging as strings.
     */
    public static String getProQuestionList(String proId, String state, int pageindex, int pagesize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sourceId", proId);
            jsonObject.put("type", state);
             jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("pageindex", "" + pageindex);
            jsonObject.put("pagesize", "" + pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * questionId is already a String, so concatenating it with an empty string turns a null into
     * the text null instead of leaving the key out.
     */
    public static String getQuestionAnswer(String questionId, int pageindex, int pagesize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", "" + questionId);
            jsonObject.put("userToken", Constants.USER.getToken());
            jsonObject.put("pageindex", "" + pageindex);
            jsonObject.put("pagesize", "" + pagesize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * This overload shares its name with the paged list builder above but builds a different body:
     * repid and content, both as strings. A null s is sent as the text null.
     */
    public static String getProQuestionList(int repId, String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("repid", "" + repId);
            jsonObject.put("content", "" + s);
            jsonObject.put("userToken", Constants.USER.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * craId is sent as a string, for example "15", not as a number.
     */
    public static String getProSchedule(int craId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("craId", "" + craId);
            jsonObject.put("userToken",Constants.USER.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
