/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connections to MariaDB. The settings are the system properties db.url, db.user and db.password,
 * with defaults for a server on this machine.
 */
public class L2DatabaseFactory {
    private static final L2DatabaseFactory INSTANCE = new L2DatabaseFactory();

    public static L2DatabaseFactory getInstance() {
        return INSTANCE;
    }

    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/autofarm"), System.getProperty("db.user", "autofarm"), System.getProperty("db.password", "autofarm"));
    }
}
