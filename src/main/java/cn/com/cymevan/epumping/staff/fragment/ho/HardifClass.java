package cn.com.cymevan.epumping.staff.fragment.ho;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.xutils.http.annotation.HttpResponse;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * Gson model for a yes/no reply: a state code, an error message and a value that is the text
 * "true" or "false". The annotation lets xUtils hand it straight to a
 * Callback.CommonCallback&lt;HardifClass&gt;.
 */
@HttpResponse(parser = HardifClass.Parser.class)
public class HardifClass {
    private int state;
    private String errMsg;
    /**
     * Kept as text, not a boolean, so callers compare it with "true" or "false".
     */
    private String value;

    public int getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reads the reply text into the callback's result class with Gson.
     */
    public static class Parser implements ResponseParser {
        /**
         * Nothing is checked here, so every response goes on to parse.
         */
        @Override
        public void checkResponse(UriRequest request) {
        }

        @Override
        public Object parse(Type resultType, Class<?> resultClass, String result) {
            // Only resultClass is used, not resultType, so the target is a plain class like this
            // one and generic arguments would be lost.
            return new Gson().fromJson(result, resultClass);
        }
    }
}
