package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * One entry of a multi-level popup menu. id is the entry's 1-based position in the full list and
 * pid the id of its parent, 0 for a top-level entry.
 */
public class PopItem {
    /**
     * Children point at this id through their pid, so ids must be unique within one list.
     */
    private int id;
    /**
     * Only 0 marks the top level.
     */
    private int pid;
    private String content;

    public PopItem(int id, int pid, String content) {
        this.id = id;
        this.pid = pid;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getContent() {
        return content;
    }
}
