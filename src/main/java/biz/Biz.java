package biz;

import dao.Dao;
import dao.IDao;

public class Biz implements IBiz {
IDao dao=new Dao();
	@Override
	public boolean insert(String text) {
		// Ignores the text and never calls the dao, so every insert reports success.
		return true;
	}

}
