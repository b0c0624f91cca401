package cn.com.cymevan.epumping.staff.mode;

/**
 * One hour-ranking entry of System/getUserRanking (this or last month, parsed with fastjson). A
 * rank of 0 means not ranked.
 */
public class Ranking {
    /**
     * Zero means not ranked. Constime stays the server's text.
     */
    private int Ranking;
    private String Constime;

    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int Ranking) {
        this.Ranking = Ranking;
    }

    public String getConstime() {
        return Constime;
    }

    public void setConstime(String Constime) {
        this.Constime = Constime;
    }
}
