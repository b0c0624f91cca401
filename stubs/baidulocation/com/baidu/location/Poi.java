// Stand-in for com.baidu.location.Poi of the Baidu location SDK: a point of interest near a fix.
package com.baidu.location;

public class Poi {

    private String id;
    private String name;
    private double rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
