/*
 * Holds one location reading. Latitude, longitude and elevation are doubles, the direction value
 * and speed are floats, and the time is a String. The class is package-private, so only code in
 * this package can use it.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

class AddressMessageBean {
    private double Latitude;
    private double Longitude;
    private double Elevation;
    private float Acceleratio_direction;
    private String Time;
    private float Speed;


    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getElevation() {
        return Elevation;
    }

    public void setElevation(double elevation) {
        Elevation = elevation;
    }

    /**
     * Unlike the other getters, the one for the direction value has no get prefix.
     */
    public float Acceleratio_direction() {
        return Acceleratio_direction;
    }

    public void setAcceleratio_direction(float acceleratio_direction) {
        Acceleratio_direction = acceleratio_direction;
    }

    public float getSpeed() {
        return Speed;
    }

    public void setSpeed(float speed) {
        Speed = speed;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
