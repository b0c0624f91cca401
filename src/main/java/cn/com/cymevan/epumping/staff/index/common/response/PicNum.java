/*
 * Holds one person's photo statistics for a month, with the code, name and month as Strings and
 * two counts as ints, reached only through getters and setters.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

public class PicNum {


    private String psn_Code;
    private String psn_Name;
      private String Month;
      /**
       * The int counts default to 0, while the Strings default to null, so an unset count reads
       * the same as a real zero.
       */
      private int PhotoNum;
     private int BadNum;

    public String getPsn_Code() {
        return psn_Code;
    }

    public void setPsn_Code(String psn_Code) {
        this.psn_Code = psn_Code;
    }

    public String getPsn_Name() {

        return psn_Name;
    }

    public void setPsn_Name(String psn_Name) {
        this.psn_Name = psn_Name;
    }

    public String getMonth() {
        return Month;
    }

    /**
     * The parameter is lower-case and the field capitalised, so a bare assignment reaches the
     * field without this.
     */
    public void setMonth(String month) {
        Month = month;
    }

    public int getPhotoNum() {
        return PhotoNum;
    }

    public void setPhotoNum(int photoNum) {
        PhotoNum = photoNum;
    }

    public int getBadNum() {
        return BadNum;
    }

    public void setBadNum(int badNum) {
        BadNum = badNum;
    }

}
