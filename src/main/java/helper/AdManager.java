/*
 * Gives package helper the shared util.AdManager helpers under a local name.
 */
package helper;

public class AdManager extends util.AdManager {
}
