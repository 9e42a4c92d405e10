/*
 * Plain holder for one connection-history row. Its public fields are filled directly, and
 * ConnectionRecord's getters return them unchanged.
 */
package database;

import project.examp.com.data_conection_clone.database.ConnectionRecord;

/**
 * History row as History_connection fills it from Connect_name, Connect_speed, Connect_ping,
 * Connect_date and Connect_type; read back through ConnectionRecord's getters.
 */
public class HistoryRecord extends ConnectionRecord {
    public String name;
    public String speed;
    public String ping;
    public String date;
    /**
     * Kept as a raw int and returned as is; this class gives it no meaning.
     */
    public int type;

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPing() {
        return ping;
    }

    @Override
    public String getSpeed() {
        return speed;
    }

    @Override
    public int getType() {
        return type;
    }
}
