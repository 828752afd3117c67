/*
 * Passes each message straight to a Dao and returns its insertLine result.
 */
package biz;

import dao.Dao;
import dao.IDao;

public class Biz implements IBiz {
IDao dao=new Dao();
	@Override
	public boolean insert(String text) {
		return dao.insertLine(text);
	}

}
