/*
 * Splits one message into a flight token and a run of key/number pairs, and writes one endline row
 * per pair over JDBC. Connection settings come from jdbc.properties, and each key is replaced by
 * its endline.properties value before insertion.
 */
package dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.StringTokenizer;

import util.PropertiesUtils;

public class Dao implements IDao {

	@Override
	public boolean insertLine(String text) {
		String endline=null;
		// Characters 7 to 35 form the header, so text shorter than 36 characters throws
		// StringIndexOutOfBoundsException.
		String header=text.substring(7,36);
		StringTokenizer token_flight=new StringTokenizer(header);
		text=text.substring(36);
		StringTokenizer token=new StringTokenizer(text);
		// tokens come in pairs: endline key followed by a number
		int pairs=token.countTokens()/2;
		try (Connection conn=DriverManager.getConnection(PropertiesUtils.getValue("url", "jdbc.properties"),
				PropertiesUtils.getValue("user", "jdbc.properties"), PropertiesUtils.getValue("password", "jdbc.properties"));
				PreparedStatement ps=conn.prepareStatement("insert into endline(flight,endline,number) values(?,?,?)")) {
			// A blank header throws NoSuchElementException, which the SQLException handler does
			// not catch.
			String flight=token_flight.nextToken();
			// Because pairs is rounded down, an odd trailing token is never read.
			for(int i=0;i<pairs;i++){
					endline=token.nextToken();
					String number=token.nextToken();
					endline=PropertiesUtils.getValue(endline, "endline.properties");
					ps.setString(1, flight);
					ps.setString(2, endline);
					ps.setString(3, number);
					ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
