/*
 * Adds nothing to util.AdManager; it only makes that class available under the common package.
 */
package common;

public class AdManager extends util.AdManager {
}
