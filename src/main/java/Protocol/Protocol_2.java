/*
 * Text command words for the line-based socket protocol; a message is built by joining words with
 * spaces, as in "get conf" or "score <nick> <points>".
 */
package Protocol;

public class Protocol_2 {

	public static final String LOGIN = "login";
	public static final String LOGEDIN = "logedin";
	public static final String NULL = "nullcomand";
	public static final String GET = "get";
	public static final String CONF = "conf";
	/**
	 * Index i holds the word for level i, from 0 to 10.
	 */
	public static final String[] LVL = { "lvl0", "lvl1", "lvl2", "lvl3", "lvl4", "lvl5", "lvl6", "lvl7", "lvl8",
			"lvl9", "lvl10" };
	public static final String LOGOUT = "logout";
	public static final String LOGEDOUT = "logedout";
	public static final String TOP = "top";
	public static final String SCORE = "score";
}
