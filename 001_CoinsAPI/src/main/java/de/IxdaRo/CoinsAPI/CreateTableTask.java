/*
 * Runnable that creates the Coins table, a UUID string plus an integer coin count, if absent; SQL
 * errors are only printed.
 */
package de.IxdaRo.CoinsAPI;

import java.sql.SQLException;
import java.sql.Statement;

class CreateTableTask implements Runnable 
{
	  @Override
	  public void run() 
	  {
	    try (Statement statement = MySQLManager.connection.createStatement())
	    {
	      statement.executeUpdate("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), COINS int)");
	    } 
	    catch (SQLException e) 
	    {
	      e.printStackTrace();
	    }
	  }
	}
