/*
 * Declares the single insert operation that receiveThread calls with each full received message.
 */
package biz;

public interface IBiz {
	public boolean insert(String text);
}
