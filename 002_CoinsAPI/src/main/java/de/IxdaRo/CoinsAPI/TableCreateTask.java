/*
 * Re-issues the Coins table creation on the shared connection, which changes nothing when the
 * table already exists.
 */
package de.IxdaRo.CoinsAPI;

import java.sql.SQLException;
import java.sql.Statement;

class TableCreateTask implements Runnable {

	@Override
	public void run() {
		// Reads MySqlManager.connection directly, with no isConnected check.
		try (Statement st = MySqlManager.connection.createStatement()) {
			st.executeUpdate("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), COINS int)");
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
}
