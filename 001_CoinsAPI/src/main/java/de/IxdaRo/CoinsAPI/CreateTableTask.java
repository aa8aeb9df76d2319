package de.IxdaRo.CoinsAPI;

import java.sql.SQLException;

class CreateTableTask implements Runnable 
{
	  @Override
	  public void run() 
	  {
	    try
	    {
	      // Precondition: MySQLManager.connection must be non-null whenever this task runs.
	      MySQLManager.connection.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS Coins(UUID varchar(64), COINS int)");
	    } 
	    catch (SQLException e) 
	    {
	      e.printStackTrace();
	    }
	  }
	}
