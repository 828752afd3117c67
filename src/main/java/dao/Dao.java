package dao;

import java.util.StringTokenizer;

import util.PropertiesUtils;

public class Dao implements IDao {

	@Override
	public boolean insertLine(String text) {
		String endline=null;
		// Text must be at least 36 characters, or substring throws
		// StringIndexOutOfBoundsException.
		String img=text.substring(7,36);
		StringTokenizer token_flight=new StringTokenizer(img);
		text=text.substring(36);
		StringTokenizer token=new StringTokenizer(text);
		// tokens come in pairs: endline key followed by a number
		int pairs=token.countTokens()/2;
		// An odd trailing token is skipped by the integer division.
		for(int i=0;i<pairs;i++){
				endline=token.nextToken();
				String number=token.nextToken();
				endline=PropertiesUtils.getValue(endline, "endline.properties");
		}
		// Always returns false, whatever the input.
		return false;
	}

}
