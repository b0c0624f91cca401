package cn.com.cymevan.epumping.staff.workrecord.common.bean;

/**
 * One attachment sent in a report's fileJsonData (Gson): its name, its extension such as ".jpg"
 * and its content as Base64, under the same keys the single-file uploads use.
 */
public class FileBean {
    public String fileName;
    public String fileType;
    /**
     * Gson uses the field name as the JSON key, so renaming this field changes the key that is
     * sent.
     */
    public String Bytes;

    public FileBean(String fileName, String fileType, String bytes) {
        this.fileName = fileName;
        this.fileType = fileType;
        this.Bytes = bytes;
    }
}
