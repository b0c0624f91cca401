/*
 * Carries two image counts as Strings, which callers must parse to use as numbers.
 */
package cn.com.cymevan.epumping.staff.index.common.bean;

import java.io.Serializable;

public class MyAllBean implements Serializable {

    public String ImgNum;
    public String AvgImgNum;
}
