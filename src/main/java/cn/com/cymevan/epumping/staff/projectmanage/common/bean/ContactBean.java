/*
 * Holds one contact entry (name, content, communication type) in private fields behind getters and
 * setters, all three set at once by the single constructor.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
    private String NAME;
    private String CONTENT;
    private String CommunicationType;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCommunicationType() {
        return CommunicationType;
    }

    public void setCommunicationType(String communicationType) {
        this.CommunicationType = communicationType;
    }

    /**
     * No no-argument constructor is declared, so every instance needs all three values up front;
     * nulls are stored as given.
     */
    public ContactBean(String NAME, String CONTENT, String communicationType) {
        this.NAME = NAME;
        this.CONTENT = CONTENT;
        CommunicationType = communicationType;
    }

    @Override
    public String toString() {
        // Leaves out the class name; for the values ("A", "B", "C") it gives {NAME='A',
        // CONTENT='B', CommunicationType='C'}, and a null shows as 'null' in quotes.
        return "{" +
                "NAME='" + NAME + '\'' +
                ", CONTENT='" + CONTENT + '\'' +
                ", CommunicationType='" + CommunicationType + '\'' +
                '}';
    }
}
