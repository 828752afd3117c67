/*
 * Declares the line insertion that Dao implements, returning true on success.
 */
package dao;

public interface IDao {
	public boolean insertLine(String text);
}
