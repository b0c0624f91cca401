/*
 * Material line for a project in JavaBean style. The fields are private and reached only through
 * the getters and setters. ActualNum is an int, while the codes, name, specification and remark
 * are strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class MaterialListBean {
    private String ID;

    private String AccessoriesCode;

    private String AccessoriesName;

    private String Specifications;

    /**
     * As a primitive int, ActualNum defaults to 0, so a record whose quantity was never set reads
     * the same as one with a real quantity of zero.
     */
    private int ActualNum;

    private String proCode;

    private String Remark;

    public String getAccessoriesCode() {
        return AccessoriesCode;
    }

    public void setAccessoriesCode(String accessoriesCode) {
        AccessoriesCode = accessoriesCode;
    }

    public int getActualNum() {
        return ActualNum;
    }

    public void setActualNum(int actualNum) {
        ActualNum = actualNum;
    }

    public String getProCode() {
        return proCode;
    }

    /**
     * this. is needed here and in setID because the parameter has the field's exact name. The
     * other setters differ from their field by case and assign it unqualified.
     */
    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getAccessoriesName() {
        return AccessoriesName;
    }

    public void setAccessoriesName(String accessoriesName) {
        AccessoriesName = accessoriesName;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
