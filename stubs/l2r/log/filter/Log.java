/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package l2r.log.filter;

public class Log extends gr.sr.logging.Log {
}
