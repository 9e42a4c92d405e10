/*
 * Gives package helpers the shared util.AdManager helpers under a local name.
 */
package helpers;

public class AdManager extends util.AdManager {
}
