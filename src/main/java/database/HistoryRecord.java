package database;

import project.examp.com.data_conection_clone.database.ConnectionRecord;

/**
 * History row as History_connection fills it: pingg = Connect_name, type = Connect_speed,
 * providerr = Connect_ping, downn = Connect_type; read back through ConnectionRecord's getters.
 */
public class HistoryRecord extends ConnectionRecord {
    public String pingg;
    public String type;
    public String providerr;
    public String date;
    public int downn;

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getName() {
        return pingg;
    }

    @Override
    public String getPing() {
        return providerr;
    }

    @Override
    public String getSpeed() {
        return type;
    }

    @Override
    public int getType() {
        return downn;
    }
}
