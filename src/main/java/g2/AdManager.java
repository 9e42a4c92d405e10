/*
 * Gives package g2 the shared util.AdManager helpers under a local name.
 */
package g2;

public class AdManager extends util.AdManager {
}
