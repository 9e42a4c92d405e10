/*
 * Plain data holder for one connection-history entry, with date, name, ping and speed kept as
 * strings and the connection type as an int, filled either by the full constructor or field by
 * field through the setters.
 */
package project.examp.com.data_conection_clone.database;

public class ConnectionRecord {
    private String date;

    /**
     * Leaves every string null and type 0; HistoryDbHelper.loadHistory uses this and then fills
     * each field from a cursor row.
     */
    public ConnectionRecord() {
    }

    public ConnectionRecord(String date, String name, String ping, String speed, int type, int id) {

        this.date = date;
        this.name = name;
        this.ping = ping;
        this.speed = speed;
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String name;
    private String ping;
    private String speed;

    private int type;

    public String getName() {
        return name;
    }

    public void setId(int id) {

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPing() {
        return ping;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getType() {
        return type;
    }
}
