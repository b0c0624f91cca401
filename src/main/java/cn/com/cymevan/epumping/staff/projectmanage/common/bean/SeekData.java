/*
 * Serializable trio of integer rates (before, current, total) filled by the constructor, with a
 * toString for logging.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class SeekData implements Serializable{

    public int beforeRate;
    public int currentRate;
    public int totalRate;

    /**
     * Assigns the arguments in order with no range checks, so any int values, including negative
     * ones, are accepted.
     */
    public SeekData(int before, int current, int total) {
        beforeRate = before;
        currentRate = current;
        totalRate = total;
    }

    @Override
    public String toString() {
        return "SeekData{" +
                "beforeRate=" + beforeRate +
                ", currentRate=" + currentRate +
                ", totalRate=" + totalRate +
                '}';
    }
}
