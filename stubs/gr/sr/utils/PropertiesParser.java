/* Stand-in for the host game server: a plain replacement so that the autofarm module runs, not the game. */
package gr.sr.utils;

public class PropertiesParser extends l2r.util.PropertiesParser {
    public PropertiesParser(String path) {
        super(path);
    }
}
