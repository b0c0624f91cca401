// Stand-in for com.lib.lecheng.business.entity.RecordInfo of the LeChange cloud client module:
// one recording on a channel, its start and end in milliseconds.
package com.lib.lecheng.business.entity;

import java.io.Serializable;

public class RecordInfo implements Serializable {

    private String chnlUuid;
    private long startTime;
    private long endTime;

    public String getChnlUuid() {
        return chnlUuid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
