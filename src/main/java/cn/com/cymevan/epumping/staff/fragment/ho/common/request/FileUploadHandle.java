/*
 * Bundles a file's bytes with its file name, md5 string and pgCode. totalLength is the byte
 * array's length, and index and recordLength both start at zero.
 */
package cn.com.cymevan.epumping.staff.fragment.ho.common.request;

import java.io.Serializable;

public  class FileUploadHandle implements Serializable {
    public int index;
    public int recordLength;
    public int totalLength;
    /**
     * 1024 * 512 = 524288 bytes.
     */
    public static final int TASK_SIZE = 1024 * 512;
    public byte[] byteArray;
    public String fileName;
    public String md5;
    public String pgCode;
    public FileUploadHandle(String iFileName, String iMD5, byte[] iByteArray,String PGCode){
        fileName = iFileName;
        md5 = iMD5;
        byteArray = iByteArray;
        // Reading iByteArray.length means a null array throws NullPointerException here.
        totalLength = iByteArray.length;
        recordLength = 0;
        index = 0;
        pgCode=PGCode;
    }
}
