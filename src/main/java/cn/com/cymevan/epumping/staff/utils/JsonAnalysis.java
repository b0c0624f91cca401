/*
 * Converts JSON text from the server into the app's model objects and back, and also checks
 * whether a string is well-formed JSON. Most methods pass the text straight to fastjson's
 * parseObject or parseArray for one model type; getRankingList first splits an object with
 * org.json and then parses its two parts separately. The checker is a recursive-descent parser.
 * validate trims the input and calls valid, which walks the text through value, literal, string,
 * number, object, array and aggregate. All of these read and advance the shared iterator,
 * currentChar and col fields, so, since the instance is a shared singleton, validate calls must
 * not overlap.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.util.Log;

import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_KnowsCalss;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_value;
import cn.com.cymevan.epumping.staff.examactivity.Class.Knowpoint;
import cn.com.cymevan.epumping.staff.fragment.ho.AccessClass;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHolistClass;
import cn.com.cymevan.epumping.staff.mode.Customer;
import cn.com.cymevan.epumping.staff.mode.CustomerCprInfo;
import cn.com.cymevan.epumping.staff.mode.CustomerCra;
import cn.com.cymevan.epumping.staff.mode.Device;
import cn.com.cymevan.epumping.staff.mode.HistoryMyJob;
import cn.com.cymevan.epumping.staff.mode.Message;
import cn.com.cymevan.epumping.staff.mode.Monitor;
import cn.com.cymevan.epumping.staff.mode.MyJob;
import cn.com.cymevan.epumping.staff.mode.Notice;
import cn.com.cymevan.epumping.staff.mode.Project;
import cn.com.cymevan.epumping.staff.mode.Properson;
import cn.com.cymevan.epumping.staff.mode.QRCodeData;
import cn.com.cymevan.epumping.staff.mode.Question;
import cn.com.cymevan.epumping.staff.mode.QuestionList;
import cn.com.cymevan.epumping.staff.mode.Ranking;
import cn.com.cymevan.epumping.staff.mode.RepPhoto;
import cn.com.cymevan.epumping.staff.mode.SpareParts;
import cn.com.cymevan.epumping.staff.mode.Timeline;
import cn.com.cymevan.epumping.staff.mode.User;
import cn.com.cymevan.epumping.staff.world.World;

import com.alibaba.fastjson.JSON;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAnalysis {
    /**
     * Set on the first getInstance call and reused by every later call.
     */
    private static JsonAnalysis jsonAnalysis;

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private JsonAnalysis() {
    }

    /**
     * Synchronized so two threads making the first call at the same moment cannot create two
     * instances.
     */
    public static synchronized JsonAnalysis getInstance() {
        if (jsonAnalysis == null) {
            jsonAnalysis = new JsonAnalysis();
        }
        return jsonAnalysis;
    }

    public void doTest(String jsonStr, cn.com.cymevan.epumping.staff.mode.Data data) {
        try {
            JSONObject container = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * @param jsonString 要解析的json字符串
     */
    public cn.com.cymevan.epumping.staff.mode.DeviceInfo getDeviceInfo(String jsonString) {
        return JSON.parseObject(jsonString, cn.com.cymevan.epumping.staff.mode.DeviceInfo.class);
    }
    /**
     * @param jsonString 要解析的json字符串
     */
    public Device getDevice(String jsonString) {
        return JSON.parseObject(jsonString, Device.class);
    }
    /**
     * @param jsonString 要解析的json字符串
     */
    public QRCodeData getQRCodeData(String jsonString) {

        // A null string returns null without reaching fastjson.
        if(jsonString!=null){
            return JSON.parseObject(jsonString, QRCodeData.class);
        }else{
            return null;
        }


    }

    /**
     * Trims surrounding whitespace, then checks that the whole string is exactly one JSON value. A
     * null input throws NullPointerException from trim, and empty or all-whitespace input counts
     * as valid. A failure prints a type and column and returns false.
     */
    public boolean validate(String input) {
        return valid(input.trim());
    }

    /**
     * Parse state shared by all checker methods: the iterator over the trimmed input, the
     * character under it (CharacterIterator.DONE past the end), and a 1-based column that each
     * nextCharacter call advances, used only in error messages.
     */
    private CharacterIterator iterator;
    private char currentChar;
    private int col;

    private boolean valid(String input) {
        if ("".equals(input)) {
            return true;
        }
        // Resets the shared state so each call starts at column 1 on the first character.
        iterator = new StringCharacterIterator(input);
        currentChar = iterator.first();
        col = 1;

        if (!value()) {
            return error("value", 1);
        }
        // Only trailing whitespace may follow the value. For example, "[1] x" leaves col at 4
        // after the array, skips the space and reports "end" at column 5 on 'x'.
        skipWhiteSpace();
        if (currentChar != CharacterIterator.DONE) {
            return error("end", col);
        }
        return true;
    }

    /**
     * Tries the seven JSON value kinds in order. An alternative whose opening character does not
     * match returns false without consuming input, which lets the next one try.
     */
    private boolean value() {
        return literal("true") || literal("false") || literal("null")
                || string() || number() || object() || array();
    }

    /**
     * Matches text against the input one character at a time. A mismatch on the first character is
     * silent so value can try another kind, but once the first character has matched, any later
     * mismatch is printed as a literal error at the starting column. For input "nul" and text
     * "null" the loop matches 'u' and 'l', then DONE differs from the final 'l', so the result is
     * false.
     */
    private boolean literal(String text) {
        CharacterIterator it = new StringCharacterIterator(text);

        char c = it.first();

        if (currentChar != c) {
            return false;
        }
        int start = col;

        boolean result = true;
        while ((c = it.next()) != CharacterIterator.DONE) {
            if (c != nextCharacter()) {
                result = false;
                break;
            }
        }
        // Steps past the last matched character so currentChar is the one after the literal, the
        // same position the other value parsers leave.
        nextCharacter();
        if (!result) {
            error("literal " + text, start);
        }
        return result;
    }

    private boolean array() {
        return aggregate('[', ']', false);
    }

    private boolean object() {
        return aggregate('{', '}', true);
    }

    /**
     * Parses a bracketed list for both arrays and objects; with prop set, each element must be a
     * quoted key, optional whitespace, a colon, then a value. An immediately closing delimiter, as
     * in "[]" or "{ }", succeeds. After a comma another element is required, so "[1,]" fails with
     * a value error at the column of ']'.
     */
    private boolean aggregate(char startDelim, char stopDelim, boolean prop) {
        if (currentChar != startDelim) {
            return false;
        }
        nextCharacter();
        skipWhiteSpace();
        if (currentChar == stopDelim) {
            nextCharacter();
            return true;
        }
        while (true) {
            if (prop) {
                // Remembers the column before the key so a missing key is reported where it should
                // begin.
                int line = col;
                if (!string()) {
                    return error("string", line);
                }
                skipWhiteSpace();
                if (currentChar == ':') {
                    nextCharacter();
                    skipWhiteSpace();
                } else {
                    return error("colon", col);
                }
            }
            if (!value()) {
                return error("value", col);
            }
            skipWhiteSpace();
            if (currentChar == ',') {
                nextCharacter();
                skipWhiteSpace();
            } else if (currentChar == stopDelim) {
                nextCharacter();
                return true;
            } else {
                // Any other character, including the end of input, is reported as a missing comma
                // or closing delimiter.
                return error("comma or " + stopDelim, col);
            }
        }
    }

    /**
     * Follows the JSON number grammar: an optional minus, then either a single 0 or a run of
     * digits, then an optional fraction and an optional exponent with an optional sign, each
     * needing at least one digit. "-0.5e+3" passes, while "1." and "2e" fail with a number error
     * at the starting column. "01" stops after the 0 and leaves '1' for the caller, which then
     * reports an end or comma error.
     */
    private boolean number() {
        if (!Character.isDigit(currentChar) && currentChar != '-') {
            return false;
        }
        int start = col;
        if (currentChar == '-') {
            nextCharacter();
        }
        // int part
        if (currentChar == '0') {
            nextCharacter();
        } else if (Character.isDigit(currentChar)) {
            while (Character.isDigit(currentChar)) {
                nextCharacter();
            }
        } else {
            return error("number", start);
        }
        // frac
        if (currentChar == '.') {
            nextCharacter();
            if (Character.isDigit(currentChar)) {
                while (Character.isDigit(currentChar)) {
                    nextCharacter();
                }
            } else {
                return error("number", start);
            }
        }
        // exp
        if (currentChar == 'e' || currentChar == 'E') {
            nextCharacter();
            if (currentChar == '+' || currentChar == '-') {
                nextCharacter();
            }
            if (Character.isDigit(currentChar)) {
                while (Character.isDigit(currentChar)) {
                    nextCharacter();
                }
            } else {
                return error("number", start);
            }
        }
        return true;
    }

    /**
     * Scans from the opening quote to the first unescaped quote. A backslash sets escaped, escape
     * then checks the next character, and the loop's nextCharacter moves past it. Reaching the end
     * of input first reports an unterminated quoted string at the opening quote's column.
     */
    private boolean string() {
        if (currentChar != '"') {
            return false;
        }
        int start = col;
        boolean escaped = false;
        nextCharacter();
        while (currentChar != CharacterIterator.DONE) {
            if (!escaped && currentChar == '\\') {
                escaped = true;
            } else if (escaped) {
                if (!escape()) {
                    // escape has already printed its message, so the failure is just passed up.
                    return false;
                }
                escaped = false;
            } else if (currentChar == '"') {
                nextCharacter();
                return true;
            }
            nextCharacter();
        }
        return error("quoted string", start);
    }

    /**
     * Called with currentChar on the character after a backslash; start points back at the
     * backslash for messages. For 'u' it advances over four more characters and requires each to
     * be a hex digit, leaving currentChar on the last one for string's own nextCharacter to step
     * past.
     */
    private boolean escape() {
        int start = col - 1;
        if (" \\\"/bfnrtu".indexOf(currentChar) < 0) {
            return error("escape sequence  \\\",\\\\,\\/,\\b,\\f,\\n,\\r,\\t"
                    + "  or  \\uxxxx ", start);
        }
        if (currentChar == 'u') {
            if (!ishex(nextCharacter()) || !ishex(nextCharacter())
                    || !ishex(nextCharacter()) || !ishex(nextCharacter())) {
                return error("unicode escape sequence  \\uxxxx ", start);
            }
        }
        return true;
    }

    /**
     * Tests currentChar, which nextCharacter has just set to the same character as d, so the
     * outcome matches testing d.
     */
    private boolean ishex(char d) {
        return "0123456789abcdefABCDEF".indexOf(currentChar) >= 0;
    }

    /**
     * Advances the iterator, bumps the column and returns the new character; past the end this is
     * CharacterIterator.DONE.
     */
    private char nextCharacter() {
        currentChar = iterator.next();
        col++;
        return currentChar;
    }

    /**
     * Stops at CharacterIterator.DONE because that value is not whitespace.
     */
    private void skipWhiteSpace() {
        while (Character.isWhitespace(currentChar)) {
            nextCharacter();
        }
    }

    /**
     * Always returns false so callers can write return error(...) in one step; the message goes
     * through System.out.printf with the platform line separator.
     */
    private boolean error(String type, int col) {
        System.out.printf("type: %s, col: %s%s", type, col, System
                .getProperty("line.separator"));
        return false;
    }


    public String getUserString(User user){

        // Serialises a User with fastjson, the opposite direction of getUser below.
        return JSON.toJSONString(user);
    }

    public User getUser(String jsonString) {
        return JSON.parseObject(jsonString, User.class);
    }
    public Question getQuestion(String jsonString) {

        return JSON.parseObject(jsonString, Question.class);
    }
    /**
     * The list methods expect a JSON array at the top level and return one element per array item;
     * the singular methods expect a single object.
     */
    public List<Question> getQuestionArr(String jsonString) {
        return JSON.parseArray(jsonString, Question.class);
    }
    public List<SpareParts> getSpareParts(String jsonString) {
        return JSON.parseArray(jsonString, SpareParts.class);
    }
    public List<Monitor> getMonitor(String jsonString) {
        return JSON.parseArray(jsonString, Monitor.class);
    }
    public List<Message> getMessageList(String jsonString) {
        return JSON.parseArray(jsonString, Message.class);
    }
    /**
     * Expects an object with thisMonthRank and lastMonthRank members; org.json's getString returns
     * each nested value as JSON text, which fastjson then parses. The returned list holds this
     * month at index 0 and last month at index 1. A missing key or text that is not a JSON object
     * throws JSONException, which is printed and turns into a null return.
     */
    public List<Ranking> getRankingList(String jsonString) {
        JSONObject json;
        try {

            json = new JSONObject(jsonString);
            String thisMonthRank= json.getString("thisMonthRank");
            String lastMonthRank= json.getString("lastMonthRank");
            Ranking thsiMonthRanking = JSON.parseObject(thisMonthRank, Ranking.class);
            Ranking lastMonthRanking = JSON.parseObject(lastMonthRank, Ranking.class);
            List<Ranking> rankingList=new ArrayList<Ranking>();
            rankingList.add(thsiMonthRanking);
            rankingList.add(lastMonthRanking);
            return rankingList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    public List<MyJob> getMyJobList(String jsonString) {


        // The log line concatenates lists directly, so a null result from parseArray is logged as "null".
        List lists =JSON.parseArray(jsonString,MyJob.class);
        Log.i("liiiiiiiiiiiii", "getMyJobList: "+lists);

        return  lists;
    }
    public List<MyHolistClass> getMyHoList(String jsonString){
        // Logs the parsed list under the same tag as getMyJobList before returning it.
        List list =JSON.parseArray(jsonString,MyHolistClass.class);
        Log.i("liiiiiiiiiiiii", "hhhhhhhooooooo: "+list);

        return list;
    }

    public List<Exam_KnowsCalss> getExamKnows(String jsonString){
        return JSON.parseArray(jsonString,Exam_KnowsCalss.class);
    }
    public List<Exam_value> getExaminfolist(String jsonString){
        List list =JSON.parseArray(jsonString,Exam_value.class);
        Log.i("liiiiiiiiiiiii", "hhhhhhhooooooo: "+list);

        return list;
    }
    public List<Knowpoint> getExamKnowsHistory(String jsonString){
        return JSON.parseArray(jsonString,Knowpoint.class);
    }
    public List<World.Value> getMyBookList(String jsonString){
        List list =JSON.parseArray(jsonString, World.Value.class);
        Log.i("liiiiiiiiiiiii", "hhhhhhhooooooo: "+list);

        return list;
    }
    public List<AccessClass.AccessList> getAccessList(String jsonString){
        List list =JSON.parseArray(jsonString, AccessClass.AccessList.class);
        Log.i("liiiiiiiiiiiii", "hhhhhhhooooooo: "+list);

        return list;
    }
    public List<HistoryMyJob> getHistoryMyJob(String jsonString) {
        return JSON.parseArray(jsonString, HistoryMyJob.class);
    }
    public List<QuestionList> getQuestionList(String jsonString) {
        return JSON.parseArray(jsonString, QuestionList.class);
    }

    /**
     * Same model type as getQuestionList, but for a single top-level object rather than an array.
     */
    public QuestionList getQuestionListObj(String jsonString) {
        return JSON.parseObject(jsonString, QuestionList.class);
    }

    public List<Properson> getPropersonList(String jsonString){
        return JSON.parseArray(jsonString,Properson.class);
    }
    public List<Notice> getNoticeList(String jsonString){
        return JSON.parseArray(jsonString,Notice.class);
    }
    public List<Project> getProjectList(String jsonString){
        return JSON.parseArray(jsonString,Project.class);
    }
    //工单照片
    public List<RepPhoto> getRepPhotoList(String jsonString){
        return JSON.parseArray(jsonString,RepPhoto.class);
    }
    //工单联系
    public List<Timeline> getTimelineList(String jsonString){
        return JSON.parseArray(jsonString,Timeline.class);
    }
    public List<Customer> getCustomerList(String jsonString){
        return JSON.parseArray(jsonString,Customer.class);
    }
    public List<Device> getDeviceList(String jsonString){
        return JSON.parseArray(jsonString,Device.class);
    }
    public List<CustomerCra> getCustomerCraList(String jsonString){
        return JSON.parseArray(jsonString,CustomerCra.class);
    }
    public List<CustomerCprInfo> getCustomerCprInfoList(String jsonString){
        return JSON.parseArray(jsonString,CustomerCprInfo.class);
    }
}
